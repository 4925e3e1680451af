/*
 * Writes debug messages to Logcat under the fixed tag "BddUI".
 */
package com.dorritix.mybddui.ui.tool

import android.util.Log

object BddUILog {
    private const val TAG = "BddUI"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
