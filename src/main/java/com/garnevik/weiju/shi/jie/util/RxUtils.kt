package com.garnevik.weiju.shi.jie.util

import android.view.View

object RxUtils {
    private const val WINDOW = 1000L

    interface OnEvent {
        fun onEventClick()
    }

    /** Click listener on [view] that drops taps within a second of the last handled one. */
    fun doubleClick(view: View, onEvent: OnEvent) {
        var last = 0L
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - last >= WINDOW) {
                last = now
                onEvent.onEventClick()
            }
        }
    }
}
