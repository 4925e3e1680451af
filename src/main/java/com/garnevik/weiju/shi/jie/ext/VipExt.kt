/*
 * Shows the member dialog over an activity; the extension form delegates to the plain one.
 */
package com.garnevik.weiju.shi.jie.ext

import android.app.Activity
import com.garnevik.weiju.shi.jie.widget.MemberVipDialog

/** Shows the member (VIP) dialog over [activity]. */
fun showVipDialog(activity: Activity) {
    if (activity.isFinishing) return
    MemberVipDialog.Builder(activity).create().show()
}

/**
 * Both functions would compile to a static showVipDialog(Activity), so the JvmName keeps them
 * apart.
 */
@JvmName("showVipDialogOf")
fun Activity.showVipDialog() = showVipDialog(this)
