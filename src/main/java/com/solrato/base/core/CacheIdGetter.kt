package com.solrato.base.core

import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import com.solrato.base.jputs.JPMmkvUtils

/**
 * Gets an id once and keeps it: later calls answer with the kept id.
 */
abstract class CacheIdGetter(private val type: IdType) {
    protected abstract fun getIdInternal(callback: IdCallback)

    fun getId(callback: IdCallback) {
        val id = JPMmkvUtils.getString(type.key)
        if (id.isNullOrEmpty()) getIdInternal(callback) else callback.onId(id, type)
    }

    protected fun cache(id: String) {
        JPMmkvUtils.put(type.key, id)
    }
}
