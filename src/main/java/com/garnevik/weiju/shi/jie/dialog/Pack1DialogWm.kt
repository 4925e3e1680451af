/*
 * Shows a red-packet dialog with a price and an action button that dismisses and runs adCall. On
 * the first showing the button waits for a tap; otherwise a main-thread coroutine counts down on
 * the button label and then takes the same dismiss-then-adCall path by itself. Every dismissal
 * runs closeCall and cancels the countdown job through the dismiss listener.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class Pack1DialogWm constructor(val mContext: Context, val first: Boolean, val price: Int, val adCall: () -> Unit, val closeCall: () -> Unit) : CkBaseDialog(mContext) {
    val countdownTime = 3L
    var job: Job? = null
    override fun getContentViewId() = R.layout.dialog_pack1_show


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the height is forced to full screen here; the width attribute is not touched.
        window!!.attributes.run {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            window!!.attributes = this
        }
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_get).setOnClickListener {
            dismiss()
            adCall()
        }
        // Tapping the root layout also dismisses, which still reaches closeCall through the
        // dismiss listener.
        findViewById<FrameLayout>(R.id.parent).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_price).text = price.toString()
        if (first) {
            findViewById<TextView>(R.id.tv_get).text = "看广告领取"
        } else {
            findViewById<TextView>(R.id.tv_get).text = "继续领红包"
        }

        // Countdown, then continue to the ad automatically
        if (!first) job = GlobalScope.launch(Dispatchers.Main) {
            // With countdownTime 3, the label shows 3s, 2s and 1s one second apart, and the fourth
            // pass fires dismiss and adCall, about three seconds in.
            var remaining = countdownTime
            while (isActive) {
                if (remaining <= 0L) {
                    dismiss()
                    adCall()
                    break
                }
                findViewById<TextView>(R.id.tv_get).text = "继续领红包(${remaining}s)"

                remaining--
                delay(1000L)
            }

        }
        setOnDismissListener {
            closeCall()
            // GlobalScope is not tied to the dialog, so cancelling here stops the countdown from
            // firing adCall after a manual close.
            job?.cancel()

        }
        CkMineFragment.showAd(viewGroup = findViewById<FrameLayout>(R.id.fl_ad_container))
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float = 1.0f

    override fun setExitAnim(): AnimatorSet? {
        return null
    }
}
