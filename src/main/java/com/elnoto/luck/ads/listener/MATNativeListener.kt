/*
 * Receives feed ad load callbacks and express render callbacks, and forwards them to an optional
 * JPPostListener and to an AdEventReporter. onFeedAdLoad keeps only the first ad of a non-empty
 * list in ttFeedAd. The click and show callbacks read that ad's showEcpm to build ad info through
 * YATAdInfoFactory. The render callbacks do nothing.
 */
package com.elnoto.luck.ads.listener

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.elnoto.luck.mode.YATAdInfoFactory
import com.seldemex.luck.ads.listener.AdEventReporter
import com.seldemex.luck.listener.JPPostListener
import com.seldemex.luck.utils.Logger

open class MATNativeListener(
    val listener: JPPostListener? = null,
    val luckId: String,
    luckTypeId : Int,
    private val status: Int,
    val activity: Class<out Activity>?,
) : TTAdNative.FeedAdListener, MediationExpressRenderListener {
    companion object{
        val logger: Logger = Logger.getLogger("AT:AD:Native::")
    }
    private val reporter = AdEventReporter(luckTypeId, activity, logger)

    var ttFeedAd : TTFeedAd? = null
    override fun onError(code: Int, message: String?) {
        logger.debug("onNativeAdError")

        // Appending "" turns a null message into the text "null" before it reaches createFail.
        val error = YATAdInfoFactory.createFail(luckId, message + "")
        val bean = YATAdInfoFactory.create(luckId, null)
        listener?.onFail(error,bean.jpatAdInfo)

        // A load error is reported as a show error, using ad info with a null ecpm.
        reporter.reportAdShowError(bean.jpatAdInfo, error)
    }

    /**
     * 信息流广告加载成功回调，保存第一条广告
     */
    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        logger.debug("onAdImpressed")
        // Success is signalled even for a null or empty list; in that case ttFeedAd keeps its
        // earlier value.
        listener?.onAdLoadSuccess(luckId)
        if(ads.isNullOrEmpty().not()){
            // Any later ads in the list are ignored, and ads[0] replaces any feed ad stored
            // before.
            ttFeedAd = ads!![0]
        }
    }

    /**
     * 渲染失败回调
     */
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
    }

    /**
     * 渲染成功回调
     */
    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
    }

    /**
     * 信息流广告点击回调
     */
    override fun onAdClick() {
        logger.debug("onAdClicked")
        val mate = YATAdInfoFactory.create(luckId,ttFeedAd?.mediationManager?.showEcpm)
        listener?.onAdClick(mate.jpatAdInfo)
        reporter.reportAdClicked(mate.jpatAdInfo)
    }

    /**
     * 信息流广告展示回调
     */
    override fun onAdShow() {
        logger.debug("onAdImpressed")
        // ttFeedAd stays null until a non-empty load, so until then the ecpm passed here is null.
        val mate = YATAdInfoFactory.create(luckId,ttFeedAd?.mediationManager?.showEcpm)
        listener?.onAdShow(mate)
        reporter.reportAdShow(mate.jpatAdInfo,status)
    }

}
