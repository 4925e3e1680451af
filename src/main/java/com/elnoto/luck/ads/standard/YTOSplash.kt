/*
 * Loads a splash ad through TTAdSdk and attaches its view to viewGroup once it has rendered. Load
 * success only stores the ad. Render success stores it again and calls onShow, which swaps the
 * splash view into the container. Closing the ad and a failed load both recycle, which destroys
 * the mediation manager before base cleanup.
 */
package com.elnoto.luck.ads.standard

import android.app.Activity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.elnoto.luck.ads.listener.MATSplashAdListener
import com.elnoto.luck.mode.YATAdInfoFactory
import com.seldemex.luck.listener.JPBaseParams
import com.seldemex.luck.listener.JPPostListener
import com.seldemex.luck.utils.SizeUtil
import com.open.ad.polyunion.util.UIUtils

class YTOSplash(activity: Activity):JPBaseParams(activity) {
    var mATSplashAd: CSJSplashAd? = null
    private val TAG = "topon_Splash"
    /**
     * Base timeout in milliseconds; the load call gets this plus 1000, which is 6000 ms.
     */
    private val mTimeOut = 5000

    override fun onLoad() {
        try {
            JPPostListener.onRequest(luckId)
            val listener = createListener(false)
            val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            mTTAdNative.loadSplashAd(
                AdSlot.Builder()
                    .setCodeId(luckId)
                    .setImageAcceptedSize(SizeUtil.getScreenWidth(activity), 1920)
                    .build(),
                listener as TTAdNative.CSJSplashAdListener,
                mTimeOut + 1000
            )
        }catch (e:Exception){
            JPPostListener.onFail(
                YATAdInfoFactory.createFail(luckId,null),YATAdInfoFactory.create(luckId,null)!!.jpatAdInfo)
            onRecycle()
        }
    }

    override fun onShow() {
        var tmpContainer = viewGroup
        // Does nothing if no ad is held or the container is null, so a call before loading
        // completes has no effect.
        if (mATSplashAd!=null && tmpContainer!= null){
            var splashView   = mATSplashAd!!.splashView
            // The splash view is detached from any earlier parent first, because a view that has a
            // parent cannot be added to another.
            UIUtils.removeFromParent(splashView);
            tmpContainer.removeAllViews()
            tmpContainer.addView(splashView);
        }
    }

    private fun createListener(preload:Boolean=false): MATSplashAdListener? {
        return object : MATSplashAdListener(JPPostListener,luckId,luckTypeId,status,activity::class.java) {
            /**
             * Only stores the ad; display waits for the render callback.
             */
            override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) {
                super.onSplashLoadSuccess(splashAd)
                //开屏不是预加载渲染故不在这个地方展示开屏广告
                mATSplashAd = splashAd
            }

            override fun onSplashRenderSuccess(mSplashAd: CSJSplashAd?) {
                super.onSplashRenderSuccess(mSplashAd)
                mATSplashAd = mSplashAd
                // Showing is driven by render success, so the view is added only once it is ready.
                onShow();
            }

            override fun onSplashAdClose(mSplashAd: CSJSplashAd?, closeType: Int) {
                super.onSplashAdClose(mSplashAd, closeType)
                // Closing the splash releases its mediation resources.
                onRecycle()
            }
        }
    }

    fun preload() {

    }
    override fun onRecycle() {
        // Destroys the mediation manager only when both the ad and its manager exist, then runs
        // base cleanup.
        if (mATSplashAd != null){
            if (mATSplashAd!!.mediationManager!=null) {
                mATSplashAd!!.mediationManager.destroy()
            }
        }
        super.onRecycle()
    }
}
