/*
 * Confirms an ad-method unlock for the drama through the SDK's unlock callback. The episode count
 * comes from the activity's lockSet, read when invoke runs and not when the object is built.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod

internal class UnlockFlowStartFirst(
    private val drama: DJXDrama,
    private val activity: VideoDetailActivity,
    private val callback: IDJXDramaUnlockListener.UnlockCallback
) :
    () -> Unit {
    override fun invoke() {
        // Because lockSet is read here, a change made earlier, for example by LockSetThenAdLambda,
        // is included in the unlock info.
        val unlockInfo = DJXDramaUnlockInfo(
            drama.id,
            activity.lockSet, DJXDramaUnlockMethod.METHOD_AD, false
        )
        callback.onConfirm(unlockInfo)
    }
}
