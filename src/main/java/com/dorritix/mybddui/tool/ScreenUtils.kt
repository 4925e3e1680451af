package com.dorritix.mybddui.tool

import android.content.Context

object ScreenUtils {

    /**
     * dp to pixels with the context's density, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dpToPxInt(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
