package com.dorritix.customui.tool

import android.util.TypedValue
import android.view.View

/**
 * This many dp in pixels, by the view's display metrics.
 */
fun Int.dp(view: View): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), view.resources.displayMetrics).toInt()
