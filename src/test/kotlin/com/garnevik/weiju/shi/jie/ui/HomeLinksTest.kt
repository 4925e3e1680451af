/*
 * Follows links into home: MobPush notifications opened with a path extra, a push intent that
 * launches home over the splash, and payment-return deep links delivered through onNewIntent.
 */
package com.garnevik.weiju.shi.jie.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.invite.InviteNewActivity
import com.garnevik.weiju.shi.jie.ui.splash.SplashActivity
import com.garnevik.weiju.shi.jie.widget.MemberVipDialog
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushNotifyMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HomeLinksTest : HomeTest() {
    /**
     * The path is wrapped in spaces, so navigation succeeds only if the app ignores surrounding
     * whitespace.
     */
    private fun openPush(home: MainActivity, path: String) =
        MobPush.openNotification(home, MobPushNotifyMessage().apply { extrasMap["path"] = " $path " })

    @Test
    fun `MobPush registers the device, and opened notifications go to their screens`() {
        val home = startToHome()
        // Notifications are opened only after the view model reports the registration id as
        // stored.
        waitFor(20, "the registration id on the server") { home.mViewModel.mobRegistrationIdData.value == true }
        openPush(home, "福利中心")
        waitFor(10, "the earn tab") { home.findViewById<View>(R.id.ll_three).isSelected }
        openPush(home, "邀请")
        waitFor(10, "the invite hub") {
            shadowOf(home).nextStartedActivity?.component?.className == InviteNewActivity::class.java.name
        }
    }

    @Test
    fun `a JPush notification opens home over the splash, and only this app's payment return offers VIP`() {
        val splash = launch(SplashActivity::class.java)
        val push = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("JMessageExtra", """{"msg_id":"77","rom_type":1,"n_extras":{"url":"home"}}""")
        val home = launch(MainActivity::class.java, push)
        // Launching home from the push finishes the splash beneath it and leaves no "intent"
        // extra.
        assertTrue("the splash under the push is closed", splash.isFinishing)
        assertEquals(null, home.intent.getStringExtra("intent"))
        // onNewIntent is protected, so it is reached through reflection.
        val onNewIntent = MainActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
        // A payment return with another appsource shows no MemberVipDialog within 1.5 s; only the
        // gxjh_wjsj source opens it.
        onNewIntent.invoke(home, Intent(Intent.ACTION_VIEW, Uri.parse("openapp://pay?appsource=other")))
        run(1500)
        assertEquals(0, ShadowDialog.getShownDialogs().filterIsInstance<MemberVipDialog>().size)
        onNewIntent.invoke(home, Intent(Intent.ACTION_VIEW, Uri.parse("openapp://pay?appsource=gxjh_wjsj")))
        waitDialog(MemberVipDialog::class.java, 5)
    }
}
