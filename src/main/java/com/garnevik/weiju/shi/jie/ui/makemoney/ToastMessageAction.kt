/*
 * Shows a message as a short toast centred on screen, using ToastUtils with zero offsets.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils

internal object ToastMessageAction : (String) -> Unit {
    override fun invoke(message: String) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(false).show(
            message
        )
    }
}
