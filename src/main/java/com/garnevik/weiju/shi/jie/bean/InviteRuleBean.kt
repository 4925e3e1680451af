package com.garnevik.weiju.shi.jie.bean

/** One row of the invite rules: the condition and its reward. */
data class InviteRuleBean(val title: String, val content: String)
