/*
 * Loads a reward video through TTAdSdk and plays it in the activity. onLoad reports the request
 * and starts the load with a listener. Unless preloading, that listener plays the ad as soon as
 * onRewardVideoAdLoad delivers it. onShow() plays an ad that is already held, or only sets isShow
 * when none is held yet. Closing the ad recycles it, destroying its mediation manager.
 */
package com.elnoto.luck.ads.standard

import android.app.Activity
import android.util.Log

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.elnoto.luck.ToponAPAdManager
import com.elnoto.luck.ads.listener.MATRewardVideoListener
import com.elnoto.luck.cache.AdRewardFaction
import com.elnoto.luck.mode.YATAdInfoFactory
import com.seldemex.luck.listener.JPBaseParams
import com.seldemex.luck.listener.JPPostListener
import com.solrato.base.mode.JPAdError

class YTORewardVideo(activity: Activity):JPBaseParams(activity) {
    private val TAG= "Reward_Ad"
    /**
     * Set only through onShow(ad), which the load listener calls with the loaded ad.
     */
    private var mRewardVideoAd: TTRewardVideoAd?=null
    /**
     * True after onShow() found no ad; cleared when onShow() plays one.
     */
    var isShow = false
    override fun onLoad() {
        try {
            Log.e(TAG,"onLoad")
            JPPostListener.onRequest(luckId)
            val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            val adSlot = AdSlot.Builder()
                .setCodeId(luckId)
                .setOrientation(1)
                .setMediationAdSlot(AdRewardFaction.getPram2())
                .build()
            mTTAdNative.loadRewardVideoAd(
                adSlot,
                createListener(false) as TTAdNative.RewardVideoAdListener
            )
        }catch (e:Exception){
            MATRewardVideoListener.logger.debug("error."+e.message)
            // Reports error code "-1" with the exception message, then releases resources.
            JPPostListener.onFail(JPAdError(luckId,"-1", e.message), YATAdInfoFactory.create(luckId,null)!!.jpatAdInfo)
            onRecycle()
        }
    }

    override fun onShow() {
        Log.e(TAG,"onShow"+(mRewardVideoAd == null).toString())
        // No ad held yet: only the flag is recorded, and nothing plays.
        if (mRewardVideoAd == null){
            isShow = true
        }else{
            isShow = false
            mRewardVideoAd!!.showRewardVideoAd(activity as Activity)
        }
    }
    /**
     * Stores the given ad and plays it at once if it is non-null; isShow is left unchanged.
     */
    fun onShow(ad: TTRewardVideoAd?){
        mRewardVideoAd = ad
        Log.e(TAG,"onRewardVideoCached")
        if (mRewardVideoAd != null) {
            mRewardVideoAd!!.showRewardVideoAd(activity as Activity)
        }
    }
    //创建监听
    private fun createListener(preload: Boolean = false)= object :MATRewardVideoListener(JPPostListener,luckId,luckTypeId,status,activity::class.java){
        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
            super.onRewardVideoAdLoad(ad)
            Log.e(TAG,"onRewardVideoAdLoad")
            //显示
            if (!preload) {
                // Playing here means a non-preload load shows immediately, without any call to
                // onShow().
                onShow(ad)
            }

        }

        // The ad was stored, reported and shown on load already.
        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
            Log.e(TAG,"onRewardVideoCached")
        }
        override fun onAdClose() {
            super.onAdClose()
            status
            //释放
            onRecycle()
        }

    }
    fun preload() {
        // Hands loading to a separate ToponAPAdManager instance; the result is not stored in this
        // object's mRewardVideoAd.
        activity?.let {
            var manager = ToponAPAdManager()
            manager.loadRewardVideo(it,luckId,null)
        }
    }
    override fun onRecycle() {
        if (mRewardVideoAd!=null){
            // Destroys the mediation manager only when both the ad and its manager exist, then
            // runs base cleanup.
            if (mRewardVideoAd!!.mediationManager!=null) {
                mRewardVideoAd!!.mediationManager.destroy()
            }
        }
        super.onRecycle()
    }
}
