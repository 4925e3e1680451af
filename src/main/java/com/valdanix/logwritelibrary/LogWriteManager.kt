/*
 * Stores tagged log lines with their time in a database once Builder.build() has created it, and
 * after a set delay exports all rows to a text file for a listener. logWrite, the reads and the
 * export all go through the one DBWriteUtils instance that build creates.
 */
package com.valdanix.logwritelibrary

import android.app.Application
import android.util.Log
import com.valdanix.logwritelibrary.db.DBWriteUtils
import com.valdanix.logwritelibrary.inter.OnLogWriteTimeFinishListener
import com.valdanix.logwritelibrary.model.TagLogModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes tagged log lines into the SQLite table write_log_table. Until Builder.build() has run,
 * logWrite drops its lines and the reads return nothing.
 */
object LogWriteManager {

    private const val DB_NAME = "log_write.db"

    /**
     * Volatile so that a build on one thread is seen by logWrite calls on others; while null,
     * lines are dropped and reads are empty.
     */
    @Volatile
    private var dbWriteUtils: DBWriteUtils? = null

    private var debug = false

    fun logWrite(tag: String, message: String) {
        if (debug) Log.d(tag, message)
        val db = dbWriteUtils ?: return
        val now = System.currentTimeMillis()
        // The stored row keeps both the epoch milliseconds and a text time formatted in the
        // device's default locale.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(now))
        try {
            // A failed insert is only logged, so that line is lost and the caller never sees the
            // error.
            db.insert(TagLogModel(tag, message, now, time))
        } catch (e: Exception) {
            Log.e("LogWriteManager", "logWrite failed", e)
        }
    }

    /**
     * Newest first.
     */
    suspend fun selectAllData(): MutableList<TagLogModel> =
        dbWriteUtils?.selectAllData()?.toMutableList() ?: mutableListOf()

    suspend fun cleanData(): Int = dbWriteUtils?.cleanData() ?: 0

    /**
     * After duration seconds writes every row to a text file in the app's files folder and hands
     * its path and the rows to the listener.
     */
    private fun startTimer(app: Application, duration: Int, listener: OnLogWriteTimeFinishListener?) {
        GlobalScope.launch(Dispatchers.IO) {
            // Multiplying by 1000L keeps the milliseconds in Long: 3,000,000 seconds is
            // 3,000,000,000 ms, past Int's limit. A duration of 0 exports at once.
            delay(duration * 1000L)
            val list = selectAllData()
            val file = File(app.filesDir, "log_write.txt")
            try {
                // writeText replaces any earlier export; if it fails, the listener is not called.
                file.writeText(list.joinToString("") { "${it.time} ${it.tag} ${it.message}\n" })
            } catch (e: Exception) {
                Log.e("LogWriteManager", "txt write failed", e)
                return@launch
            }
            withContext(Dispatchers.Main) {
                listener?.onLogWriteTimeFinish(file.absolutePath, list)
            }
        }
    }

    class Builder {
        private var application: Application? = null
        private var debug = false
        private var listener: OnLogWriteTimeFinishListener? = null
        private var duration = 0

        fun setApplication(application: Application) = apply { this.application = application }

        fun setDebug(debug: Boolean) = apply { this.debug = debug }

        fun setOnLogWriteTimeFinishListener(listener: OnLogWriteTimeFinishListener) =
            apply { this.listener = listener }

        /**
         * Seconds.
         */
        fun setDuration(duration: Int) = apply { this.duration = duration }

        fun build() {
            val app = application ?: throw IllegalStateException("setApplication was not called")
            LogWriteManager.debug = debug
            // Each build makes a new DBWriteUtils and starts another export timer.
            dbWriteUtils = DBWriteUtils(app, DB_NAME)
            startTimer(app, duration, listener)
        }
    }
}
