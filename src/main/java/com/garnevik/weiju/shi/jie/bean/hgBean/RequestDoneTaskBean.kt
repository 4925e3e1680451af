/*
 * Immutable request data in which only rewardType must be set and the other three fields may be
 * null.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class RequestDoneTaskBean(
    val ecpm: String?,
    val rewardType: String,
    val checkApp: Int?,
    val index: Int?
)
