/*
 * Gives the screen width in pixels from the activity's display metrics.
 */
package com.seldemex.luck.utils

import android.app.Activity

object SizeUtil {
    @JvmStatic
    fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels
}
