/*
 * Builds ad info and error objects from mediation ecpm data and error details.
 */
package com.elnoto.luck.mode

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.solrato.base.data.JPConfig
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPAdError

object YATAdInfoFactory {
    fun create(luckId: String, ecpmInfo: MediationAdEcpmInfo?): AtadInfoBean {
        if (ecpmInfo != null) {
            val atAdInfo = JPATAdInfo(
                luckId,
                "",
                "",
                ecpmInfo.ecpm?.toDoubleOrNull() ?: 0.0,
                0
            ).also {
                it.topOnPlacementId = ecpmInfo.slotId
                it.localExtra = ecpmInfo.customData
                it.subChannel = JPConfig.getChannel()
                it.showId = ecpmInfo.requestId
                it.adsourceIndex = 0
                it.adNetworkType = ""


            }

            return AtadInfoBean(atAdInfo, ecpmInfo)
        } else {
            // Without ecpm data only luckId is filled and revenue is 0.0; the bean still receives
            // the null ecpmInfo.
            val atAdInfo = JPATAdInfo(
                luckId,
                "",
                "",
                0.0,
                0
            )

            return AtadInfoBean(atAdInfo, ecpmInfo)
        }

    }

    public fun createFail(luckId: String?, message: String?, errorInfo: String?, code: String): JPAdError {
        // A non-null message wins with code "-1", and errorInfo and code are ignored; only a null
        // message uses them.
        return message?.run {
            return JPAdError(luckId, "-1", this)
        } ?: return JPAdError(luckId, code, errorInfo)
    }

    public fun createFail(luckId: String?, message: String?): JPAdError {
        return message?.run {
            // A null message yields code "-1" with empty text.
            return JPAdError(luckId, "-1", this)
        } ?: return JPAdError(luckId, "-1", "")
    }
}
