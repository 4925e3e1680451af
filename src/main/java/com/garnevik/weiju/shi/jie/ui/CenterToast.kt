/*
 * Shows the given text as a short toast centred on screen with no offset.
 */
package com.garnevik.weiju.shi.jie.ui

import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils

internal object CenterToast : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                        .setDurationIsLong(false).show(it)
    }
}
