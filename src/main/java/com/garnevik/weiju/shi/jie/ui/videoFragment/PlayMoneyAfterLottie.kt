/*
 * Restores the watch-video Lottie view by making it visible and resuming it. It then resumes the
 * drama widget's fragment and starts the money animation for the given task.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.hgBean.DoneTaskBean

internal class PlayMoneyAfterLottie(private val activity: VideoDetailActivity, private val doneTaskBean: DoneTaskBean) :
    () -> Unit {
    override fun invoke() {
        activity.run {
            findViewById<LottieAnimationView>(R.id.lottie_watch_video).visibility =
                View.VISIBLE
            findViewById<LottieAnimationView>(R.id.lottie_watch_video).resumeAnimation()
            // If dpWidget or its fragment is null, the resume is skipped, but playMoneyAnimation
            // still runs.
            dpWidget?.fragment?.onResume()
            playMoneyAnimation(doneTaskBean)
        }
    }
}
