package com.garnevik.weiju.shi.jie.bean

/** Channel switches of this app source, channel and version, by name. */
class SelectChannelSwitch : HashMap<String, Any?>()
