/*
 * Calls showAdert on the given activity each time it is invoked.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

internal class ShowAdertAfterLottie(private val activity: VideoDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            showAdert()
        }
    }
}
