package com.garnevik.weiju.shi.jie.ui

import android.util.Log

internal class SplashAdNoReview(
    private val intoBlock: () -> Unit,
) : () -> Unit {
    /**
     * Logs the same message as SplashAdFinished, then runs the supplied block.
     */
    override fun invoke() {
        Log.e("wey", "into start screen ad2")
        intoBlock.invoke()
    }
}
