/*
 * Immutable payment rule holding a type, default and first-recharge flags, VIP day count and
 * cycle-pay flag.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class PayItemRule(
    val type: String,
    val defaultProduct: Boolean,
    val firstRecharge: Boolean,
    val vipDays: Int,
    val cyclePay: Boolean
)
