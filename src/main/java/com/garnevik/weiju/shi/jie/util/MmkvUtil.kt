package com.garnevik.weiju.shi.jie.util

import com.tencent.mmkv.MMKV

/** Key-value store over MMKV's default instance (strings are null when absent). */
object MmkvUtil {
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    /** Stores a String, Int, Long, Boolean, Float or Double; null removes the key. */
    fun set(key: String, value: Any?) {
        when (value) {
            null -> mmkv.removeValueForKey(key)
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }

    fun setInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    fun getString(key: String): String? = mmkv.decodeString(key)

    fun getInt(key: String, defaultValue: Int = 0): Int = mmkv.decodeInt(key, defaultValue)
}
