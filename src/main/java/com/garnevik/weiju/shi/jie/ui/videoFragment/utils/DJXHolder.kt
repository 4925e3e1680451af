package com.garnevik.weiju.shi.jie.ui.videoFragment.utils

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.DJXWidgetDrawParams
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener

/**
 * Builds the short-drama SDK's widgets. Null while the SDK has not started.
 */
object DJXHolder {

    /** The drama draw feed ("发现"). */
    fun loadDramaDraw(
        dramaListener: IDJXDramaListener,
        drawListener: IDJXDrawListener,
        adListener: IDJXAdListener
    ): IDJXWidget? {
        if (!DJXSdk.isStartSuccess()) return null
        return DJXSdk.factory().createDraw(
            DJXWidgetDrawParams.obtain().listener(drawListener).adListener(adListener)
                .dramaListener(dramaListener)
        )
    }

    /** The player of drama [id], from episode [index]; the first [freeSet] episodes are free. */
    fun loadDramaDetail(
        id: Long,
        index: Int,
        freeSet: Int,
        dramaListener: IDJXDramaListener,
        adListener: IDJXAdListener,
        unlockListener: IDJXDramaUnlockListener
    ): IDJXWidget? {
        if (!DJXSdk.isStartSuccess()) return null
        return DJXSdk.factory().createDramaDetail(
            DJXWidgetDramaDetailParams.obtain(id).index(index).freeSet(freeSet)
                .listener(dramaListener).adListener(adListener).unlockListener(unlockListener)
        )
    }
}
