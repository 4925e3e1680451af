/*
 * Builds user data for ad requests in two shapes: getPram returns a plain map with user_id and a
 * JSON string of user fields, while getPram2 returns a mediation slot carrying the same fields as
 * separate extras plus that JSON under several keys. Each method first sets a new advertise id in
 * JPSky, which the JSON then includes, so each call replaces the id with one derived from the
 * current time.
 */
package com.elnoto.luck.cache

import android.util.Log

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.czhj.sdk.common.utils.Md5Util
import com.seldemex.luck.utils.Logger
import com.solrato.base.JPSky
import com.solrato.base.data.JPConfig

import java.util.HashMap

import org.json.JSONObject

object AdRewardFaction {


    val logger = Logger.getLogger("AdRewardFaction:")

    fun getPram(): HashMap<String, Any> {
        // Hashes user id, register id, OAID and the current time in milliseconds; the time part
        // changes the input from one call to the next unless two calls share a millisecond.
        JPSky.setAdvertiseId(
            Md5Util.md5(
                JPConfig.getUserId() +
                        JPConfig.getRegisterId() +
                        JPConfig.getOAID() +
                        System.currentTimeMillis()
            )
        )

        val extra = HashMap<String, Any>()

        extra["userId"] = JPConfig.getRegisterId()
        // Prefixing "" turns each value into text, so a null getter result becomes the text
        // "null"; userId is put without it.
        extra["appSource"] = "" + JPConfig.getAppSource()
        extra["cnl"] = "" + JPConfig.getChannel()
        extra["appVersion"] = "" + JPConfig.getVersion()
        extra["advertiseId"] = "" + JPSky.getAdvertiseId()
        extra["uid"] = "" + JPConfig.getUserId()

        val jsonObject = JSONObject(extra).toString()
        val userData = HashMap<String, Any>()

        userData["user_id"] = "" + JPConfig.getRegisterId()
        userData["user_custom_data"] = jsonObject

        Log.d("ToponAPAdManager", "loadRewardAd: $extra")
        return userData

    }

    fun getPram2(): IMediationAdSlot {
        JPSky.setAdvertiseId(
            Md5Util.md5(
                JPConfig.getUserId() +
                        JPConfig.getRegisterId() +
                        JPConfig.getOAID() +
                        System.currentTimeMillis()
            )
        )

        val extra = HashMap<String, Any>()

        extra["userId"] = JPConfig.getRegisterId()
        extra["appSource"] = "" + JPConfig.getAppSource()
        extra["cnl"] = "" + JPConfig.getChannel()
        extra["appVersion"] = "" + JPConfig.getVersion()
        extra["advertiseId"] = "" + JPSky.getAdvertiseId()
        extra["uid"] = "" + JPConfig.getUserId()

        val jsonObject = JSONObject(extra).toString()
        val userData = MediationAdSlot.Builder()

        userData.setExtraObject("userId", "" + JPConfig.getRegisterId())
        userData.setExtraObject("appSource", "" + JPConfig.getAppSource())
        userData.setExtraObject("cnl", "" + JPConfig.getChannel())
        userData.setExtraObject("appVersion", "" + JPConfig.getVersion())
        userData.setExtraObject("advertiseId", "" + JPSky.getAdvertiseId())
        userData.setExtraObject("uid", "" + JPConfig.getUserId())


        userData.setExtraObject("user_id", "" + JPConfig.getRegisterId())
        userData.setExtraObject("user_custom_data", jsonObject)

        // The same JSON string goes under each of these network keys and elnotoExtra, so every
        // listed key gets identical content.
        userData.setExtraObject("pangle", jsonObject)

        userData.setExtraObject("gdt", jsonObject)
        userData.setExtraObject("baidu", jsonObject)
        userData.setExtraObject("ks", jsonObject)

        userData.setExtraObject("elnotoExtra", jsonObject)
        return userData.build() as IMediationAdSlot

    }
}
