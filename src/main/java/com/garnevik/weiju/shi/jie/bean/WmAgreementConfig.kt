package com.garnevik.weiju.shi.jie.bean

/** One protocol configuration entry. */
data class WmAgreementConfig(val id: String? = null, val content: String? = null)
