package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.ToastUtils

/**
 * Shows the Alipay-bound toast for any value, including null and false.
 */
object AlipayBindToast : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        ToastUtils.showShort("支付宝绑定成功")
    }
}
