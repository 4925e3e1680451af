package com.garnevik.weiju.shi.jie.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One watched drama: the last episode played and when. One row per drama.
 */
@Entity(tableName = "video_record_history")
data class VideoRecordHistoryBean(
    @PrimaryKey var videoId: Long = 0,
    var title: String? = null,
    var coverImage: String? = null,
    var current: Int = 0,
    var lastPlayTime: Long = 0
)
