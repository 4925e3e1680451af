// Stand-in for HighlightPro (com.hyy.highlightpro): dp conversions by the system density.
package com.hyy.highlightpro.util

import android.content.res.Resources

@get:JvmName("floatToDp")
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun getDp(value: Float): Float = value.dp
