package com.garnevik.weiju.shi.jie.bean

/** Latest app version: a higher appVersion than the installed one offers apkUrl, force makes it mandatory. */
data class WmUpdateBean(
    val appVersion: Int? = null,
    val content: String? = null,
    val apkUrl: String? = null,
    val force: Boolean? = null
)
