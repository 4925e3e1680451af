package com.garnevik.weiju.shi.jie.ui

import android.util.Log

internal class MainActivityAdSplash3(
    private val intoBlock: () -> Unit,
) : () -> Unit {
    /**
     * Logs the same message as MainActivityAdSplash2, then runs the supplied block.
     */
    override fun invoke() {
        Log.e("wey", "into start screen ad2")
        intoBlock.invoke()
    }
}
