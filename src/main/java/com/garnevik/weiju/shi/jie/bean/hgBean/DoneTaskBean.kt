/*
 * Data class where only subsidyCoin is var; coinRMB is a Float.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class DoneTaskBean(
    val awardCoin: Int,
    val normalCoin: Int,
    var subsidyCoin: Int,
    val coin: Int,
    val coinRMB: Float
)
