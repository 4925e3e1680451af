package com.garnevik.weiju.shi.jie.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimesUtils {

    /** The day of [time] (epoch millis) as a group label: 今天, 昨天, or yyyy-MM-dd. */
    fun descriptiveData(time: Long): String {
        val today = startOfDay(System.currentTimeMillis())
        val day = startOfDay(time)
        return when (day) {
            today -> "今天"
            today - DAY -> "昨天"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(time))
        }
    }

    private const val DAY = 24 * 60 * 60 * 1000L

    private fun startOfDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
