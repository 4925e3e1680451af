package com.garnevik.weiju.shi.jie.bean.hgBean

/** A configuration value by key, as text. */
data class GroupConfig(val configKey: String? = null, val configValue: String? = null)
