/*
 * Holds the JPConfigs set by JPSky.init and derives ids and app facts from it; the plain getters
 * return an empty string while no config is set.
 */
package com.solrato.base.data

import com.solrato.base.core.callback.IdType
import com.solrato.base.jputs.JPMmkvUtils
import com.solrato.base.mode.JPConfigs
import java.util.UUID

/**
 * The configuration given to JPSky.init and the values derived from it.
 */
object JPConfig {
    @JvmStatic
    var config: JPConfigs? = null
    /**
     * Kept only in memory, so it is null again after a process restart until it is set again.
     */
    internal var currentUserId: String? = null

    /**
     * Throws NullPointerException if called before JPSky.init has set config.
     */
    @JvmStatic
    fun getInstance(): JPConfigs = config!!

    @JvmStatic
    fun getOAID(): String? = JPMmkvUtils.getString(IdType.OAID.key)

    @JvmStatic
    fun getUserId(): String? = currentUserId

    @JvmStatic
    fun getRegisterId(): String = deviceId("jp_fid")

    @JvmStatic
    fun getAppSource(): String = config?.appSource ?: ""

    @JvmStatic
    fun getChannel(): String = config?.appChannel ?: ""

    @JvmStatic
    fun getVersion(): String = config?.appVersion ?: ""

    @JvmStatic
    fun getPlatform(): String = config?.platform ?: ""

    /** An id made once on this device and kept. */
    internal fun deviceId(key: String): String =
        JPMmkvUtils.getString(key) ?: UUID.randomUUID().toString().replace("-", "").also { JPMmkvUtils.put(key, it) }
}
