/*
 * Builds tracking events as JSON. Each event method gathers its own fields and passes them through
 * getJson, which adds device, user and channel identity from JPSky plus a session object. The
 * method then stamps type and event_cd. The view, click, sign-in and page methods write the result
 * to the log under tag "hh". The string constants are page names that callers pass as the page
 * argument.
 */
package com.garnevik.weiju.shi.jie.app

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.solrato.base.JPSky
import org.json.JSONException
import org.json.JSONObject

object Analytics {

    const val home_page = "home_page"
    const val member_page = "member_page"
    const val get_page = "get_page"
    const val video_page = "video_page"
    const val money_page = "money_page"
    const val mine_page = "mine_page"
    const val PERSON_ACHIEVEMENT = "person_achievement"

    fun startApp() {

        LogUtils.e("Analytics-start")
        //启动app
        try {
            // type and event_cd are put after getJson, so they replace any same-named keys from
            // the identity fields or the caller's data.
            val json = getJson(JSONObject())
            json.put("type", "ubh")
            json.put("event_cd", "100000")
            LogUtils.e("Analytics-end")
        } catch (e: JSONException) {
            LogUtils.e("Analytics-start"+e.printStackTrace())
        }

    }


    fun view_show(page: String, view: String) {
        try {
            val data = JSONObject()
            data.putOpt("page", page)
            data.putOpt("view", view)
            val json = getJson(data)
            json.put("type", "view")
            json.put("event_cd", "900301")
            Log.i("hh", json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * location defaults to "0". An explicit null makes putOpt skip the key, so
     * view_click("home_page", "banner", "item", null) yields page, view and sub_view but no
     * location.
     */
    fun view_click(page: String, view: String, sub_view: String, location: String? = "0") {
        try {
            val data = JSONObject()
            data.putOpt("page", page)
            data.putOpt("view", view)
            data.putOpt("sub_view", sub_view)
            data.putOpt("location", location)
            val json = getJson(data)
            json.put("type", "click")
            json.put("event_cd", "900302")
            Log.i("hh", json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //签到
    fun sign_in(jsonObject: JSONObject) {
        try {
            val json = getJson(jsonObject)
            json.put("type", "ubh")
            json.put("event_cd", "200104")
            Log.i("hh", json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //页面统计
    fun page_show(page: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.putOpt("page", page)
            val json = getJson(jsonObject)
            json.put("type", "view")
            json.put("event_cd", "900201")
            Log.i("hh", json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //绑定微信
    fun user_bind_wechat(open_id: String, unionid: String) {
        LogUtils.e("Analytics-start")
        try {
            val data = JSONObject()
            data.putOpt("open_id", open_id)
            data.putOpt("unionid", unionid)
            // bind_time is the epoch time in milliseconds at the moment of the call, stored as a
            // string.
            data.putOpt("bind_time", System.currentTimeMillis().toString())
            val json = getJson(data)
            json.put("type", "ubh")
            json.put("event_cd", "100102")
        } catch (e: JSONException) {
            LogUtils.e("Analytics-start"+e.printStackTrace())
        }
    }

    /**
     * Returns a new object holding the identity fields, then session, then every key of
     * jsonObject. Caller keys are put last, so a caller key such as "channel" overwrites the JPSky
     * value. If a JSONException is thrown, filling stops and the partly filled object is still
     * returned.
     */
    fun getJson(jsonObject: JSONObject): JSONObject {
        val mainJson = JSONObject()
        val session = JSONObject()
        try {
            // In Android's org.json, put with a null value stores nothing, so a missing JPSky
            // value just leaves that field out.
            mainJson.put("fingerprint", JPSky.getFingerprint())
            mainJson.put("oaid", JPSky.getOaid())
            mainJson.put("user_id", JPSky.getUserId())
            mainJson.put("app_source", JPSky.getAppSource())
            mainJson.put("channel", JPSky.getCnl())
            mainJson.put("fid", JPSky.getRegisterId())
            mainJson.put("aid", JPSky.getAdPlan())
            mainJson.put("adx_id", JPSky.getAdXId())
            // Inside this object, javaClass is Analytics, so this yields
            // com.garnevik.weiju.shi.jie.app.Analytics.
            val javaClass = javaClass.canonicalName
            session.put("ad_page",javaClass )
            mainJson.put("session", session)
            for (key in jsonObject.keys()) {
                mainJson.put(key, jsonObject.opt(key))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return mainJson
    }
}
