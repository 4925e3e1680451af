/*
 * Writes an error-level log marker, then runs the block given at construction.
 */
package com.garnevik.weiju.shi.jie.ui

import android.util.Log

internal class SplashAdFinished(
    private val intoBlock: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        Log.e("wey", "into start screen ad2")
        intoBlock.invoke()
    }
}
