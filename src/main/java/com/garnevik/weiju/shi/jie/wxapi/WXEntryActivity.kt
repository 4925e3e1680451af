package com.garnevik.weiju.shi.jie.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garnevik.weiju.shi.jie.bean.MessageEvent
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.vm.base.AppViewModelStoreOwner
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat delivers its answers here (<package>.wxapi.WXEntryActivity): the auth code of a login or
 * bind (SendAuth) and the return from a mini program. The code goes to the app-wide MainViewModel
 * (wxCode, marked by MMKV wx_code_source for the splash login) and, as MessageEvent, to EventBus.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WmConstans.WX_APPID, false)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        when (resp) {
            is SendAuth.Resp -> if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                MmkvUtil.set(WmConstans.WX_CODE_SOURCE, "wx_entry_activity")
                AppViewModelStoreOwner.get(MainViewModel::class.java, null).wxCode.value = resp.code
                EventBus.getDefault().post(MessageEvent("event_wx_login_success", resp.code))
            } else {
                EventBus.getDefault().post(MessageEvent("event_wx_login_fail"))
            }
            is WXLaunchMiniProgram.Resp -> EventBus.getDefault().post(MessageEvent("event_wx_mini_success", resp.extMsg))
        }
        finish()
    }
}
