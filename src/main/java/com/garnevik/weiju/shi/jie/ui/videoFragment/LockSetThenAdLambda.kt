/*
 * Raises the activity's lockSet to at least WmConstans.freeSet and then runs the ad callback. For
 * example, freeSet 5 and lockSet 3 leave lockSet 5, and lockSet 8 stays 8.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import com.garnevik.weiju.shi.jie.ext.WmConstans
import kotlin.math.max

/**
 * 解锁集数至少为免费集数，然后播放广告
 */
internal class LockSetThenAdLambda(private val activity: VideoDetailActivity, private val ad: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        activity.apply {
            lockSet = max(WmConstans.freeSet, lockSet)
            ad()
        }
    }
}
