/*
 * Answers whether a native, interstitial or reward ad is ready by asking the APAdManagerLister
 * found through ServiceLoader.
 */
package com.seldemex.luck.ext

import android.app.Activity
import java.util.ServiceLoader

/**
 * Asks the registered ad backend whether an ad of a position is cached.
 */
object APAdManager {
    /**
     * Resolved once on first use; with no implementation registered every readiness check returns
     * false.
     */
    private val manager: APAdManagerLister? by lazy {
        ServiceLoader.load(APAdManagerLister::class.java).firstOrNull()
    }

    fun isAdReadyForNative(luckId: String, activity: Activity): Boolean =
        manager?.isAdReadyForNative(luckId, activity) ?: false

    fun isAdReadyForInterstitial(luckId: String, activity: Activity): Boolean =
        manager?.isAdReadyForInterstitial(luckId, activity) ?: false

    fun isAdReadyForReward(luckId: String, activity: Activity): Boolean =
        manager?.isAdReadyForReward(luckId, activity) ?: false
}
