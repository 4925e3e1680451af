/*
 * Implements APAdManagerLister with no ad behavior. The four load methods for splash,
 * interstitial, reward video and native ads have empty bodies and never invoke the listener.
 */
package com.elnoto.luck

import android.app.Activity

import com.seldemex.luck.ext.APAdManagerLister
import com.seldemex.luck.listener.JPResultCallBack

class ToponAPAdManager: APAdManagerLister {
    override fun loadSplash(context: Activity, key: String?, listener: JPResultCallBack?) {
    }

    override fun loadInterstitial(context: Activity, key: String?, listener: JPResultCallBack?) {
    }

    override fun loadRewardVideo(context: Activity, key: String?, listener: JPResultCallBack?) {
    }

    override fun loadNative(context: Activity, key: String?, listener: JPResultCallBack?) {
    }

    /**
     * Each readiness check returns false whatever id or activity is passed, so callers always see
     * no ad available.
     */
    override fun isAdReadyForSplash(id: String?, context: Activity): Boolean = false

    override fun isAdReadyForInterstitial(id: String?, context: Activity): Boolean = false

    override fun isAdReadyForReward(id: String?, context: Activity): Boolean = false

    override fun isAdReadyForNative(id: String?, context: Activity): Boolean = false
}
