/*
 * Handles the end of the gold-spread Lottie animation. It hides and pauses that view, then opens a
 * reward dialog chosen by the activity's REWARD_TYPE. The shared Ref.BooleanRef lets the handler
 * act once per arming, and the caller must set it to true again before the next run. The
 * double-reward dialog receives two callbacks: ShowAdertAfterLottie to show an ad, and
 * PlayMoneyAfterLottie to resume the watch-video Lottie and the money animation.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.hgBean.DoneTaskBean
import com.garnevik.weiju.shi.jie.ext.showDoubleGetDialog
import kotlin.jvm.internal.Ref

class OpenMoneyLottieListener(
    private val tag: Ref.BooleanRef,
    private val activity: VideoDetailActivity,
    private val doneTaskBean: DoneTaskBean
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.run {
            // The flag is cleared before any other step, so further end events do nothing until it
            // is set again.
            if (tag.element) {
                tag.element = false
                findViewById<LottieAnimationView>(R.id.lv_open_spread_gold).visibility =
                    View.GONE
                findViewById<LottieAnimationView>(R.id.lv_open_spread_gold).pauseAnimation()
                Log.e("yk", "测试--------showOpenMoneyLottie        " + REWARD_TYPE)
                // "1111" opens the direct-pay dialog with the task's awardCoin, and "1014" or
                // "1115" opens the double-reward dialog. Any other value only hides the animation
                // and shows no dialog.
                if (REWARD_TYPE == "1111") { //直接发钱
                    showGetMoneyDialog(doneTaskBean.awardCoin.toString(), doneTaskBean)
                } else if (REWARD_TYPE == "1014" || REWARD_TYPE == "1115") { //翻倍
                    showDoubleGetDialog(
                        this@run,
                        this@run,
                        doneTaskBean.awardCoin,
                        true,
                        false,
                        ShowAdertAfterLottie(this@run),
                        PlayMoneyAfterLottie(this@run, doneTaskBean)
                    )
                }
            }
        }
    }
}
