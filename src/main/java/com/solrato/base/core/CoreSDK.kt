package com.solrato.base.core

import android.content.Context
import com.solrato.base.core.utils.Logger

/**
 * The application context and logger shared by the base SDK.
 */
object CoreSDK {
    lateinit var app: Context
    val logger: Logger = Logger.getLogger("CoreSDK")

    fun isInit(): Boolean = this::app.isInitialized
}
