/*
 * Medal groups plus claimable and earned medal counts.
 */
package com.garnevik.weiju.shi.jie.adapter

data class AchieveData(
    val groups: List<Group>,
    val notClaimedMedalCount: Int, //可领取徽章数量
    val userMedalCount: Int // 已获得徽章数量
)
