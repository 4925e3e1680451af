package com.garnevik.weiju.shi.jie.bean

/** The WeChat account bound to the user: nickname and avatar. */
data class WxLoginBean(val nick: String = "", val pic: String = "")
