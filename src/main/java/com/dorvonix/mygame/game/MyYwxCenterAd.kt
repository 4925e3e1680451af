/*
 * Shows the game's ads through an ad SDK. showInline and showReward take the activity in
 * GameStatus.gameCurrActivty and pass it to showInterstitial2 or showAdvertisement2. Those helpers
 * pick an ad bean by position id, load it through LuckSource.Builder and turn SDK callbacks into
 * calls on the caller's JPResultCallBack. That callback then drives IAdStatusListener and the
 * constructor's onReward hook. JPSky.yIsShow gates all three ad paths, and the banner methods only
 * log.
 */
package com.dorvonix.mygame.game

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.seldemex.luck.ads.LuckSource
import com.seldemex.luck.ext.APAdManager
import com.elnoto.luck.mode.YATAdInfoFactory
import com.seldemex.luck.ext.preload
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.jpbuts.LogUtils
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPAdError
import com.solrato.base.mode.JPBean
import com.solrato.base.mode.LuckTypeId
import com.lorletec.api.IAdStatusListener
import com.lorletec.api.IYwxCenterAd

/**
 *
 * 用游戏自己的sdk 播放广告
 */
class MyYwxCenterAd(val onReward : (AtadInfoBean?)->Unit) :IYwxCenterAd {

    val TAG : String = "MyYwxCenterAd"
    override fun showInline(adStatusListener: IAdStatusListener?) {
        Log.d(TAG, "showInline: ")
        // With no current activity set, nothing is loaded and the listener is never called back.
        GameStatus.gameCurrActivty?.let {
            showInterstitial2(it, xCallBack = object : JPResultCallBack() {
                override fun onReward(placementId: String?, atadInfo: AtadInfoBean?, trans_id: String) {
                    super.onReward(placementId, atadInfo, trans_id)
                    // The game's reward hook runs before the listener hears of success, and
                    // success is reported on reward or on show; a close (also what a failed load or
                    // ads switched off give) is reported as a close.
                    this@MyYwxCenterAd.onReward(atadInfo)
                    adStatusListener?.onAdsShowSuccess()
                }
                override fun onAdShow(placementId: String?, atadInfo: AtadInfoBean?) {
                    super.onAdShow(placementId, atadInfo)
                    adStatusListener?.onAdsShowSuccess()
                }
                override fun onAdClose(placementId: String?, atadInfo: AtadInfoBean?) {
                    super.onAdClose(placementId, atadInfo)
                    adStatusListener?.onAdsClose()
                }
                override fun onFail(adError: JPAdError?) {
                    super.onFail(adError)
                    // The failure code is always 0; the message is the SDK error's platformMSG.
                    adStatusListener?.onAdsShowFailed(0,adError!!.platformMSG )
                }
            })
        }
    }

    override fun showReward(adStatusListener: IAdStatusListener?) {
        Log.d(TAG, "showReward: ${Thread.currentThread().name}")
        // Rewarded requests go through showAdvertisement2 with its default isGoAttribution of
        // true. So when ads are off, the listener gets onAdsShowFailed(0, "") by way of the close
        // branch below.
        GameStatus.gameCurrActivty?.let {
           showAdvertisement2(it, back = object : JPResultCallBack(){
               // Shared by this callback's overrides, it tells a close after a granted reward from
               // a close without one.
               var rewarded = false
               override fun onReward(placementId: String?, atadInfo: AtadInfoBean?, trans_id: String) {
                   super.onReward(placementId, atadInfo, trans_id)
                   // For example, reward then close gives: the onReward hook, then
                   // onAdsShowSuccess, then nothing on close. A close with no reward gives only
                   // onAdsShowFailed(0, "").
                   rewarded = true
                   this@MyYwxCenterAd.onReward(atadInfo)
                   adStatusListener?.onAdsShowSuccess()
               }
               override fun onAdClose(placementId: String?, atadInfo: AtadInfoBean?) {
                   super.onAdClose(placementId, atadInfo)
                   if (!rewarded) {
                       adStatusListener?.onAdsShowFailed(0, "")
                   }
               }
               override fun onFail(adError: JPAdError?) {
                   super.onFail(adError)
                   adStatusListener?.onAdsShowFailed(0,adError!!.platformMSG )
               }
           })
        }
    }

    /**
     * Banner requests are only logged; the listener gets no callback.
     */
    override fun showBanner(adStatusListener: IAdStatusListener?) {
        Log.d(TAG, "showBanner: ")

    }

    override fun hideBanner() {
        Log.d(TAG, "hideBanner: ")
    }

    /**
     * 信息流广告显示
     * @param adFinished 关闭广告
     * @param noReview 审核未开启时回调
     */
    fun showXNAd2(
        activity: Activity,
        viewGroup: ViewGroup,
        adFinished: () -> Unit = {},
        noReview: () -> Unit = {},
        isGoAttribution: Boolean? = true
    ) {
        LogUtils.d("showXNAd")
        // With isGoAttribution true (the default) and ads off, the method returns without calling
        // noReview. Only with isGoAttribution false can the else branch reach noReview.
        if (isGoAttribution!! && JPSky.yIsShow == false) {
            return
        }
        if (JPSky.yIsShow) {

            // First lookup: position "11" is used only if the SDK already holds a ready native ad
            // for its luckId.
            var bean: JPBean? = JPDetailHelper.findXBeanByPositionId("11")?.let { bean ->
                if (APAdManager.isAdReadyForNative(bean.luckId, activity)) {
                    LogUtils.e("信息流有缓存--")
                    JPBean(luckTpyeId = LuckTypeId.NATIVE, bean.luckId)
                } else {
                    null
                }
            }

            // The second attempt repeats the readiness check. When the ad is ready, it also queues
            // a native preload for the same luckId.
            if (bean == null) {
               val bean2 = JPDetailHelper.findXBeanByPositionId("11")
                if (bean2 != null) {
                    if (APAdManager.isAdReadyForNative(bean2.luckId, activity)) {
                        LogUtils.e("信息流有缓存--")
                        bean = JPBean(luckTpyeId = LuckTypeId.NATIVE, bean2.luckId)
                        JPDetailHelper.findXBeanByPositionId("11")?.let { bean ->
                            preload(
                                activity,
                                mutableMapOf(
                                    bean.luckId to LuckTypeId.NATIVE
                                )
                            )
                        }
                    }
                }

            }
            // Falls back to a bean for position "11" with no cached ad, so the load below fetches
            // one. bean stays null only when that position has no entry.
            if (bean == null) {
                bean = JPDetailHelper.findXBeanByPositionId("11")?.let { bean ->
                   JPBean(luckTpyeId = LuckTypeId.NATIVE, bean.luckId)
                }
            }

            // With no entry for position "11", neither adFinished nor noReview is called.
            if(bean==null){
                return
            }

            // Queues a native preload for the position's luckId before loading the ad that is
            // about to be shown.
            JPDetailHelper.findXBeanByPositionId("11")?.let { bean ->
                preload(
                    activity,
                    mutableMapOf(
                        bean.luckId to LuckTypeId.NATIVE
                    )
                )
            }


            LogUtils.d("showXNAd-----")
            // The native ad goes into viewGroup. Only close is forwarded, to adFinished; onAdShow
            // just calls the base class.
            LuckSource.Builder(activity, bean)
                .setViewGroup(viewGroup)
                .setJPResultCallBack(
                    object : JPResultCallBack() {

                        override fun onAdClose(placementId: String?, atadInfo: AtadInfoBean?) {
                            adFinished()
                        }

                        override fun onAdShow(placementId: String?, atadInfo: AtadInfoBean?) {
                            super.onAdShow(placementId, atadInfo)

                        }

                    }
                ).builder().load()
        } else {
            noReview()
        }
    }

    /**
     * 插屏广告
     * @param isClick 是否是点击操作
     * @param xCallBack 广告回调接口
     */
    private fun showInterstitial2(
        activity: Activity,
        isClick: Boolean? = false,
        xCallBack: JPResultCallBack? = null,
    ) {
        Log.e("wey", "showInterstitial()")

        // With ads off, the caller still gets onAdClose with an empty placement id and null info.
        // showInline turns that into onAdsClose.
        if (!JPSky.yIsShow ) {
            xCallBack?.onAdClose("",null)
            return
        }

        try {
            // Position "10" is used directly only when an interstitial for its luckId is already
            // cached.
            var bean : JPBean? = JPDetailHelper.findXBeanByPositionId("10")?.let { bean ->
                if (APAdManager.isAdReadyForInterstitial(bean.luckId, activity)) {
                    LogUtils.e("插屏有缓存")
                    JPBean(luckTpyeId = LuckTypeId.INSERT, bean.luckId)
                } else {
                    LogUtils.e("插屏无缓存")
                    null
                }
            }

            // With no cached ad, a click-triggered request closes at once instead of waiting for a
            // load. Otherwise a bean is built for position "10" so the load fetches one.
            if (bean == null) {
                if (isClick == true) {
                    xCallBack?.onAdClose("",null)
                    return
                } else {
                   val bean2 = JPDetailHelper.findXBeanByPositionId("10")
                    if (bean2 != null) {
                        bean = JPBean(luckTpyeId = LuckTypeId.INSERT, bean2?.luckId)
                    }
                }
            }

            // Reached only when position "10" has no entry; the caller gets no callback.
            if(bean==null){
                return
            }

            // Set once the ad is displayed. A later load failure or error then is not also passed
            // on as a close or failure after the caller already got onAdShow.
            var isShow = false
            LuckSource.Builder(activity, bean)
                .setJPResultCallBack(
                    object : JPResultCallBack() {

                        // This and the bidding and ad-source callbacks below only log; none of
                        // them reaches xCallBack.
                        override fun onAdLoadSuccess(placementId: String?) {
                            Log.e("wey", "onAdLoadSuccess")
                        }


                        override fun onAdShow(placementId: String?, atadInfo: AtadInfoBean?) {
                            isShow = true
                            xCallBack?.onAdShow(placementId,atadInfo)
                        }

                        override fun onAdClose(placementId: String?, atadInfo: AtadInfoBean?) {
                            xCallBack?.onAdClose(placementId,atadInfo)
                        }


                        override fun onAdLoadFail(placementId: String?, adError: JPAdError?) {
                            Log.e("wey", "onAdLoadFail")
                            if (isShow) {
                            } else {
                                // A load failure before display is reported as a close, carrying
                                // ad info built from the placement id, not as onFail. For
                                // showInline this means onAdsClose rather than onAdsShowFailed.
                                xCallBack?.onAdClose(placementId, AtadInfoBean(
                                    YATAdInfoFactory.create(placementId.toString(), null).jpatAdInfo,
                                    null
                                ))
                            }
                        }

                        override fun onFail(adError: JPAdError?) {
                            Log.e("wey", "onFail")
                            if (isShow) {
                            } else {
                                // Only errors before display reach the caller. For showInline
                                // these become onAdsShowFailed.
                                xCallBack?.onFail(adError)
                            }
                        }

                        override fun onAdSourceBiddingAttempt(yAtAdInfo: JPATAdInfo?) {
                            Log.e("wey", "onAdSourceBiddingAttempt")
                        }

                        override fun onAdSourceBiddingFilled(yAtAdInfo: JPATAdInfo?) {
                            Log.e("wey", "onAdSourceBiddingFilled")
                        }

                        override fun onAdSourceBiddingFail(
                            yAtAdInfo: JPATAdInfo?,
                            e: JPAdError?,
                        ) {
                            Log.e("wey", "onAdSourceBiddingFail")
                        }

                        override fun onAdSourceAttempt(yAtAdInfo: JPATAdInfo?) {
                            Log.e("wey", "onAdSourceAttempt")
                        }

                        override fun onAdSourceLoadFilled(yAtAdInfo: JPATAdInfo?) {
                            Log.e("wey", "onAdSourceLoadFilled")
                        }

                        override fun onAdSourceLoadFail(yAtAdInfo: JPATAdInfo?, e: JPAdError?) {
                            Log.e("wey", "onAdSourceLoadFail")
                        }

                    }
                ).builder().load()

        }catch (e:Exception){

        }



    }

    /**
     * 激励视频
     * @param block 关闭时回调ecpm,未获得奖励时为空字符串
     * @param back 激励回调,可为空
     */
    fun showAdvertisement2(
        activity: Activity,
        isGoAttribution: Boolean = true,
        block: (String) -> Unit = {},
        back: JPResultCallBack? = null,
    ) {

        // Set only when position "12" has an entry with a non-null luckId. LuckSource.Builder is
        // given whatever value it ends up with.
        var bean :JPBean? = null
        // When ads are off and isGoAttribution is false, neither this branch nor the load below
        // runs, so no callback fires.
        if (isGoAttribution == true && JPSky.yIsShow == false) {
            back?.onAdClose("", AtadInfoBean(YATAdInfoFactory.create("", null).jpatAdInfo, null))
            return
        }
        // Captured by the callback below, these carry the reward result and its ecpm from onReward
        // to onAdClose.
        var isSuccess = false
        var ecpm = ""
        if (JPSky.yIsShow) {

            JPDetailHelper.findXBeanByPositionId("12")?.let {
                it.luckId?.let { luckId ->
                    bean = JPBean(luckTpyeId = LuckTypeId.REWARD, luckId)

                }
            }

            LuckSource.Builder(activity, bean)
                .setJPResultCallBack(object :
                    JPResultCallBack() {
                    override fun onReward(placementId: String?, atadInfo: AtadInfoBean?, trans_id: String) {
                        isSuccess = true
                        // The SDK value in string form, e.g. "1.5", or "null" if the info or its
                        // ecpm is missing.
                        ecpm = atadInfo?.jpatAdInfo?.ecpm.toString()

                        Log.e("wey", "xv ad is reward verify")
                        // With isGoAttribution true, block receives the ecpm here rather than in
                        // onAdClose, so it runs once per rewarded view.
                        if (isGoAttribution == true) {
                            var p = atadInfo?.jpatAdInfo?.ecpm
                            block(p.toString())
                        }
                        // back hears of the reward after block, so a caller like showReward runs
                        // its own reward handling after any ecpm report.
                        back?.onReward(placementId,atadInfo,trans_id)
                    }

                    override fun onAdClose(placementId: String?, atadInfo: AtadInfoBean?) {
                        // Close passes the ecpm only if onReward arrived before it and attribution
                        // is off. A skipped or unrewarded view passes "".
                        if (isSuccess) {
                            if (!isGoAttribution) {
                                // Example with isGoAttribution false: onReward with ecpm 1.5
                                // stores "1.5", and this close calls block("1.5").
                                block(ecpm)
                            }
                        } else {
                            block("")
                        }
                        // back's close is always forwarded after block, whether or not a reward
                        // arrived.
                        back?.onAdClose(placementId,atadInfo)
                    }

                    // Show events pass straight through to back, with no local state changed.
                    override fun onAdShow(placementId: String?, atadInfo: AtadInfoBean?) {
                        back?.onAdShow(placementId,atadInfo)
                    }
                }).builder().load()
        }
    }

}
