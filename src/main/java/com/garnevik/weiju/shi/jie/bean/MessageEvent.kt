package com.garnevik.weiju.shi.jie.bean

/** Event of the WeChat entry: its name (e.g. event_wx_login_success) and the auth code. */
data class MessageEvent(var event: String? = null, var code: String? = null)
