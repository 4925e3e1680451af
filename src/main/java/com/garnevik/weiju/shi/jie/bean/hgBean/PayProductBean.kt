/*
 * Payable product with display text and a PayItemRule; isSelect is its only mutable field and
 * takes part in equality.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class PayProductBean(
    val id: String,
    val name: String,
    val describe: String,
    val showPrice: String,
    val tags: String,
    val itemRule: PayItemRule,
    var isSelect: Boolean
)
