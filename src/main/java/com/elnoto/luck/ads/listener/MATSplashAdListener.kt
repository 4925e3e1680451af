/*
 * Forwards splash-ad load, render, show, click and close callbacks to an optional JPPostListener
 * and an AdEventReporter. When a load succeeds, this instance attaches itself to the ad, so that
 * ad's show, click and close callbacks come back here. The listener is always notified, but the
 * reporter is skipped when the SDK passes a null error or ad. Every load success is reported,
 * because nothing here checks for repeats.
 */
package com.elnoto.luck.ads.listener

import android.app.Activity

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.elnoto.luck.mode.YATAdInfoFactory
import com.seldemex.luck.ads.listener.AdEventReporter
import com.seldemex.luck.listener.JPPostListener
import com.seldemex.luck.utils.Logger

open class MATSplashAdListener(
   val listener: JPPostListener? = null,
    val luckId: String,
    luckTypeId: Int,
    private val status: Int,
   val activity: Class<out Activity>?,
   fromPage: String = ""
) :
    TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {

    companion object {
        val logger: Logger = Logger.getLogger("AT:AD:Splash::")
    }

    private val reporter: AdEventReporter = AdEventReporter(luckTypeId, activity, logger)

    override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) {
        // Attaching before notifying means no show or click on this ad can be missed.
        splashAd?.setSplashAdListener(this)
        logger.debug("onAdLoaded.........timeout:$splashAd")
        listener?.onAdLoadSuccess(luckId)
        reporter.reportAdLoaded(luckId)

    }

    override fun onSplashLoadFail(error: CSJAdError?) {
        // A null error gives a null message in the fail info.
        var e = YATAdInfoFactory.createFail(luckId, error?.msg)
        val entity = YATAdInfoFactory.create(luckId, null)
        listener?.onFail(e, entity.jpatAdInfo)
        if (error != null) {
            reporter.reportAdShowError(entity.jpatAdInfo, e)
        }
    }

    override fun onSplashRenderSuccess(splashAd: CSJSplashAd?) {

    }

    override fun onSplashRenderFail(splashAd: CSJSplashAd?, error: CSJAdError?) {
        var e = YATAdInfoFactory.createFail(luckId, error?.msg)
        val entity = YATAdInfoFactory.create(luckId, null)
        listener?.onFail(e, entity.jpatAdInfo)
        // Unlike load failure, this checks the ad rather than the error: a render failure with a
        // null ad reaches only the listener.
        if (splashAd != null) {
            reporter.reportAdShowError(entity.jpatAdInfo, e)
        }

    }

    override fun onSplashAdShow(splashAd: CSJSplashAd?) {
        logger.debug(
            "onAdShow")
        var entity = YATAdInfoFactory.create(luckId, splashAd?.mediationManager?.showEcpm)
        listener?.onAdShow(entity)
        // With a null ad the listener still gets onAdShow, built with a null ecpm, but nothing is
        // reported.
        if (splashAd != null) {
            reporter.reportAdShow(entity.jpatAdInfo, status)
        }
    }

    override fun onSplashAdClick(splashAd: CSJSplashAd?) {
        logger.debug("onAdClick")
        var entity = YATAdInfoFactory.create(luckId, splashAd?.mediationManager?.showEcpm)
        listener?.onAdClick(entity.jpatAdInfo)
        if (splashAd != null) {
            reporter.reportAdClicked(entity.jpatAdInfo)
        }
    }

    /**
     * closeType is ignored, and close makes no reporter call.
     */
    override fun onSplashAdClose(splashAd: CSJSplashAd?, closeType: Int) {
        logger.debug("onAdDismiss")
        listener?.onAdDismiss(
            YATAdInfoFactory.create(luckId, splashAd?.mediationManager?.showEcpm)
        )
    }

}
