/*
 * Feeds WeChat SDK responses into WXEntryActivity the way WeChat delivers them and checks how the
 * app reacts. The tests cover a mini-program answer followed by an auth-code bind from home, a
 * bind refused by the server, and a login from the splash screen. weChatAnswers builds the intent
 * from the response's bundle plus the SDK's message extras and a checksum, and expects the
 * activity to be finishing once launched.
 */
package com.garnevik.weiju.shi.jie.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.dialog.FirstBindDialog
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.ui.splash.SplashActivity
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.tencent.mm.opensdk.channel.a.a as WxChecksum

class WXEntryActivityTest : AppTest() {
    /** WeChat hands its answer to the app's entry activity, signed as WeChat signs it. */
    private fun weChatAnswers(resp: BaseResp) {
        // The response writes its fields into this bundle, which becomes the intent's extras.
        val extras = Bundle().also { resp.toBundle(it) }
        val content = "weixin://sendresp"
        val intent = Intent(ApplicationProvider.getApplicationContext(), WXEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WxChecksum.a(content, 1, "com.tencent.mm"))
        assertTrue(launch(WXEntryActivity::class.java, intent).isFinishing)
    }

    private fun auth(code: String) = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code }

    @Test
    fun `binding WeChat and authorising HFBF from home`() {
        startToHome()
        val user = MmkvUtil.getString("Uid")
        weChatAnswers(WXLaunchMiniProgram.Resp())
        // A mini-program answer before WeChat is bound brings up the first-bind dialog.
        waitFor(10, "the first-bind dialog") { shownDialog() is FirstBindDialog }
        weChatAnswers(auth("bind-code"))
        waitFor(10, "the bind") { MainActivity.mBindWx }
        run(1000)
        // Binding must attach WeChat to the current user, not switch the stored Uid to another
        // account.
        assertEquals("the bind keeps the account", user, MmkvUtil.getString("Uid"))
        // Clearing toasts keeps a toast left from the bind from satisfying the next wait.
        org.robolectric.shadows.ShadowToast.reset()
        weChatAnswers(WXLaunchMiniProgram.Resp())
        waitFor(10, "the authorisation") { toastText() == "绑定成功" }
    }

    @Test
    fun `a refused WeChat bind shows the server's reason`() {
        startToHome()
        // An empty code makes the backend refuse the bind with its reason, which the app shows as
        // a toast.
        weChatAnswers(auth(""))
        waitFor(10, "the refusal") { toastText() == "授权失败" }
    }

    @Test
    fun `logging in with WeChat on the splash stores that account`() {
        launch(SplashActivity::class.java)
        run(500)
        weChatAnswers(auth("login-code"))
        waitFor(15, "the WeChat login") { !MmkvUtil.getString("token").isNullOrEmpty() }
        assertNotEquals("", MmkvUtil.getString("Uid") ?: "")
        // After the login no wx_code_source value remains stored.
        assertEquals("", MmkvUtil.getString("wx_code_source"))
    }
}
