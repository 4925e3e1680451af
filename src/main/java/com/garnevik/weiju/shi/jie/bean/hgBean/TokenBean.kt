/*
 * Holds token and user data in which only wxOpenid can change, and Uid reads userId on every
 * access.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class TokenBean(
    val token: String,
    val useDays: Int,
    val payModel: Int,
    val userId: String,
    var wxOpenid: String
) {
    val Uid: String get() = userId
}
