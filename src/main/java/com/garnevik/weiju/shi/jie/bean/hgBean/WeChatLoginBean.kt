/*
 * Holds a login token, useDays and userId.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class WeChatLoginBean(
    val token: String,
    val useDays: Int,
    val userId: String
) {
    val Uid: String get() = userId
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore msg.
     */
    val msg: String? = null
}
