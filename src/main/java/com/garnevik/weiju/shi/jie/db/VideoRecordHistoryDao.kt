package com.garnevik.weiju.shi.jie.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VideoRecordHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: VideoRecordHistoryBean)

    /** The [count] most recently played dramas, newest first. */
    @Query("SELECT * FROM video_record_history ORDER BY lastPlayTime DESC LIMIT :count")
    fun queryByTime(count: Int): List<VideoRecordHistoryBean>

    /** The [count] most recently played dramas for the home page, newest first. */
    @Query("SELECT * FROM video_record_history ORDER BY lastPlayTime DESC LIMIT :count")
    suspend fun queryHomehistory(count: Int): List<VideoRecordHistoryBean>
}
