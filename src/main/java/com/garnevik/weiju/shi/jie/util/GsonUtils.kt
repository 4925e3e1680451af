package com.garnevik.weiju.shi.jie.util

/** The app's name for blankj's GsonUtils. */
object GsonUtils {
    fun toJson(any: Any?): String = com.blankj.utilcode.util.GsonUtils.toJson(any)
}
