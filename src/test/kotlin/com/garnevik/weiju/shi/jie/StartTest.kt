/*
 * Starts the app from the splash and checks what each server answer leads to: a normal first
 * start, declining the agreement, a banned device, an expired login and a refused ad check. Each
 * test queues one answer for one path with StandIns.backend.answerNext before the call that
 * reaches it, then runs the looper until the app's state changes.
 */
package com.garnevik.weiju.shi.jie

import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.config.CkAppConfig
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.ui.splash.SplashActivity
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.solrato.base.jputs.JPActivityUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubs.host.StandIns

class StartTest : AppTest() {
    /**
     * A getter, so each test reads the application of its own run rather than one captured
     * earlier.
     */
    private val app get() = ApplicationProvider.getApplicationContext<CkMyApplication>()

    @Test
    fun `agreeing at first start registers the device, logs the guest in and opens home once`() {
        val home = startToHome()
        assertNotNull(GlobalContext.getOrNull())
        assertNotNull(app.db)
        // At least one notification has been posted by the time home opens.
        assertFalse(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.isEmpty())
        assertFalse(CkMyApplication.fid.isEmpty() || CkMyApplication.iid.isEmpty())
        assertFalse(MmkvUtil.getString("token").isNullOrEmpty())
        assertFalse(MmkvUtil.getString("Uid").isNullOrEmpty())
        // After three more seconds home is still the current activity and nothing else has been
        // started, so home opened only once.
        run(3000)
        assertEquals(home, JPActivityUtil.getInstance().currentActivity())
        assertEquals(null, shadowOf(home.application).nextStartedActivity)
    }

    @Test
    fun `declining the agreement closes the app`() {
        // Saved as not agreed so that the splash shows the agreement dialog.
        CkAppConfig.saveAgreement(false)
        val splash = launch(SplashActivity::class.java)
        waitFor(10, "the agreement") { shownDialog()?.findViewById<View>(R.id.tv_no_agree) != null }
        shownDialog()!!.findViewById<View>(R.id.tv_no_agree).performClick()
        // The splash is already finishing when the click returns, with no looper run in between.
        assertTrue(splash.isFinishing)
        assertFalse(CkAppConfig.isAgree())
    }

    @Test
    fun `a banned device is told so at guest login and gets no token`() {
        // Queued before launch so that it answers the guest login made after the agreement is
        // accepted.
        StandIns.backend.answerNext("/user/v1/loginById", 5002, "该用户已被禁用", null)
        launch(SplashActivity::class.java)
        waitFor(10, "the agreement") { shownDialog()?.findViewById<View>(R.id.tv_agree) != null }
        shownDialog()!!.findViewById<View>(R.id.tv_agree).performClick()
        // The toast carries the code 5002 as its text, not the message.
        waitFor(15, "the refusal") { toastText() == "5002" }
        assertTrue(MmkvUtil.getString("token").isNullOrEmpty())
    }

    @Test
    fun `an expired login sends the user back to the splash with the token cleared`() {
        val home = startToHome()
        // The 501 answer goes to the account request that the next line makes.
        StandIns.backend.answerNext("/user/v1/account/getUserAccount", 501, "登录已失效", null)
        home.mViewModel.getUserAccount()
        waitFor(10, "the splash") { shadowOf(home.application).peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name }
        // The splash intent carries isQuitLogin true, and the token is left as an empty string.
        assertTrue(shadowOf(home.application).peekNextStartedActivity().getBooleanExtra("isQuitLogin", false))
        assertEquals("", MmkvUtil.getString("token"))
    }

    @Test
    fun `a risky device at the ad check turns ads off instead of failing`() {
        val home = startToHome()
        // A 5000 answer at the ad check must end with adLoadCheck set to 2, not with an error.
        StandIns.backend.answerNext("/user/v1/adLoadCheck", 5000, "设备异常", null)
        home.checkAd()
        waitFor(10, "the ad check") { MainActivity.adLoadCheck == 2 }
    }
}
