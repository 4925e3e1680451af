/*
 * One medal's fields; MineAchieveAdapter shows one of its three icon URLs, chosen by status.
 */
package com.garnevik.weiju.shi.jie.adapter

data class MedalItem(
    val claimedIconUrl: String,
    val desc: String,
    val id: Int,
    val name: String,
    val notClaimedIconUrl: String,
    val notReceivedIconUrl: String,
    val status: Int,
    val subType: String,
    val target: String
)
