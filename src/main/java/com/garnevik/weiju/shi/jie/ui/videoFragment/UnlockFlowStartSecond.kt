/*
 * Builds the same ad-method unlock confirmation as UnlockFlowStartFirst, with the activity's
 * lockSet read at invoke time. The DJXDramaUnlockInfo also receives two extra arguments, null and
 * true.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod

internal class UnlockFlowStartSecond(
    private val drama: DJXDrama,
    private val activity: VideoDetailActivity,
    private val callback: IDJXDramaUnlockListener.UnlockCallback
) :
    () -> Unit {
    override fun invoke() {
        // Apart from the trailing null and true arguments, this matches the info built in
        // UnlockFlowStartFirst.
        val unlockInfo = DJXDramaUnlockInfo(
            drama.id,
            activity.lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null, true
        )
        callback.onConfirm(unlockInfo)
    }
}
