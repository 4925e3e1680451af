/*
 * Immutable data class that nests a SignReward alongside three plain values.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class DoSignBean(
    val coin: Int,
    val dayCount: Int,
    val coinRMB: String,
    val signReward: SignReward
)
