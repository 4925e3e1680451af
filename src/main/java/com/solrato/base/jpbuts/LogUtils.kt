/*
 * Logs under the JPLog tag; a null message is written as the text "null".
 */
package com.solrato.base.jpbuts

import android.util.Log

object LogUtils {
    private const val TAG = "JPLog"

    @JvmStatic
    fun d(msg: String?) {
        Log.d(TAG, "" + msg)
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, "" + msg)
    }
}
