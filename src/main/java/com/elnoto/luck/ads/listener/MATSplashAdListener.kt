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

    /**
     * Registers this instance so show, click and close for this ad arrive here.
     */
    override fun onSplashLoadSuccess(p0: CSJSplashAd?) {
        p0?.setSplashAdListener(this)
        logger.debug("onAdLoaded.........timeout:$p0")
        listener?.onAdLoadSuccess(luckId)
        reporter.reportAdLoaded(luckId)

    }

    override fun onSplashLoadFail(p0: CSJAdError?) {
        var e = YATAdInfoFactory.createFail(luckId, p0?.msg)
        val entity = YATAdInfoFactory.create(luckId, null)
        listener?.onFail(e, entity.jpatAdInfo)
        // The listener always hears of the failure; the reporter only when the SDK supplied an
        // error object.
        if (p0 != null) {
            reporter.reportAdShowError(entity.jpatAdInfo, e)
        }
    }

    override fun onSplashRenderSuccess(p0: CSJSplashAd?) {

    }

    override fun onSplashRenderFail(p0: CSJSplashAd?, p1: CSJAdError?) {
        var e = YATAdInfoFactory.createFail(luckId, p1?.msg)
        val entity = YATAdInfoFactory.create(luckId, null)
        listener?.onFail(e, entity.jpatAdInfo)
        // Gated on the ad, not the error: a render failure without an ad is not reported.
        if (p0 != null) {
            reporter.reportAdShowError(entity.jpatAdInfo, e)
        }

    }

    override fun onSplashAdShow(p0: CSJSplashAd?) {
        logger.debug(
            "onAdShow")
        var entity = YATAdInfoFactory.create(luckId, p0?.mediationManager?.showEcpm)
        listener?.onAdShow(entity)
        // The listener is notified even with a null ad; reporting needs the ad.
        if (p0 != null) {
            reporter.reportAdShow(entity.jpatAdInfo, status)
        }
    }

    override fun onSplashAdClick(p0: CSJSplashAd?) {
        logger.debug("onAdClick")
        var entity = YATAdInfoFactory.create(luckId, p0?.mediationManager?.showEcpm)
        listener?.onAdClick(entity.jpatAdInfo)
        if (p0 != null) {
            reporter.reportAdClicked(entity.jpatAdInfo)
        }
    }

    override fun onSplashAdClose(p0: CSJSplashAd?, closeType: Int) {
        logger.debug("onAdDismiss")
        // Close is only forwarded, never reported.
        listener?.onAdDismiss(
            YATAdInfoFactory.create(luckId, p0?.mediationManager?.showEcpm)
        )
    }

}
