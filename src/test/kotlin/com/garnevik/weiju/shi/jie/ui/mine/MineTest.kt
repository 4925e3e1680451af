/*
 * Drives the app's mine tab and the screens it opens under Robolectric, against the app's backend.
 * mineTab brings the app to its home screen, runs an optional hook, taps the tab button and
 * returns the root view of the only CkMineFragment. Because the hook runs before the tab opens,
 * the backend calls it makes are in place before the tab first loads its data. started drains the
 * application's queue of started-activity intents until one matches, and tapRow clicks a settings
 * row by its label. The three tests chain these helpers to check the account header, settings,
 * feedback, the about page, logout, the log viewer and the code-gated device info screen.
 */
package com.garnevik.weiju.shi.jie.ui.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.AppUtils
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.gg.WmAC
import com.garnevik.weiju.shi.jie.ui.CheckAppActivity
import com.garnevik.weiju.shi.jie.ui.CheckUserActivity
import com.garnevik.weiju.shi.jie.ui.H5WebViewActivity
import com.garnevik.weiju.shi.jie.ui.invite.BackendUser
import com.garnevik.weiju.shi.jie.ui.invite.InviteNewActivity
import com.garnevik.weiju.shi.jie.ui.invite.texts
import com.garnevik.weiju.shi.jie.ui.invite.toast
import com.garnevik.weiju.shi.jie.ui.splash.SplashActivity
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoAcquisitionActivity
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoHistoryActivity
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.solrato.base.JPSky
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MineTest : AppTest() {
    private fun mineTab(before: () -> Unit = {}): View {
        val home = startToHome()
        before()
        home.findViewById<View>(R.id.ll_message).performClick()
        run(300)
        // single() fails the test when the tab's fragment is missing or present more than once.
        return home.supportFragmentManager.fragments.filterIsInstance<CkMineFragment>().single().requireView()
    }

    /** The next intent the app sent to start an activity that matches [match]. */
    private fun started(what: String, match: (Intent) -> Boolean): Intent {
        // Each poll removes the next intent from the shadow application's queue, so intents that
        // do not match are consumed, and a later started call can no longer see them.
        var next: Intent? = null
        waitFor(10, what) {
            next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            next?.let(match) == true
        }
        // When the wait ends, next holds the last intent polled, which is the one that matched.
        return next!!
    }

    /** Taps the settings row named [name] in the mine tab's list. */
    private fun tapRow(mine: View, name: String) {
        val rows = mine.findViewById<RecyclerView>(R.id.rv_personal_setting_recycleView)
        // Only rows the RecyclerView has laid out as children are searched, so a row outside the
        // laid-out range is not found and first throws.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_personal_setting_type).text == name }
        // Clicks the inner content layout when it has a listener and otherwise the row itself,
        // whichever of the two carries the click handling.
        row.findViewById<View>(R.id.layout_content).takeIf { it.hasOnClickListeners() }?.performClick() ?: row.performClick()
    }

    @Test
    fun `the mine tab shows my id, balance and WeChat name and opens history, followed dramas, QQ group and agreements`() {
        var me: BackendUser? = null
        // The hook runs after home is reached but before the tab opens. Acting with the stored
        // token, it binds WeChat with a code and completes task 1014, so the tab's first load
        // already sees a nickname and coins.
        val mine = mineTab {
            me = BackendUser(MmkvUtil.getString("token")!!)
            me!!.call("user/v1/bindWx", """{"code":"c1"}""")
            me!!.call("user/v1/task/done", """{"rewardType":"1014"}""")
        }
        // the tab's own ad reports earn coins after the balance came; coming back to the tab reloads it
        val home = mine.context as android.app.Activity
        run(3000)
        home.findViewById<View>(R.id.ll_home).performClick()
        run(1500)
        home.findViewById<View>(R.id.ll_message).performClick()
        // The expected text is the account's totalCoinRmb read as a Float and followed by 元. The
        // match therefore follows the Float's string form, for example 0.14, not 0.140.
        waitFor(10, "my balance") { mine.findViewById<TextView>(R.id.tv_account_a).text.toString() == "${me!!.account["totalCoinRmb"].asFloat}元" }
        val account = me!!.account
        assertEquals("UID:${MmkvUtil.getString("Uid")}", mine.findViewById<TextView>(R.id.tv_userId).text)
        assertEquals(account["nick"].asString, mine.findViewById<TextView>(R.id.tv_user_wx_name).text)
        // The WeChat photo row shows only once WeChat is bound; the second test checks the guest
        // case, where it is gone.
        assertTrue(mine.findViewById<View>(R.id.mine_rl_photo_wx).isShown)

        mine.findViewById<View>(R.id.ll_history_more).performClick()
        started("history") { it.component?.className == VideoHistoryActivity::class.java.name }
        mine.findViewById<View>(R.id.ll_wd_wdzj).performClick()
        started("followed dramas") { it.component?.className == VideoAcquisitionActivity::class.java.name }
        mine.findViewById<View>(R.id.ll_qqjq).performClick()
        // The QQ group is opened by an intent whose data string is the configured group key, not
        // by a component, so the match is on dataString.
        started("the QQ group") { it.dataString == "stand-in-group-key" }
        tapRow(mine, "隐私政策")
        val page = started("the privacy policy") { it.component?.className == H5WebViewActivity::class.java.name }
        // The privacy page opens in the web view activity, with its address passed in the url
        // extra.
        assertTrue(page.getStringExtra("url")!!.endsWith("privacy_agreement.html"))
    }

    @Test
    fun `settings keep the switches, take feedback, show version and oaid, and log out to splash`() {
        val mine = mineTab()
        assertEquals(View.GONE, mine.findViewById<View>(R.id.mine_rl_photo_wx).visibility) // a guest has no WeChat bound
        mine.findViewById<View>(R.id.ic_seting).performClick()
        val settings = nextStarted(MineSettingActivity::class.java)
        // Turning both switches off must clear push in the WmAC singleton. A freshly launched
        // settings screen must then show the switch unchecked, which proves the choice was stored
        // and not only held by the view.
        settings.findViewById<CheckBox>(R.id.cb_switch).performClick()
        settings.findViewById<CheckBox>(R.id.switch_message_notification).performClick()
        assertFalse(WmAC.getInstance().push)
        assertFalse(launch(MineSettingActivity::class.java).findViewById<CheckBox>(R.id.cb_switch).isChecked)

        settings.findViewById<View>(R.id.rl_version).performClick()
        // The input and the button are both looked up on the dialog currently shown; the text has
        // to be set before the positive button is pressed.
        shownDialog()!!.findViewById<EditText>(R.id.tv_message).setText("更多剧")
        shownDialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        waitFor(5, "the thanks") { toast() == "您的建议已提交" }
        // The backend keeps each feedback body as JSON text, so a containment check finds the
        // typed message inside it.
        waitFor(10, "the feedback at the backend") { stubs.host.StandIns.backend.feedback.any { "更多剧" in it } }

        tapRow(mine, "版本信息")
        val about = nextStarted(WmAboutUsActivity::class.java)
        assertEquals("V${AppUtils.getAppVersionName()}", about.findViewById<TextView>(R.id.tv_version).text)
        // The OAID line stays hidden until the version text is tapped once.
        assertEquals(View.GONE, about.findViewById<View>(R.id.tv_oaid).visibility)
        about.findViewById<View>(R.id.tv_version).performClick()
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.tv_oaid).visibility)
        assertEquals("oaid=${JPSky.getOaid()}", about.findViewById<TextView>(R.id.tv_oaid).text)

        settings.findViewById<View>(R.id.rl_quit).performClick()
        shownDialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        // After logout the token reads back as an empty string.
        assertEquals("", MmkvUtil.getString("token"))
        // getBooleanExtra falls back to false, so this assert passes only if the splash intent
        // really carries isQuitLogin set to true.
        assertTrue(started("splash") { it.component?.className == SplashActivity::class.java.name }.getBooleanExtra("isQuitLogin", false))
    }

    @Test
    fun `the log viewer lists the app's errors, and device info opens only with the right code`() {
        startToHome()
        val hub = launch(InviteNewActivity::class.java) // binding my own code fails, and the app logs that
        waitFor(10, "the invite code") { hub.findViewById<TextView>(R.id.inviteCode).text.startsWith("W") }
        hub.findViewById<View>(R.id.inputCode).performClick()
        // Entering the user's own invite code makes the backend refuse the bind, because it
        // rejects an inviter equal to the user.
        shownDialog()!!.findViewById<EditText>(R.id.editEt).setText(hub.findViewById<TextView>(R.id.inviteCode).text)
        shownDialog()!!.findViewById<View>(R.id.submit).performClick()
        waitFor(10, "the refusal") { toast() == "邀请码无效" }
        val settings = launch(MineSettingActivity::class.java)
        // The log viewer opens on a long press of the debug text, not on a tap.
        settings.findViewById<View>(R.id.debugTv).performLongClick()
        val logs = nextStarted(CheckAppActivity::class.java)
        waitFor(10, "the log") { texts(logs.findViewById(R.id.recyclerView)).any { "postBindFriend error" in it } }

        logs.findViewById<View>(R.id.tv_titleTv).performLongClick()
        val code = shownDialog()!!.findViewById<ViewGroup>(R.id.verificationcodeview)
        // The code view must hold exactly one EditText among its direct children; single() fails
        // otherwise.
        val input = (0 until code.childCount).map { code.getChildAt(it) }.filterIsInstance<EditText>().single()
        input.setText("1234")
        run(300)
        // The sequence drains every queued intent of the log screen until it returns null, and
        // none of them may open the device info screen after the wrong code.
        assertTrue(generateSequence { shadowOf(logs).nextStartedActivity }.none { it.component?.className == CheckUserActivity::class.java.name })
        input.setText("7259")
        // Setting the accepted code is enough to open the screen, without pressing any button.
        val info = nextStarted(CheckUserActivity::class.java)
        assertEquals(MmkvUtil.getString("token"), info.findViewById<TextView>(R.id.userTokenTv).text)
        assertEquals(JPSky.getUserId(), info.findViewById<TextView>(R.id.userIdTv).text)
    }
}
