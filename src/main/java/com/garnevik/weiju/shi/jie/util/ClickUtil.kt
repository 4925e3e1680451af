package com.garnevik.weiju.shi.jie.util

/** Guards against double taps across the app. */
object ClickUtil {
    private const val MIN_INTERVAL = 800L
    private var lastClickTime = 0L

    /** True when called again within [MIN_INTERVAL] ms of the last accepted click. */
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < MIN_INTERVAL) return true
        lastClickTime = now
        return false
    }
}
