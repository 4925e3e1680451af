package com.garnevik.weiju.shi.jie.bean

/** Feedback sent to the server. */
data class WmFeedbackBean(var content: String = "", var contact: String = "")
