package com.garnevik.weiju.shi.jie.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.garnevik.weiju.shi.jie.ui.videoFragment.FloatAnimatorListener

/**
 * The floating red envelope over the small-video feed: it shows the user's gold, fills while
 * videos play, and reports a full round through the float listener; after an award the gold counts
 * up from the old to the new amount.
 */
class EntertainmentFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val goldText = TextView(context).apply { gravity = Gravity.CENTER }
    private var floatListener: (() -> Unit)? = null
    private var startGold = 0
    private var endGold = 0
    private var awardGold = 0
    private var goldAnimator: ValueAnimator? = null

    /** One round of watching (30 s of play). */
    private val floatAnimator = ValueAnimator.ofInt(0, 100).setDuration(30_000).apply {
        addListener(object : AnimatorListenerAdapter() {
            private var canceled = false
            override fun onAnimationStart(animation: Animator) {
                canceled = false
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) floatListener?.invoke()
            }
        })
    }

    init {
        addView(goldText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun startFloatRedLottie() {
        if (!floatAnimator.isStarted) floatAnimator.start()
    }

    fun resumeFloatRedLottie() {
        if (floatAnimator.isPaused) floatAnimator.resume()
    }

    fun stopFloatRedLottie() {
        floatAnimator.pause()
    }

    fun setFloatListener(block: () -> Unit) {
        floatListener = block
    }

    fun setEnvelopGoldAmount(gold: Int) {
        goldText.text = gold.toString()
    }

    fun setStartAndEndGoldAmount(start: Int, end: Int) {
        startGold = start
        endGold = end
    }

    fun setAwardGold(gold: Int) {
        awardGold = gold
    }

    /** Shows "+award", counts the gold up, and runs [block] once the count has been shown. */
    fun setRepeatAnimation(block: () -> Unit) {
        goldAnimator?.cancel()
        goldAnimator = ValueAnimator.ofInt(startGold, endGold).setDuration(1500).apply {
            repeatCount = 1
            addUpdateListener { goldText.text = "+$awardGold\n${it.animatedValue}" }
            addListener(FloatAnimatorListener(block))
            start()
        }
    }

    /** Back to the plain gold display, and a new round of watching. */
    fun resetData() {
        goldAnimator?.cancel()
        awardGold = 0
        setEnvelopGoldAmount(endGold)
        floatAnimator.cancel()
        floatAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        goldAnimator?.cancel()
        floatAnimator.cancel()
    }
}
