/*
 * Holds four Int reward fields as an immutable value with generated equality and copy.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class SignReward(
    val rewardInt:Int,
    val rewardType:Int,
    val normalCoin:Int,
    val subsidyCoin:Int
)
