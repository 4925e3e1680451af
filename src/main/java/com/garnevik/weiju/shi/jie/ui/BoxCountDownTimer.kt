/*
 * Counts down leftTime in one-second ticks, writing minutes and seconds into the activity's
 * tv_count_time through the tv_count_down format. When the time runs out, it tells the activity
 * through setBoxCanAward.
 */
package com.garnevik.weiju.shi.jie.ui

import android.os.CountDownTimer
import android.util.Log
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R

class BoxCountDownTimer(
    leftTime: Long,
    private val activity: MainActivity
) : CountDownTimer(leftTime, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Example: 125000 ms left gives minute 2 and second 5, and whole hours drop out.
        val minute = millisUntilFinished / 1000 / 60 % 60
        val second = millisUntilFinished / 1000 % 60
        activity.findViewById<TextView>(R.id.tv_count_time).text =
            String.format(activity.resources?.getString(R.string.tv_count_down)!!, minute, second)
    }

    override fun onFinish() {
        Log.e("wey", "count time is finished")
        activity.setBoxCanAward()
    }
}
