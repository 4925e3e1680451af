package com.garnevik.weiju.shi.jie.bean.video

import com.garnevik.weiju.shi.jie.db.VideoRecordHistoryBean

/** The plays of one day label (time), in query order. */
class VideoHistoryItemBean {
    var time: String = ""
    var videoRecordHistoryBeanList: MutableList<VideoRecordHistoryBean> = mutableListOf()
}
