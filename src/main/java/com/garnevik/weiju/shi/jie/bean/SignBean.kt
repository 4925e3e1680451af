package com.garnevik.weiju.shi.jie.bean

/** Contract signing page to open: its url and title. */
data class SignBean(val url: String? = null, val title: String? = null)
