/*
 * A timer callback that copies the remaining red-bag seconds into MainActivity.redBagTimes and the
 * redBagCountTv label, and sets MainActivity.redBagCount to 0 when the timer finishes.
 */
package com.garnevik.weiju.shi.jie.ui

import android.widget.TextView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.util.FixCountDownTimer

class RedBagCountDown(private val activity: MainActivity) : FixCountDownTimer.OnTimerCallBack {
    override fun onTick(ts: Int) {
        MainActivity.redBagTimes = ts
        // post queues the label update onto the view's UI thread.
        activity.findViewById<TextView>(R.id.redBagCountTv).post {
            // Hours are dropped. For example, 3725 s gives 3725 % 3600 = 125 and 125 / 60 = 2 min,
            // and 3725 % 60 = 5 s, shown as 02分05秒.
            val min = ts % 3600 / 60
            val sec = ts % 60
            activity.findViewById<TextView>(R.id.redBagCountTv).text =
                String.format("%02d分%02d秒", min, sec)
        }
    }

    override fun onStart() {

    }

    override fun onFinish() {
        MainActivity.redBagCount = 0
    }
}
