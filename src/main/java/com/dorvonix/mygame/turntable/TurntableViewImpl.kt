/*
 * Compound turntable widget that inflates its own layout and reports back through an optional
 * ITurntable listener. The history row forwards to onTurntableHis, the draw text plays the Lottie
 * animation, and the end of that animation triggers onAnimatorEnd and a rewind. Nothing is wired
 * up until start is called.
 */
package com.dorvonix.mygame.turntable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dorvonix.mygame.R

class TurntableViewImpl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var ll_turntable_qck: LinearLayout
    private var tv_turntable_lkcj: TextView
    private var tv_turntable_money: TextView
    private var lottie_turntable_turntable: LottieAnimationView

    /**
     * Inflating with this as root attaches the layout's children, so the findViewById lookups
     * below resolve within this view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_turntable, this)
        ll_turntable_qck = findViewById<View>(R.id.ll_turntable_qck) as LinearLayout
        tv_turntable_lkcj = findViewById<View>(R.id.tv_turntable_lkcj) as TextView
        tv_turntable_money = findViewById<View>(R.id.tv_turntable_money) as TextView
        lottie_turntable_turntable =
            findViewById<View>(R.id.lottie_turntable_turntable) as LottieAnimationView
    }

    /**
     * Nullable, and every use goes through a safe call, so with no listener set taps and animation
     * ends do nothing.
     */
    @JvmField var iTurntable: ITurntable? = null
    fun setITurntable(iTurntable: ITurntable?) { this.iTurntable = iTurntable }

    /**
     * Attaches both click handlers and the animation end listener.
     */
    fun start() {
        ll_turntable_qck.setOnClickListener {
            iTurntable?.onTurntableHis()
        }
        tv_turntable_lkcj.setOnClickListener {
            lottie_turntable_turntable.playAnimation()

        }
        AnimatorListener()
    }

    fun setMoney(va: String) {
        tv_turntable_money.text = va
    }

    private fun AnimatorListener() {
        lottie_turntable_turntable.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                iTurntable?.onAnimatorEnd()
                // Rewinding to frame zero leaves the wheel at its start pose for the next play.
                lottie_turntable_turntable.progress=0f
            }
        })
    }
}
