/*
 * Loads a full-screen video ad for placement luckId and shows it over activity, reporting the
 * request and load failures to JPPostListener. onLoad hands the SDK loader a listener from
 * createListener, which passes the loaded ad to onShow(ad); a closed ad or a failed load ends in
 * onRecycle.
 */
package com.elnoto.luck.ads.standard

import android.app.Activity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.elnoto.luck.ToponAPAdManager
import com.elnoto.luck.ads.listener.MATInterstitialListener
import com.elnoto.luck.mode.YATAdInfoFactory
import com.seldemex.luck.listener.JPBaseParams
import com.seldemex.luck.listener.JPPostListener
import com.solrato.base.jpbuts.LogUtils

class YTOVideo(activity: Activity) : JPBaseParams(activity) {
    val TAG = "Inter_video"
    /**
     * Set only by onShow(ad); onShow() and onRecycle act on it and do nothing while it is null.
     */
    private var mInterstitialAd: TTFullScreenVideoAd? = null

    override fun onLoad() {
        try {
            LogUtils.e(TAG + "onLoad:")
            // Reported before any SDK call, so failures from the SDK steps below come after this
            // request report.
            JPPostListener.onRequest(luckId)
            val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

            val adSlot = AdSlot.Builder()
                .setCodeId(luckId)
                .setOrientation(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder().setMuted(true).setVolume(0.7f).setBidNotify(true)
                        .build()
                )
                .build()

            // Passing false makes the listener show the ad as soon as it loads.
            mTTAdNative.loadFullScreenVideoAd(adSlot, createListener(false))
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG + "erroe:" + e.message)
            // With a null message the error carries code "-1" and empty text, and the ad info has
            // zero revenue because no ecpm data is given.
            JPPostListener.onFail(
                YATAdInfoFactory.createFail(luckId, null), YATAdInfoFactory.create(
                    luckId,
                    null
                ).jpatAdInfo
            )
            // Cleans up after the failed attempt the same way a closed ad does.
            onRecycle()
        }

    }

    override fun onShow() {
        MATInterstitialListener.logger.debug("InteractionAd is ready to show.")
        mInterstitialAd?.showFullScreenVideoAd(activity)

    }

    public fun onShow(ad: TTFullScreenVideoAd?) {
        MATInterstitialListener.logger.debug("onShow")
        // Stored so onShow() can show it again and onRecycle can destroy its mediation manager.
        this.mInterstitialAd = ad
        this.mInterstitialAd?.showFullScreenVideoAd(activity)

    }

    // With preload set, a loaded ad is not shown right away.
    private fun createListener(preload: Boolean): MATInterstitialListener {
        return object :
            MATInterstitialListener(
                JPPostListener,
                luckId,
                luckTypeId,
                status,
                activity.javaClass
            ) {
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                super.onFullScreenVideoAdLoad(ad)
                LogUtils.e(TAG + "onInterstitialAdLoadSuccess1")

                if (!preload) {

                    onShow(ad)

                }
            }

            /**
             * The ad was stored, reported and shown on load already.
             */
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                LogUtils.e(TAG + "onInterstitialAdLoadSuccess2")
            }

            override fun onAdClose() {
                super.onAdClose()
                onRecycle()
                status
            }



        }


    }

    public fun preload() {
        // Does nothing when activity is null; the ad loaded here goes through ToponAPAdManager and
        // is not stored in mInterstitialAd by this class.
        this.activity?.run {
            ToponAPAdManager().loadInterstitial(this, luckId, null)

        }
    }

    override fun onRecycle() {
        if (this?.mInterstitialAd?.mediationManager != null) {
            this.mInterstitialAd?.mediationManager?.destroy()
        }
        super.onRecycle()
    }
}
