package com.dorvonix.mygame.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup

object StatusBarUtil {

    /**
     * Adds the status bar's height to the view's top margin, so content under a transparent
     * status bar starts below it.
     */
    fun setMargin(context: Context, view: View) {
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.topMargin += statusBarHeight(context)
        view.layoutParams = lp
    }

    private fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
