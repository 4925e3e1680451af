/*
 * Carries sign-in state: a day count, a day, and whether signed.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class UserSignMessageBean(
    val dayCount: Int,
    val signed: Boolean,
    val day: Int
)
