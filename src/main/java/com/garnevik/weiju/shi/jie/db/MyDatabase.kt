package com.garnevik.weiju.shi.jie.db

import androidx.room.Database
import androidx.room.RoomDatabase

/** The app's Room database ("myapp_db"): the watch history. */
@Database(entities = [VideoRecordHistoryBean::class], version = 1, exportSchema = false)
abstract class MyDatabase : RoomDatabase() {
    abstract fun dao(): VideoRecordHistoryDao
}
