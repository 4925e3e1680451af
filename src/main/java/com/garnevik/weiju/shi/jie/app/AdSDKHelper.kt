/*
 * Initializes the ad SDK with mediation and, only after that SDK reports a successful start,
 * initializes and starts the short-drama SDK, then runs the caller's callback. init just forwards
 * to initAdSdk. Both starts are asynchronous, so the callback always comes later and never comes
 * if the ad SDK start fails. The segment info handed to mediation combines JPSky's register id and
 * channel state with fixed values.
 */
package com.garnevik.weiju.shi.jie.app

import android.content.Context
import android.util.Log
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.garnevik.weiju.shi.jie.BuildConfig
import com.solrato.base.JPSky
import java.util.HashMap

object AdSDKHelper {

    const val TAG = "AdSDKHelper"

    fun init(context: Context,siteId: String, callback: () -> Unit) {
        initAdSdk(context,siteId, callback)
    }

    private fun initAdSdk(context: Context,siteId: String, callback: () -> Unit) {
        Log.e(TAG, "TTAdSdk aysnc init start")
        val mediationConfigUserInfoForSegment = MediationConfigUserInfoForSegment()
        mediationConfigUserInfoForSegment.userId = JPSky.getRegisterId().toString()
        mediationConfigUserInfoForSegment.gender = "male"
        mediationConfigUserInfoForSegment.channel = "tt"
        mediationConfigUserInfoForSegment.subChannel = "tt"
        // userValueGroup depends on the build flag: ISPRIV true gives "JLprivate", false gives
        // "JLpublic".
        if (BuildConfig.ISPRIV) {
            mediationConfigUserInfoForSegment.userValueGroup = "JLprivate"
        } else {
            mediationConfigUserInfoForSegment.userValueGroup = "JLpublic"
        }
        val customInfos: MutableMap<String, String> = HashMap()
        customInfos["channelState"] = JPSky.getChannelState().toString()
        mediationConfigUserInfoForSegment.customInfos = customInfos
        // This call only configures the SDK. The drama SDK setup waits for the start result below.
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                .appId(siteId)
                .setMediationConfig(
                    MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(
                            mediationConfigUserInfoForSegment
                        )
                        .build()
                )
                .useMediation(true)
                .debug(false)
                .build()
        )
        //异步启动广告SDK，成功后再初始化短剧SDK
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                val config =
                    DJXSdkConfig.Builder()
                        .debug(false)
                        .build()
                DJXSdk.init(
                    context,
                    "微剧世界/SDK_Setting_5626024.json",
                    config
                )
                // callback runs on every DJXSdk.start result, success or not, so callers cannot
                // assume the drama SDK is ready. success, msg and error are only logged.
                DJXSdk.start { success, msg, error ->
                    Log.d("bdd", "onCreate: $success,$msg,$error")

                    callback()
                }
            }

            // On ad SDK failure only the code and message are logged. callback is not called, so a
            // caller waiting on it gets no signal.
            override fun fail(i: Int, s: String) {
                Log.d("bdd", "onCreate: $i,$s")
            }
        })
    }
}
