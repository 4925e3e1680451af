/*
 * Forwards rewarded-video load, show, reward, playback and close callbacks to an optional
 * JPPostListener and an AdEventReporter. One instance serves as the load listener and, once an ad
 * arrives, is attached to that ad as its interaction listener. mRewardVideoAd holds the current
 * ad, and most callbacks read its showEcpm into a fresh YATAdInfoFactory result. isReward is set
 * by onRewardArrived and read on close, so onRewardComplete is reported only if the reward
 * callback came before the close callback.
 */
package com.elnoto.luck.ads.listener

import android.app.Activity
import android.os.Bundle

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.elnoto.luck.mode.YATAdInfoFactory
import com.seldemex.luck.ads.listener.AdEventReporter
import com.seldemex.luck.listener.JPPostListener
import com.seldemex.luck.utils.Logger
import com.solrato.base.JPSky

/**
 * luckTypeId and activity are used only to build the reporter, and status is passed only with show
 * reports.
 */
open class MATRewardVideoListener(
     val listener: JPPostListener? = null,
     val luckId: String,
     luckTypeId: Int,
    val status: Int,
     val activity: Class<out Activity>?,
    fromPage: String = ""
) :
    TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    companion object {
        /**
         * Because it lives in the companion, every instance writes under the same logger tag.
         */
        val logger: Logger = Logger.getLogger("AT:AD:RewardVideo::")
    }

    // Set once the reward has arrived; decides which result is reported on close
    private var isReward = false


    private val reporter: AdEventReporter = AdEventReporter(luckTypeId, activity, logger)
     /**
      * Stays null until a load callback delivers an ad, so earlier callbacks build their info with
      * a null ecpm through the safe calls.
      */
     var mRewardVideoAd: TTRewardVideoAd? = null

    override fun onAdShow() {
        logger.debug("onRewardedVideoAdPlayStart" )
        var yatAdInfoFactory = YATAdInfoFactory.create(
            luckId,
            mRewardVideoAd?.mediationManager?.showEcpm
        )
        listener?.onAdShow(yatAdInfoFactory)
        // Show and play-start are both reported from the same info object, in that order.
        reporter.reportAdShow(yatAdInfoFactory.jpatAdInfo, status)
        reporter.reportAdPlayStart(yatAdInfoFactory.jpatAdInfo)
    }

    override fun onAdClose() {
        logger.debug(
            "onRewardedVideoAdClosed" )
        var yatAdInfoFactory = YATAdInfoFactory.create(
            luckId,
            mRewardVideoAd?.mediationManager?.showEcpm
        )
        // Close makes no reporter call, so with no listener it only logs.
        if (listener != null) {
            if (isReward) {
                    listener.onRewardComplete(yatAdInfoFactory)
            } else {
                 listener.onRewardNoComplete(yatAdInfoFactory.jpatAdInfo)
            }
            // The dismiss call always follows the reward outcome call, and both receive the same
            // info object.
            listener.onAdDismiss(yatAdInfoFactory)

        }
    }

    override fun onAdVideoBarClick() {

    }

    override fun onVideoComplete() {
        logger.debug("onRewardedVideoAdPlayEnd")
        var yatAdInfoFactory = YATAdInfoFactory.create(
            luckId,
            mRewardVideoAd?.mediationManager?.showEcpm
        )
        reporter.reportAdPlayEnd(yatAdInfoFactory.jpatAdInfo)
    }

    override fun onVideoError() {
        logger.debug("onRewardedVideoAdPlayFailed")
        if (listener != null) {
            // The first argument takes its message from the loaded ad's ecpm when there is one,
            // while the second is built with a null ecpm; unlike onError, nothing is reported.
            listener.onFail(
                YATAdInfoFactory.createFail(
                    luckId,
                    mRewardVideoAd?.mediationManager?.showEcpm?.errorMsg
                ),
                YATAdInfoFactory.create(luckId, null).jpatAdInfo
            )
        }
    }

    override fun onRewardArrived(rewardVerify: Boolean, rewardAmount: Int, extra: Bundle?) {
        logger.debug("onRewardArrived")
        isReward = true
        var yatAdInfoFactory = YATAdInfoFactory.create(
            luckId,
            mRewardVideoAd?.mediationManager?.showEcpm
        )
        listener?.onReward(luckId, yatAdInfoFactory, JPSky.getAdvertiseId())
    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        code: Int,
        msg: String?
    ) {

    }

    override fun onError(code: Int, msg: String?) {
        logger.debug("onRewardedVideoAdFailed$msg")
        // The SDK's code and msg reach only the log; the fail info is built with a null message.
        var e = YATAdInfoFactory.createFail(luckId, null)
        val entity = YATAdInfoFactory.create(luckId, null)
        listener?.onFail(e, entity.jpatAdInfo)
        reporter.reportAdShowError(entity.jpatAdInfo, e)

    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        // Attaching this instance routes show, reward and close callbacks back here. A load is
        // reported once per ad, whichever load callback delivers it first.
        val isNewAd = mRewardVideoAd !== ad
        mRewardVideoAd = ad
        mRewardVideoAd?.setRewardAdInteractionListener(this)
        logger.debug("onRewardVideoAdLoad")
        if (isNewAd) {
            listener?.onAdLoadSuccess(luckId)
            reporter.reportAdLoaded(luckId)
        }
    }

    override fun onRewardVideoCached() {

    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        logger.debug("onRewardVideoCached")
        // A different ad B arriving here after A counts as new, so the load is reported again.
        val isNewAd = mRewardVideoAd !== ad
        mRewardVideoAd = ad
        mRewardVideoAd?.setRewardAdInteractionListener(this)
        if (isNewAd) {
            listener?.onAdLoadSuccess(luckId)
            reporter.reportAdLoaded(luckId)
        }
    }

    override fun onSkippedVideo() {

    }

}
