/*
 * Loads one feed ad through the TTAdSdk ad manager and, for express ads, renders it into the
 * shared viewGroup. onLoad reports the request, sizes the slot, builds a listener and starts the
 * load. That listener keeps the first returned ad and calls showNativeAd. showNativeAd registers
 * the same listener for rendering, and on render success the ad view replaces whatever viewGroup
 * held. An exception during load or show reports a failure through JPPostListener.onFail and
 * recycles, which destroys the held ad.
 */
package com.elnoto.luck.ads.standard

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.elnoto.luck.ads.listener.MATNativeListener
import com.elnoto.luck.mode.YATAdInfoFactory
import com.seldemex.luck.listener.JPBaseParams
import com.seldemex.luck.listener.JPPostListener
import com.seldemex.luck.utils.SizeUtil
import com.solrato.base.jpbuts.LogUtils
import com.solrato.base.jpbuts.SizeUtils
import com.open.ad.polyunion.util.UIUtils
import com.qq.e.ads.cfg.DownAPPConfirmPolicy

class YTONative(activity: Activity):JPBaseParams(activity) {
    /**
     * Holds the current feed ad. It is set by the load callback or by showNativeAd(ad), and read
     * by rendering and onRecycle.
     */
    var atNativeAdView:TTFeedAd?=null
    /**
     * One listener object serves as both the feed-load listener and the express render listener,
     * so it is kept here for showNativeAd to reuse.
     */
    var listener:MATNativeListener?=null
    private val TAG = "topon_Native"
    private var adViewWidth = 0
    private var adViewHeight = 0
    /**
     * Created only when the calling thread has a Looper; otherwise it stays null.
     */
    private var handler: Handler? = null
    override fun onLoad() {
        LogUtils.d(TAG + "onLoad")
        try {
            val looper = Looper.myLooper()
            if (null != looper) {
                handler = Handler(looper)
            }
            JPPostListener.onRequest(luckId)
            // Must run before the slot is built, because the slot reads adViewWidth and
            // adViewHeight.
            initWH()
            // 请求广告
            listener = createListener(false)
            val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            // Requests a single ad sized to the computed width and height; the mediation extras
            // are passed through as key-value pairs.
            mTTAdNative.loadFeedAd(
                AdSlot.Builder().setCodeId(luckId)
                    .setImageAcceptedSize(adViewWidth, adViewHeight).setAdCount(1).setMediationAdSlot(
                    MediationAdSlot.Builder().setExtraObject("key_baidu_cache_video_only_wifi", true).setExtraObject("key_gdt_min_video_duration", 1000).setExtraObject("key_gdt_max_video_duration", 2000).setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm).build()).build(), listener as TTAdNative.FeedAdListener
            )
        } catch (e: Exception) {
            // Cleans up first, then reports a failure built for luckId.
            onRecycle()
            LogUtils.d("$TAG error " + e.message)
            JPPostListener.onFail(
                YATAdInfoFactory.createFail(luckId, null),
                YATAdInfoFactory.create(luckId, null)!!.jpatAdInfo
            )
        }
    }
    private fun createListener(preload: Boolean =false): MATNativeListener? {
        // The anonymous subclass captures preload, so the load callback decides whether to show at
        // once.
        return object: MATNativeListener(JPPostListener,luckId,luckTypeId,status,activity::class.java){
            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                super.onFeedAdLoad(ads)
                logger.debug("onNativeAdLoaded")
                // Only the first ad is kept. On a null or empty list the previous value stays, and
                // showNativeAd then either reuses it or logs and returns if it is null.
                if (ads != null && ads.size > 0) {
                    atNativeAdView = ads[0]
                }
                if (!preload) {
                    showNativeAd(atNativeAdView)
                }
            }

            /**
             * Called after an express render. The ad view is detached from any earlier parent
             * before it is added, because a view that has a parent cannot be added to another.
             */
            override fun onRenderSuccess(p0: View?, p1: Float, p2: Float, p3: Boolean) {
                super.onRenderSuccess(p0, p1, p2, p3)
                if (atNativeAdView !=null) {
                    val ad:TTFeedAd = atNativeAdView!!
                    val adView: View = ad.getAdView()
                    UIUtils.removeFromParent(adView);
                    // Clearing first leaves exactly one ad view in the container.
                    viewGroup.removeAllViews()
                    viewGroup.addView(adView)
                }
            }

        }
    }
    /**
     * 展示广告
     */
    private fun showNativeAd() {
        MATNativeListener.logger.debug("showNativeAd")
        MATNativeListener.logger.debug("showNativeAd-1")
        try {
            // A show before loading finishes only logs and returns; no failure is reported.
            if (atNativeAdView == null) {
                Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法")
                return
            }
            val adManager = atNativeAdView !!.mediationManager
            // Only express ads are rendered. For other ads nothing is rendered or added to
            // viewGroup.
            if (adManager.isExpress) {
                // The listener must also implement ExpressRenderListener; if it does not, the cast
                // throws and the catch below reports a failure.
                atNativeAdView!!.setExpressRenderListener(listener as TTNativeAd.ExpressRenderListener)
                atNativeAdView!!.render()
            }
        } catch (e: Exception) {
            MATNativeListener.logger.debug("showNativeAd4" + e.message)
            JPPostListener.onFail(
                YATAdInfoFactory.createFail(luckId, null),
                YATAdInfoFactory.create(luckId, null)!!.jpatAdInfo
            )
            onRecycle()
        }
    }
    /**
     * Replaces the held ad, then runs the normal show path.
     */
    fun showNativeAd(ad: TTFeedAd?){
        atNativeAdView = ad
        showNativeAd()
    }
    private fun initWH(){
        // Type 0 uses the full screen width minus 20dp. Any other type uses 80% of the screen
        // width, truncated: for example, 1080 px gives 864.
        adViewWidth = when (type) {
            0 -> {
                SizeUtil.getScreenWidth(activity) - SizeUtils.dp2px(20f)
            }
            else -> {
                (SizeUtil.getScreenWidth(activity)*0.8).toInt()
            }
        }
        adViewHeight = 0
    }
    fun preload(){

    }
    override fun onShow() {

    }
    /**
     * Base cleanup runs first, then the held ad is destroyed; the reference itself is not cleared.
     */
    override fun onRecycle() {
        super.onRecycle()
        if (atNativeAdView!=null){
            atNativeAdView?.destroy()
        }
    }
}
