/*
 * Starts TTAdSdk with mediation and multi-process support, and routes the preloading of configured
 * ad slots by type. init only configures the SDK when it is given parameters, and it logs the
 * start result. preloadAd walks the slot map and sends reward entries to proloadReward and insert
 * entries to proloadInterstitial, both of which have empty bodies.
 */
package com.elnoto.luck

import android.app.Activity
import android.util.Log

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.seldemex.luck.listener.JPResultCallBack
import com.seldemex.luck.listener.LuckHelperFactory
import com.seldemex.luck.mode.LuckHelpParam
import com.solrato.base.data.JPConfig
import com.solrato.base.mode.LuckTypeId

class ToponLuckHelper: LuckHelperFactory {
    /**
     * 初始化
     */
    override fun init(luckParam: LuckHelpParam?) {
        if (luckParam != null) {
            // The custom controller answers the SDK's OAID request with JPConfig.getOAID.
            TTAdSdk.init(luckParam.context, TTAdConfig.Builder()
                .appId(luckParam.appId)
                .useMediation(true)
                .supportMultiProcess(true)
                .customController(getTTCustomController())
                .build())

            // The outcome is only logged; nothing is passed back to the caller.
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    Log.i("ToponLuckHelper", "success")
                }
                override fun fail(code: Int, msg: String?) {
                    Log.i("ToponLuckHelper", "fail: code=$code"+"msg="+msg)
                }
            })
        }
    }

    /**
     * 预加载
     */
    override fun preloadAd(
        context: Activity?,
        mMap: MutableMap<String, LuckTypeId>?,
        adSourceLister: JPResultCallBack?
    ) {
        // A null activity or map makes the call a no-op, and the listener is not notified.
        if(context == null || mMap == null) {
            return
        }
        val iterator = mMap.entries.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Entries whose type is neither REWARD nor INSERT are skipped.
            if (next.value == LuckTypeId.REWARD) {
                proloadReward(next,context,adSourceLister)
            } else if (next.value == LuckTypeId.INSERT) {
                proloadInterstitial(next,context,adSourceLister)
            }
        }
    }

    fun getTTCustomController(): TTCustomController {
        return object : TTCustomController() {
            override fun getDevOaid(): String? {
                return JPConfig.getOAID()
            }
        }
    }

    fun proloadInterstitial(it: Map.Entry<String, LuckTypeId>, context: Activity, adSourceLister: JPResultCallBack?) {
    }

    fun proloadReward(it: Map.Entry<String, LuckTypeId>, context: Activity, adSourceLister: JPResultCallBack?) {
    }
}
