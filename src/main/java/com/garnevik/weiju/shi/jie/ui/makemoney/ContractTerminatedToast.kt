/*
 * A Boolean callback that shows the same short toast on every call, whether the value is true,
 * false or null.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.ToastUtils

object ContractTerminatedToast : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        ToastUtils.showShort("解约成功")
    }
}
