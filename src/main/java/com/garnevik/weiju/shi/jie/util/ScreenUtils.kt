package com.garnevik.weiju.shi.jie.util

import android.content.Context
import android.content.res.Resources

object ScreenUtils {

    /** Screen width in px. */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** [dp] in px. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
