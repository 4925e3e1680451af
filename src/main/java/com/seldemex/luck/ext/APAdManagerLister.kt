/*
 * Implemented by the ad backend and found through ServiceLoader; APAdManager calls only the
 * interstitial, reward and native readiness checks, each with a non-null luck id.
 */
package com.seldemex.luck.ext

import android.app.Activity
import com.seldemex.luck.listener.JPResultCallBack

/**
 * The ad backend's cache: loading ads ahead and asking whether one is ready.
 */
interface APAdManagerLister {
    /**
     * Each load takes a nullable key and listener, so implementations must accept null for both.
     */
    fun loadSplash(context: Activity, key: String?, listener: JPResultCallBack?)

    fun loadInterstitial(context: Activity, key: String?, listener: JPResultCallBack?)

    fun loadRewardVideo(context: Activity, key: String?, listener: JPResultCallBack?)

    fun loadNative(context: Activity, key: String?, listener: JPResultCallBack?)

    fun isAdReadyForSplash(id: String?, context: Activity): Boolean

    fun isAdReadyForInterstitial(id: String?, context: Activity): Boolean

    fun isAdReadyForReward(id: String?, context: Activity): Boolean

    fun isAdReadyForNative(id: String?, context: Activity): Boolean
}
