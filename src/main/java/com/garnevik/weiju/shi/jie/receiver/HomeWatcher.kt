/*
 * Turns the close-system-dialogs broadcast into home-key callbacks. setOnHomePressedListener
 * stores the listener and builds the receiver, startWatch registers it on the watcher's context,
 * and stopWatch unregisters it. Calling startWatch before a listener is set does nothing, because
 * the receiver is still null. The "reason" extra picks the callback: "homekey" gives a press and
 * "recentapps" a long press, and any other reason is ignored.
 */
package com.garnevik.weiju.shi.jie.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Reports presses of the home key (short and long) through ACTION_CLOSE_SYSTEM_DIALOGS.
 */
class HomeWatcher(private val context: Context) {

    interface OnHomePressedListener {
        fun onHomePressed()

        fun onHomeLongPressed()
    }

    private var listener: OnHomePressedListener? = null
    private var receiver: BroadcastReceiver? = null

    fun setOnHomePressedListener(listener: OnHomePressedListener) {
        this.listener = listener
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action != Intent.ACTION_CLOSE_SYSTEM_DIALOGS) return
                when (intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)) {
                    // The current listener field is read at delivery time, not the argument
                    // captured when the receiver was built.
                    SYSTEM_DIALOG_REASON_HOME_KEY -> this@HomeWatcher.listener?.onHomePressed()
                    SYSTEM_DIALOG_REASON_RECENT_APPS -> this@HomeWatcher.listener?.onHomeLongPressed()
                }
            }
        }
    }

    fun startWatch() {
        receiver?.let { context.registerReceiver(it, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) }
    }

    fun stopWatch() {
        receiver?.let {
            // Unregistering twice, or before startWatch, throws IllegalArgumentException. It is
            // swallowed so stopWatch can be called at any time.
            try {
                context.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                // not registered
            }
        }
    }

    companion object {
        private const val SYSTEM_DIALOG_REASON_KEY = "reason"
        private const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
        private const val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
    }
}
