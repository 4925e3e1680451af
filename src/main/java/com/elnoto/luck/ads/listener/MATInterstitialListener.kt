/*
 * Receives load and interaction callbacks for a full-screen video ad from the openadsdk and
 * forwards them to an optional JPPostListener and to an AdEventReporter. Each load callback stores
 * the ad in ttFullScreenVideoAd and registers this object as that ad's interaction listener, so
 * the show, bar-click, close and video-complete callbacks come back here. Each of those callbacks
 * builds ad info with YATAdInfoFactory.create from luckId and the stored ad's showEcpm, which is
 * null while no ad is stored. A load error is passed on as a fail object paired with ad info built
 * with a null ecpm.
 */
package com.elnoto.luck.ads.listener

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.elnoto.luck.mode.YATAdInfoFactory
import com.seldemex.luck.ads.listener.AdEventReporter
import com.seldemex.luck.listener.JPPostListener
import com.seldemex.luck.utils.Logger

open class MATInterstitialListener(
    val listener: JPPostListener? = null,
    val luckId: String,
    luckTypeId: Int,
    val status: Int,
    val activity: Class<out Activity>?,
    fromPage : String = ""
) : TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    companion object {
        val logger: Logger = Logger.getLogger("AT:AD:Interstitial::")
    }

    /**
     * The reporter uses the companion logger, so every instance logs under the same tag.
     */
    private val reporter = AdEventReporter(luckTypeId, activity, logger)

    /**
     * Written by both load callbacks and read by the interaction callbacks for showEcpm.
     */
    var ttFullScreenVideoAd : TTFullScreenVideoAd? = null



    /**
     * 广告条点击
     */
    override fun onAdVideoBarClick() {
        val mate = YATAdInfoFactory.create(luckId,this.ttFullScreenVideoAd?.mediationManager?.showEcpm)
        logger.debug("onInterstitialAdClicked")
        listener?.onAdClick(mate.jpatAdInfo)
        reporter.reportAdClicked(mate.jpatAdInfo)
    }

    /**
     * 视频关闭
     */
    override fun onAdClose() {
        logger.debug("onInterstitialAdClose")
        val mate = YATAdInfoFactory.create(luckId,this.ttFullScreenVideoAd?.mediationManager?.showEcpm)
        listener?.onAdDismiss(mate)
    }

    /**
     * 视频播放完成
     */
    override fun onVideoComplete() {
        val mate = YATAdInfoFactory.create(luckId,this.ttFullScreenVideoAd?.mediationManager?.showEcpm)
        logger.debug("onInterstitialAdVideoEnd $mate")
        reporter.reportAdPlayEnd(mate.jpatAdInfo)
    }

    /**
     * 视频播放跳过
     */
    override fun onSkippedVideo() {

    }

    /**
     * 加载视频资源回调
     */
    override fun onFullScreenVideoCached() {

    }
    /**
     * 展示广告的回调
     */
    override fun onAdShow() {

        logger.debug("onInterstitialAdShow")
        val mate = YATAdInfoFactory.create(luckId,this.ttFullScreenVideoAd?.mediationManager?.showEcpm)
        listener?.onAdShow(mate)

        // status is the constructor value, passed unchanged with every show report.
        reporter.reportAdShow(mate.jpatAdInfo,status)
    }

    override fun onError(code: Int, message: String?) {
        // The message goes to createFail as given and may be null; the paired ad info uses a null
        // ecpm because no ad is known here.
        val error = YATAdInfoFactory.createFail(luckId, message)
        val bean =  YATAdInfoFactory.create(luckId, null)
        listener?.onFail(error,bean.jpatAdInfo)

        reporter.reportAdLoadFail(luckId, error)
    }

    override fun onFullScreenVideoAdLoad(videoAd: TTFullScreenVideoAd?) {
        this.ttFullScreenVideoAd = videoAd
        // Without this registration, onAdShow, onAdClose, onAdVideoBarClick and onVideoComplete
        // would not reach this listener.
        ttFullScreenVideoAd?.setFullScreenVideoAdInteractionListener(this)

        logger.debug("onInterstitialAdLoaded1")
        listener?.onAdLoadSuccess(luckId)
        reporter.reportAdLoaded(luckId)
    }


    /**
     * Repeats the load steps: the stored ad is replaced, and onAdLoadSuccess and reportAdLoaded
     * run only when this ad was not already delivered by onFullScreenVideoAdLoad.
     */
    override fun onFullScreenVideoCached(videoAd: TTFullScreenVideoAd?) {
        // This is a reference identity check: if onFullScreenVideoAdLoad already stored this same
        // ad, success is not signalled or reported a second time. It is also true when both values
        // are null.
        val alreadyDelivered = this.ttFullScreenVideoAd === videoAd
        this.ttFullScreenVideoAd = videoAd
        ttFullScreenVideoAd?.setFullScreenVideoAdInteractionListener(this)

        logger.debug("onInterstitialAdLoaded2")

        if (!alreadyDelivered) {
            listener?.onAdLoadSuccess(luckId)

            reporter.reportAdLoaded(luckId)
        }
    }
}
