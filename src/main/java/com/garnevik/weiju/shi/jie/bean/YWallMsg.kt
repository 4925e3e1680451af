package com.garnevik.weiju.shi.jie.bean

/** A message code from the ad wall. */
class YWallMsg(private val code: Int) {
    fun mess(): Int = code
}
