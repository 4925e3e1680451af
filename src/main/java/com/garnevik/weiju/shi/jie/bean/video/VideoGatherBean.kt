package com.garnevik.weiju.shi.jie.bean.video

/** A range of episodes shown as a tab, and whether it is the selected one. */
data class VideoGatherBean(var indexName: String = "", var isSelect: Boolean = false)
