/*
 * Wraps android.util.Log so every message is tagged "DEMO_" plus a sub-tag. The one-argument forms
 * pass an empty sub-tag, giving just "DEMO_". A null message is logged as empty text, and only e()
 * passes a throwable on.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment.utils

import android.util.Log

object DemoLog {
    private const val TAG = "DEMO"

    fun v(msg: String?) = v("", msg)

    fun v(tag: String, msg: String?) {
        Log.v(TAG + "_" + tag, msg ?: "")
    }

    fun d(msg: String?) = d("", msg)

    fun d(tag: String, msg: String?) {
        Log.d(TAG + "_" + tag, msg ?: "")
    }

    fun i(msg: String?) = i("", msg)

    fun i(tag: String, msg: String?) {
        Log.i(TAG + "_" + tag, msg ?: "")
    }

    fun e(msg: String?, e: Throwable? = null) = e("", msg, e)

    fun e(tag: String, msg: String?, e: Throwable? = null) {
        Log.e(TAG + "_" + tag, msg ?: "", e)
    }

    fun w(msg: String?) = w("", msg)

    fun w(tag: String, msg: String?) {
        Log.w(TAG + "_" + tag, msg ?: "")
    }
}
