/*
 * Ignores its Boolean argument, null included, and always shows one fixed short success toast.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.ToastUtils

internal object AlipayBindToast : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
        ToastUtils.showShort("支付宝绑定成功")
    }
}
