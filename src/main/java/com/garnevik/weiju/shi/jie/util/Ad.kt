/*
 * Decides whether an ad may be shown, picks an ad unit, and hands it to LuckSource for loading and
 * display, covering splash, interstitial, native and rewarded ads, plus a random integer helper.
 * Each ad helper first checks JPSky.yIsShow. It then resolves a JPBean from a position id through
 * JPDetailHelper, builds a LuckSource with an anonymous JPResultCallBack, and calls
 * builder().load(). The callbacks forward events to caller-supplied callbacks and update shared
 * flags and counters in WmConstans. Interstitial and rewarded shows both increment
 * WmConstans.adCount and post an AdCountEvent on the Bus once it passes 15.
 */
package com.garnevik.weiju.shi.jie.util

import android.app.Activity
import android.util.Log
import android.view.ViewGroup

import com.blankj.utilcode.util.GsonUtils
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.util.bus.Bus
import com.garnevik.weiju.shi.jie.util.bus.event.AdCountEvent
import com.seldemex.luck.ads.LuckSource
import com.seldemex.luck.ext.APAdManager
import com.seldemex.luck.ext.preload
import com.seldemex.luck.ext.proloadInset
import com.seldemex.luck.ext.proloadReward
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.jpbuts.LogUtils
import com.solrato.base.jpbuts.ToastUtils
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPAdError
import com.solrato.base.mode.JPBean
import com.solrato.base.mode.LuckTypeId

import java.util.Random

/**
 * When JPSky.yIsShow is false, only noReview runs and nothing loads. Otherwise the splash bean
 * comes from the position id returned by JPSky.decode, and a failed lookup still reaches
 * LuckSource.Builder with a null bean. adFinished runs on onFail, onAdLoadFail and onAdClose but
 * not on timeout. An exception thrown inside the try block is caught and reported through
 * noReview.
 */
fun showSplashAd(context: Activity, container: ViewGroup, adFinished: () -> Unit = {}, noReview: () -> Unit = {}, jpResultCallBack: JPResultCallBack?) {
    try{
        if (JPSky.yIsShow.not()) {
            noReview()
            return
        }

        Log.e("wey","begin onAdLoad")
        val conf = JPSky.decode("")
        // ?.run yields null when no bean matches the position; otherwise it yields a SPLASH-typed
        // JPBean carrying that bean's luckId.
        val bean=JPDetailHelper.findXBeanByPositionId(conf)?.run {
            JPBean(LuckTypeId.SPLASH,this.luckId)
        }

        LuckSource.Builder(context, bean)
            .setViewGroup(container)
            .setJPResultCallBack(object : JPResultCallBack() {
                override fun onAdLoadSuccess(luckId: String?) {
                    Log.e("wey", "onAdLoadSuccessonAdLoadSuccess")
                    //成功了 就进行预加载
                    proloadInset(context)
                    proloadReward(context)
                    jpResultCallBack?.onAdLoadSuccess(luckId)
                }

                override fun onAdLoadTimeout() {
                    Log.e("wey", "onAdLoadTimeout")
                    // SHOW_SPLASHAD is set true only in onAdShow, and every timeout, failure and
                    // close path in this callback sets it back to false.
                    WmConstans.SHOW_SPLASHAD = false
                    super.onAdLoadTimeout()
                    jpResultCallBack?.onAdLoadTimeout()
                }

                override fun onFail(adError: JPAdError?) {
                    WmConstans.SHOW_SPLASHAD = false
                    adFinished()
                    jpResultCallBack?.onFail(adError)
                    LogWriteManager.logWrite(
                        "showSplashAd",
                        "onFail" + GsonUtils.toJson(adError)
                    )
                    Log.e("wey", "onAdLoadFail adError" + GsonUtils.toJson(adError))
                }



                override fun onAdLoadFail(placementId: String?, adError: JPAdError?) {
                    WmConstans.SHOW_SPLASHAD = false
                    LogWriteManager.logWrite(
                        "showSplashAd",
                        "onAdLoadFail" + GsonUtils.toJson(adError)
                    )

                    adFinished()
                    // A load failure triggers the same proloadInset and proloadReward calls as
                    // onAdLoadSuccess, so both outcomes start those preloads; onFail does not.
                    proloadInset(context)
                    proloadReward(context)
                    // A load failure reaches the caller as onFail rather than onAdLoadFail, so one
                    // caller handler covers both failure kinds.
                    jpResultCallBack?.onFail(adError)
                    Log.e("wey", "onAdLoadFail placementId=$placementId adError$adError")
                }

                override fun onAdShow(placementId: String?, atadInfo: AtadInfoBean?) {
                    WmConstans.SHOW_SPLASHAD = true
                    jpResultCallBack?.onAdShow(placementId, atadInfo)
                }

                override fun onAdClose(placementId: String?, atadInfo: AtadInfoBean?) {
                    WmConstans.SHOW_SPLASHAD = false

                    adFinished()

                    jpResultCallBack?.onAdClose(placementId, atadInfo)
                }
                override fun onReward(
                    placementId: String?,
                    atadInfo: AtadInfoBean?,
                    trans_id: String
                ) {
                    super.onReward(placementId, atadInfo, trans_id)
                    jpResultCallBack?.onReward(placementId,atadInfo,trans_id)
                }
            })
            .builder()
            .load()
        Log.e("wey","onAdLoad")
    }catch (e:Exception){
        noReview()
        Log.e("wey","onAdLoad Exception"+e.message)
    }

}

/**
 * With isClick true, only an already cached interstitial is shown. Otherwise, when nothing is
 * cached, a fresh INSERT bean for the same position is built and loaded. When ads are disabled, or
 * a click finds no cache, xCallBack gets onAdClose("", null) at once. An exception inside the try
 * block is swallowed, and no callback fires.
 */
fun showInterstitial(
    activity: Activity,
    isClick: Boolean? = false,
    xCallBack: JPResultCallBack? = null
) {
    Log.e("wey", "showInterstitial()")
    if (!JPSky.yIsShow) {
        xCallBack?.onAdClose("", null)
        return
    }
    try {
        val conf = JPSky.decode("")
        var bean = JPDetailHelper.findXBeanByPositionId(conf)?.run {
            // The readiness check picks between the cached INSERT bean and null, and the null case
            // is handled just below.
            if (APAdManager.isAdReadyForInterstitial(this.luckId, activity)) {
                JPBean(type = LuckTypeId.INSERT, this.luckId).also {
                    LogUtils.e("插屏有缓存")
                }
            } else {
                LogUtils.e("插屏无缓存")
                null
            }
        }
        if (bean == null) {
            if (isClick == true) {
                xCallBack?.onAdClose("", null)
                return
            }
            bean = JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.run {
                JPBean(type = LuckTypeId.INSERT, this.luckId)
            }
        }
        // Reached only when the position lookup itself found nothing; the caller gets no callback
        // in that case.
        if(bean == null) return
        // isShow is captured by the callback, so a failure after the ad has appeared is not
        // reported to the caller as a close or a failure.
        var isShow = false
        LuckSource.Builder(activity, bean)
            .setJPResultCallBack(object : JPResultCallBack() {
                override fun onAdLoadSuccess(luckId: String?) {
                    Log.e("wey", "onAdLoadSuccess")
                }

                override fun onAdShow(placementId: String?, atadInfo: AtadInfoBean?) {
                    xCallBack?.onAdShow(placementId, atadInfo)
                    isShow = true
                    // adCount is shared with showAdvertisement2. For example, at 15 this show
                    // makes it 16, which exceeds 15, so it resets to 0 and one AdCountEvent is
                    // posted.
                    WmConstans.adCount++
                    WmConstans.SHOW_Interstitial++
                    Log.d("bdd", "onAdShow: adCount：${WmConstans.adCount}")
                    if (WmConstans.adCount > 15) {
                        WmConstans.adCount = 0
                        Bus.getInstance().sendEvent(AdCountEvent())
                    }
                }

                override fun onAdClose(placementId: String?, atadInfo: AtadInfoBean?) {
                    xCallBack?.onAdClose(placementId, atadInfo)
                    // SHOW_Interstitial goes up in onAdShow and down here, so it tracks
                    // interstitials shown but not yet closed.
                    WmConstans.SHOW_Interstitial--;
                }

                override fun onAdLoadFail(placementId: String?, adError: JPAdError?) {
                    Log.e("wey", "onAdLoadFail")
                    LogWriteManager.logWrite(
                        "showInterstitial",
                        "onAdLoadFail error" + GsonUtils.toJson(adError)
                    )
                    if (!isShow) {
                        // A load failure before any show reaches the caller as a close with an
                        // empty AtadInfoBean, so code waiting on onAdClose can continue.
                        xCallBack?.onAdClose(placementId, AtadInfoBean(null, null))
                    }
                }

                override fun onFail(adError: JPAdError?) {
                    Log.e("wey", "onFail")
                    LogWriteManager.logWrite(
                        "showInterstitial",
                        "onFail error" + GsonUtils.toJson(adError)
                    )
                    if (!isShow) {

                        xCallBack?.onFail(adError)
                    }
                }

                // The bidding and per-source callbacks only log and forward nothing to xCallBack.
                override fun onAdSourceBiddingAttempt(yAtAdInfo: JPATAdInfo?) {
                    Log.e("wey", "onAdSourceBiddingAttempt")
                }

                override fun onAdSourceBiddingFilled(yAtAdInfo: JPATAdInfo?) {
                    Log.e("wey", "onAdSourceBiddingFilled")
                }

                override fun onAdSourceBiddingFail(yAtAdInfo: JPATAdInfo?, e: JPAdError?) {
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

                override fun onReward(
                    placementId: String?,
                    atadInfo: AtadInfoBean?,
                    trans_id: String?
                ) {
                    super.onReward(placementId, atadInfo, trans_id)

                    xCallBack?.onReward(placementId,atadInfo,trans_id)
                }

            }).builder().load()

    } catch (_: Exception) {

    }

}

/**
 * Picks a NATIVE bean in three steps. It first tries a cached ad for positionId, then a cached ad
 * for the position returned by JPSky.decode, and finally an uncached bean for positionId. With
 * isGoAttribution true and ads disabled, it returns silently; with it false and ads disabled, it
 * calls noReview. Close goes to adFinished, while reward and show go to callback.
 */
fun showXNAd(
    activity: Activity,
    viewGroup: ViewGroup,
    positionId: String,
    adFinished: () -> Unit = {},
    noReview: () -> Unit = {},
    isGoAttribution: Boolean? = true,
    callback: JPResultCallBack
) {
    LogUtils.d("showXNAd")
    // isGoAttribution must be non-null, because the !! throws NullPointerException on null.
    if (isGoAttribution!! && !JPSky.yIsShow) return
    if (JPSky.yIsShow) {
        var bean = JPDetailHelper.findXBeanByPositionId(positionId)?.let {
            if (APAdManager.isAdReadyForNative(it.luckId, activity)) {
                LogUtils.e("信息流有缓存--")
                JPBean(LuckTypeId.NATIVE, it.luckId)
            } else null
        }
        if (bean == null) {
            JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.let {
                if (APAdManager.isAdReadyForNative(it.luckId, activity)) {
                    LogUtils.e("信息流有缓存--")
                    bean = JPBean(LuckTypeId.NATIVE, it.luckId)
                    // positionId had no cached ad, so while the fallback position's ad is used, a
                    // NATIVE preload for positionId is started.
                    JPDetailHelper.findXBeanByPositionId(positionId)?.let {
                        preload(activity, mutableMapOf(it.luckId to LuckTypeId.NATIVE))
                    }
                }
            }
        }
        if (bean == null) {
            JPDetailHelper.findXBeanByPositionId(positionId)?.let {
                bean = JPBean(LuckTypeId.NATIVE, it.luckId)
            }
        }
        if(bean == null) return
        // Once a bean is chosen, the fallback position is preloaded no matter which of the three
        // steps produced the bean.
        JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.let {
            preload(activity,mutableMapOf(it.luckId to LuckTypeId.NATIVE))
        }
        LogUtils.d("showXNAd-----")
        LuckSource.Builder(activity, bean)
            .setViewGroup(viewGroup)
            .setJPResultCallBack(object : JPResultCallBack() {
                override fun onAdClose(placementId: String?, atadInfo: AtadInfoBean?) {
                    adFinished()
                }

                override fun onReward(
                    placementId: String?,
                    atadInfo: AtadInfoBean?,
                    trans_id: String
                ) {
                    super.onReward(placementId, atadInfo, trans_id)
                    callback.onReward(placementId, atadInfo, trans_id)
                    Log.d("showXNAd", "onReward ${atadInfo?.jpatAdInfo?.ecpm}")
                }
                override fun onAdShow(placementId: String?, atadInfo: AtadInfoBean?) {
                    super.onAdShow(placementId, atadInfo)
                    callback.onAdShow(placementId,atadInfo)
                    Log.d("showXNAd", "onAdShow ${atadInfo?.jpatAdInfo?.ecpm}")
                }
            })
            .builder()
            .load()
    } else {
        noReview()
    }
}

/**
 * Loads a REWARD ad and reports the outcome to block: the ecpm text when a reward was granted, or
 * an empty string when the ad closes without one. With isGoAttribution true, block gets the ecpm
 * from onReward; with it false, block gets it from onAdClose. When ads are disabled and
 * isGoAttribution is false, nothing runs and no callback fires.
 */
fun showAdvertisement2(
    activity: Activity,
    isGoAttribution: Boolean = true,
    block: (adECPM: String) -> Unit = { },
    callBack: JPResultCallBack? = null

) {
    // With attribution on and ads disabled, the caller gets an immediate close with an empty
    // AtadInfoBean, and block is not called.
    if (isGoAttribution && !JPSky.yIsShow) {
        callBack?.onAdClose("", AtadInfoBean(null, null))
        return
    }
    var isSuccess = false
    var ecpm = ""
    if (JPSky.yIsShow) {
        var bean= JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))
            ?.let {
                if(APAdManager.isAdReadyForReward(it.luckId,activity)){
                    LogUtils.e("激励有缓存--")
                    JPBean(LuckTypeId.REWARD, it.luckId)
                }else null
            }
        // Whenever this position yields a non-null luckId, bean is rebuilt here as a REWARD JPBean
        // with that id, whatever the cache check above returned.
        JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.let {
            it.luckId?.let {luckId->
                bean = JPBean(LuckTypeId.REWARD, luckId)
            }
        }



        LuckSource.Builder(activity, bean)
            .setJPResultCallBack(object : JPResultCallBack() {

                override fun onReward(
                    placementId: String?,
                    atadInfo: AtadInfoBean?,
                    trans_id: String
                ) {
                    isSuccess = true
                    // Kotlin's toString on a null ecpm gives the text "null", so ecpm and block
                    // can receive "null" rather than an empty string.
                    ecpm = atadInfo?.jpatAdInfo?.ecpm.toString()
                    Log.e("wey", "xv ad is reward verify")
                    if (isGoAttribution) {
                        block(atadInfo?.jpatAdInfo?.ecpm.toString())
                    }
                    callBack?.onReward(placementId, atadInfo, trans_id)

                }

                override fun onAdClose(placementId: String?, atadInfo: AtadInfoBean?) {
                    // isSuccess separates a rewarded close from an early exit; an early exit sends
                    // block an empty string as the no-reward signal.
                    if (isSuccess) {
                        // With attribution on, onReward has already handed block the ecpm.
                        if (!isGoAttribution) block(ecpm)
                    } else {
                        block("")
                    }
                    callBack?.onAdClose(placementId, atadInfo)
                    // SHOW_ADVERTISEMENT is true only between onAdShow and the next close,
                    // failure, load failure or timeout.
                    WmConstans.SHOW_ADVERTISEMENT = false
                }

                override fun onFail(adError: JPAdError?) {
                    super.onFail(adError)
                    callBack?.onFail(adError)
                    WmConstans.SHOW_ADVERTISEMENT = false
                    LogWriteManager.logWrite(
                        "showAdvertisement",
                        "adError error" + GsonUtils.toJson(adError)
                    )
                }

                // A load failure only logs and clears the flag; callBack is not notified on this
                // path.
                override fun onAdLoadFail(placementId: String?, adError: JPAdError?) {
                    super.onAdLoadFail(placementId, adError)
                    WmConstans.SHOW_ADVERTISEMENT = false
                    LogWriteManager.logWrite(
                        "showAdvertisement",
                        "onAdLoadFail error" + GsonUtils.toJson(adError)
                    )
                }

                override fun onAdShow(placementId: String?, atadInfo: AtadInfoBean?) {

                    ToastUtils.showShort("观看完整视频领取奖励，请勿退出！")
                    Log.d("bdd", "onAdShow:${atadInfo?.jpatAdInfo?.networkFirmId}")
                    callBack?.onAdShow(placementId, atadInfo)
                    WmConstans.SHOW_ADVERTISEMENT = true
                    // adCount is shared with showInterstitial, so the AdCountEvent threshold
                    // counts rewarded and interstitial shows together.
                    WmConstans.adCount++
                    Log.d("bdd", "onAdShow: adCount：${WmConstans.adCount}")
                    if (WmConstans.adCount > 15) {
                        WmConstans.adCount = 0
                        Bus.getInstance().sendEvent(AdCountEvent())
                    }

                }

                override fun onAdLoadTimeout() {
                    super.onAdLoadTimeout()
                    WmConstans.SHOW_ADVERTISEMENT = false
                    ToastUtils.showShort("广告请求超时！")

                    callBack?.onAdLoadTimeout()

                }
            })
            .builder()
            .load()
    }

}



/**
 * 生成随机数
 */
fun generateRandomNumberInRange(a: Int, b: Int): Int {
    val random = Random()
    // nextInt(b - a + 1) gives 0 to b - a, so the result lies in a..b inclusive; for example, a =
    // 3 and b = 5 gives nextInt(3) + 3, which is 3, 4 or 5. If b < a, the bound is not positive
    // and nextInt throws IllegalArgumentException.
    return random.nextInt(b - a + 1) + a
}
