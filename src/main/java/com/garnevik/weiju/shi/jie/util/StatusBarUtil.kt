package com.garnevik.weiju.shi.jie.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils

/** Transparent status bar over the page, and views pushed below it. */
object StatusBarUtil {

    /** Transparent status bar with dark icons, the page drawn beneath it. */
    fun darkMode(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
    }

    /** Adds the status bar height to [view]'s top margin. */
    fun setMargin(context: Context, view: View) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin += BarUtils.getStatusBarHeight()
        view.layoutParams = params
    }

    /** Adds the status bar height to [view]'s top padding (and to its height when that is fixed). */
    fun setPaddingSmart(context: Context, view: View) {
        val statusBar = BarUtils.getStatusBarHeight()
        val params = view.layoutParams
        if (params != null && params.height > 0) {
            params.height += statusBar
            view.layoutParams = params
        }
        view.setPadding(view.paddingLeft, view.paddingTop + statusBar, view.paddingRight, view.paddingBottom)
    }
}
