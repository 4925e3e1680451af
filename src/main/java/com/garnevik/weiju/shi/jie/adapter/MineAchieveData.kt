/*
 * Groups a list of medals with a count of the user's medals.
 */
package com.garnevik.weiju.shi.jie.adapter

data class MineAchieveData(
    val medalItems: List<MedalItem>,
    val userMedalCount: Int
)
