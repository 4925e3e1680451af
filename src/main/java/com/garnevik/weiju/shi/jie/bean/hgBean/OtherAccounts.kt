/*
 * Account snapshot where every field has a default, so a no-argument constructor exists; only vip
 * is mutable.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class OtherAccounts(
    val accountType: String = "",
    val coin: Int = 0,
    val deadlineTime: String = "",
    var vip: Boolean = false
)
