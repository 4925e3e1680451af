/*
 * Pairs nick and pic, both as Int values.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

data class WeChatUserBean(
    val nick: Int,
    val pic: Int
)
