/*
 * Pairs untyped payment data with a trade number; readers must cast payData to use it.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class PayMessage(val payData: Any, val outTradeNo: String)
