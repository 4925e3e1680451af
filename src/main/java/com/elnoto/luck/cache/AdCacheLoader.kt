/*
 * Memoizes loader results per key under one lock, so every loader runs while the lock is held.
 */
package com.elnoto.luck.cache

import java.util.HashMap

class AdCacheLoader<T> {
    private val cache = HashMap<String, T>()

    @Synchronized
    fun load(key: String, loader: () -> T): T {
        return (cache[key]
            ?: loader().also {
                cache[key] = it
            })!!
    }
}
