/*
 * Rounds half up: 10 dp at density 2.75 gives 28 pixels.
 */
package com.solrato.base.jpbuts

import android.content.res.Resources

object SizeUtils {
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
