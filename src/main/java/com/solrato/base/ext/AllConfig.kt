package com.solrato.base.ext

import android.os.Handler
import android.os.Looper
import com.solrato.base.data.JPDetailHelper

/**
 * Reads the ad settings, then runs block on the main thread.
 */
fun getAllConfig(block: () -> Unit) {
    JPDetailHelper.load()
    Handler(Looper.getMainLooper()).post { block() }
}
