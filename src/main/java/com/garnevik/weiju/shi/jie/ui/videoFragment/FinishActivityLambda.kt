/*
 * A no-argument function object that closes the given VideoDetailActivity when invoked.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

/**
 * 关闭页面
 */
internal class FinishActivityLambda(private val activity: VideoDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
