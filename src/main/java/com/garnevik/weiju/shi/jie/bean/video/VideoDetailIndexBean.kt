package com.garnevik.weiju.shi.jie.bean.video

/** One episode in the episode picker: cover, number, whether unlocked and whether playing. */
data class VideoDetailIndexBean(
    var coverImage: String? = null,
    var current: Int = 0,
    var isUnlock: Boolean = false,
    var isPlay: Boolean = false
)
