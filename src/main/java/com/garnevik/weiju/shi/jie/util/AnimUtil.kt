package com.garnevik.weiju.shi.jie.util

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object AnimUtil {

    /** Grow-in from the centre, used to bring in guide tips. */
    @JvmField
    val scaleAnimation: Animation = ScaleAnimation(
        0f, 1f, 0f, 1f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply { duration = 300 }

    /** Function form of [scaleAnimation]. */
    fun getScaleAnimation(): Animation = scaleAnimation
}
