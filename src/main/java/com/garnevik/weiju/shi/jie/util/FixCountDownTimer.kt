package com.garnevik.weiju.shi.jie.util

import android.os.Handler
import android.os.Looper

/**
 * Counts [count] ticks, one every [interval] ms, on the main thread: onStart, then onTick with the
 * ticks left (count-1 down to 0), then onFinish. Starting again restarts the count.
 */
class FixCountDownTimer(private val count: Int, private val interval: Long) {

    interface OnTimerCallBack {
        fun onStart() {}

        fun onTick(ts: Int) {}

        fun onFinish() {
            onTimerFinish()
        }

        fun onTimerFinish() {}
    }

    private val handler = Handler(Looper.getMainLooper())
    private var left = 0
    private var callBack: OnTimerCallBack? = null

    private val tick = object : Runnable {
        override fun run() {
            left--
            callBack?.onTick(left)
            if (left > 0) {
                handler.postDelayed(this, interval)
            } else {
                callBack?.onFinish()
            }
        }
    }

    fun start(callBack: OnTimerCallBack) {
        handler.removeCallbacks(tick)
        this.callBack = callBack
        left = count
        callBack.onStart()
        if (left > 0) handler.postDelayed(tick, interval) else callBack.onFinish()
    }
}
