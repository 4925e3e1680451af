package com.valdanix.logwritelibrary.model

/**
 * One row of write_log_table: createTime is the epoch milliseconds the rows are sorted by, time the
 * same moment formatted for display.
 */
data class TagLogModel(
    val tag: String,
    val message: String,
    val createTime: Long,
    val time: String
)
