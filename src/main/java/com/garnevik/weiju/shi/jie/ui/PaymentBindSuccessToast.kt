package com.garnevik.weiju.shi.jie.ui

import com.blankj.utilcode.util.ToastUtils

/**
 * 支付宝绑定成功后的回调 — 提示用户绑定成功
 */
val paymentBindSuccessToast: (Boolean) -> Unit = {
    ToastUtils.showShort("支付宝绑定成功")
}
