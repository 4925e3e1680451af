/*
 * Removes the view tagged "splview" from the content frame of the current activity; nothing
 * happens when there is no current activity.
 */
package com.garnevik.weiju.shi.jie.ui

import android.widget.FrameLayout
import com.solrato.base.jputs.JPActivityUtil

internal object RemoveSplashView : () -> Unit {
    override fun invoke() {
        val rootView = JPActivityUtil.getInstance().currentActivity()?.findViewById<FrameLayout>(android.R.id.content)
        rootView?.removeView(rootView.findViewWithTag("splview"))
    }
}
