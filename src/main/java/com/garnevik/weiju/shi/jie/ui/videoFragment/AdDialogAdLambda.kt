/*
 * Wraps a function so that invoking this object simply calls it, adding no steps.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

/**
 * 播放广告
 */
internal class AdDialogAdLambda(private val ad: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        ad()
    }
}
