/*
 * Shows the given message as a short toast through blankj ToastUtils, passing an empty
 * format-argument array.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import com.blankj.utilcode.util.ToastUtils

internal object StartObserveToastLambda : (String?) -> Unit {
    override fun invoke(p1: String?) {
        ToastUtils.showShort(p1, *arrayOf<Any>())
    }
}
