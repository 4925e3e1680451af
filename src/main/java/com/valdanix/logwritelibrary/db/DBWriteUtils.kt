/*
 * Stores and reads log entries in the write_log_table table of an SQLite database that DBHelper
 * opens at version 1. The constructor opens both database handles once, and every later call
 * shares them. insert writes one row on the caller's thread, while selectAllData and cleanData
 * switch to Dispatchers.Default and must be called from a coroutine.
 */
package com.valdanix.logwritelibrary.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.valdanix.logwritelibrary.model.TagLogModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DBWriteUtils(context: Context, dbName: String) {

    private val writableDatabase: SQLiteDatabase
    private var readDatabase: SQLiteDatabase

    init {
        val dbHelper = DBHelper(context, dbName, null, 1)
        writableDatabase = dbHelper.writableDatabase
        readDatabase = dbHelper.readableDatabase
    }

    fun insert(model: TagLogModel) {
        // The values are bound as parameters in column order, so quotes in a message need no
        // escaping.
        writableDatabase.execSQL(
            "insert into write_log_table(tag,message,time,createTime) values(?,?,?,?)",
            arrayOf(
                model.tag,
                model.message,
                model.time,
                model.createTime
            )
        )
    }

    suspend fun selectAllData(): List<TagLogModel> = withContext(Dispatchers.Default) {
        val list = mutableListOf<TagLogModel>()
        val columns = arrayOf("tag", "message", "time", "createTime")
        // Newest rows come first, so a larger createTime appears earlier in the returned list.
        val orderBy = "createTime" + " DESC"
        val query = readDatabase.query(
            "write_log_table", columns,
            null, null, null,
            null, orderBy
        )

        while (query.moveToNext()) {
            val tag = query.getString(query.getColumnIndexOrThrow("tag"))
            val message = query.getString(query.getColumnIndexOrThrow("message"))
            val time = query.getString(query.getColumnIndexOrThrow("time"))
            val createTime = query.getLong(query.getColumnIndexOrThrow("createTime"))
            list.add(TagLogModel(tag, message, createTime, time))
        }
        query.close()
        return@withContext list
    }

    suspend fun cleanData(): Int = withContext(Dispatchers.Default) {
        // A null where clause deletes every row, and the result is the number of rows removed.
        writableDatabase.delete("write_log_table", null, null)
    }

}
