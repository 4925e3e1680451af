/*
 * Shows the opened pack's coin total and gates its claim button behind an optional countdown. init
 * writes the sum of both rewards to the price label and then takes one of three paths. A zero sum
 * turns the button into a close button. A zero time enables the claim at once. Otherwise a
 * FixCountDownTimer writes mm:ss onto the button on each tick and enables the claim when it
 * finishes. A claim tap checks MainActivity.mBindWx: when it is false, bindWx is called on the
 * context and the dialog stays open; otherwise getCall runs and the dialog dismisses.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ext.bindWx
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.util.FixCountDownTimer

/**
 * 开包弹窗
 */
class RedBag1DialogWm(val mContext: Context, val time: Int, val rewardGet: Int, val rewardGift: Int, val getCall: () -> Unit) : CkBaseDialog(mContext) {


    override fun getContentViewId(): Int {
        return R.layout.dialog_red_bag1_layout
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        var total = rewardGift + rewardGet;
        findViewById<TextView>(R.id.tv_pack_price).text = "" + total
        // The hint toast also shows for a zero total, because this check runs before the zero case
        // returns.
        if (total < 100) {
            ToastUtils.showShort("先去玩玩其他功能吧,金币正在累积中~")
        }
        // A zero total returns here, so no timer starts and the button background and subsidy
        // label keep their layout values.
        if (total == 0) {
            findViewById<TextView>(R.id.iv_pack_get).text = "关闭"
            findViewById<TextView>(R.id.iv_pack_get).setOnClickListener { dismiss() }
            return
        }

        findViewById<TextView>(R.id.iv_pack_get).setBackgroundResource(R.drawable.bg_80ffedbd_36)

        // The subsidy text is capped at 300: a rewardGift of 450 reads +300, and one of 120 reads
        // +120.
        if (rewardGift >= 300) {
            findViewById<TextView>(R.id.aboutCoins).text = "额外补贴+300金币"
        } else {
            findViewById<TextView>(R.id.aboutCoins).text = "额外补贴+${rewardGift}金币"
        }
        if (time != 0) {
            if (this.timer == null) {
                this.timer = FixCountDownTimer(time, 1000)

            }
            this.timer!!.start(object : FixCountDownTimer.OnTimerCallBack {
                override fun onStart() {

                }

                override fun onTick(millisUntilFinished: Int) {

                    findViewById<TextView>(R.id.iv_pack_get).post(Runnable {
                        // The tick value is split as seconds, so 125 gives minute 2 and second 5,
                        // shown as 02:05.
                        val minute = millisUntilFinished % 3600 / 60
                        val second = millisUntilFinished % 60
                        findViewById<TextView>(R.id.iv_pack_get).text = String.format("%02d:%02d", minute, second)
                    })
                }

                override fun onFinish() {
                    findViewById<TextView>(R.id.iv_pack_get).setBackgroundResource(R.drawable.bg_ffedbd_36)
                    findViewById<TextView>(R.id.iv_pack_get).text = "立即领取"
                    findViewById<TextView>(R.id.iv_pack_get).setOnClickListener {
                        if (!MainActivity.mBindWx) {
                            mContext.bindWx()
                        } else {
                            getCall()
                            dismiss()
                        }
                    }
                }

            })
            // With the listener cleared, taps on the button do nothing until onFinish installs the
            // claim handler.
            findViewById<TextView>(R.id.iv_pack_get).setOnClickListener(null)
        } else {
            findViewById<TextView>(R.id.iv_pack_get).setBackgroundResource(R.drawable.bg_ffedbd_36)
            findViewById<TextView>(R.id.iv_pack_get).setOnClickListener {
                if (!MainActivity.mBindWx) {
                    mContext.bindWx()
                } else {
                    getCall()
                    dismiss()
                }
            }
        }

    }


    var timer: FixCountDownTimer? = null

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

}
