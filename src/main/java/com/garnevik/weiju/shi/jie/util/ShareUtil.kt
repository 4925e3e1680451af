package com.garnevik.weiju.shi.jie.util

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object ShareUtil {
    /** Shares the web page [url] with [title] and [desc] to a WeChat chat. */
    fun shareWeChat(activity: Activity, url: String, title: String, desc: String) {
        val api = WXAPIFactory.createWXAPI(activity, WmConstans.WX_APPID, true)
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("请先安装微信")
            return
        }
        val msg = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url })
        msg.title = title
        msg.description = desc
        val req = SendMessageToWX.Req()
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
}
