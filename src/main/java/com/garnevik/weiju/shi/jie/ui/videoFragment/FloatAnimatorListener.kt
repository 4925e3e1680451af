/*
 * Animator listener that runs the supplied block on every repeat cycle of the animation, while the
 * end callback only logs.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log

class FloatAnimatorListener(private val goldChangeBlock: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        Log.e("wey", "2222222222")
    }

    override fun onAnimationRepeat(animation: Animator) {
        super.onAnimationRepeat(animation)

        // Fires once per repeat, so an animation that never repeats never runs the block.
        goldChangeBlock()

        Log.e("wey", "33333333")
    }
}
