/*
 * Drives MainActivity, reached through AppTest's startToHome, as a user would, and checks what it
 * shows. Tab switching is checked through shown(), which runs the activity and then demands
 * exactly one added, unhidden fragment in R.id.fl_container. The start-up test queues answers on
 * StandIns.backend before the activity starts. It then reads the dialogs, the SPUtils value and
 * the WmConstans field those answers lead to. The two risk tests differ only in how the device is
 * set up before start: an unchanged device must end with the report flag stored in MMKV, while
 * emulator hardware plus ADB must bring the safe-mode toast.
 */
package com.garnevik.weiju.shi.jie.ui

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.dialog.AnnouncementDialog
import com.garnevik.weiju.shi.jie.dialog.WmNewVersionDialog
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ui.makemoney.MakeMoneyFragment
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoFragment2
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import stubs.host.StandIns

class MainActivityTest : AppTest() {
    /**
     * single() throws when no tab page is visible or when more than one is, so each call also
     * asserts that the tabs hide one another.
     */
    private fun MainActivity.shown(): Fragment {
        run(300)
        return supportFragmentManager.fragments.single { it.id == R.id.fl_container && it.isAdded && !it.isHidden }
    }

    /**
     * Collects the texts of all TextView leaves, depth first; leaves of other kinds add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun `each bottom tab opens its page and back again`() {
        val home = startToHome()
        // The class of the page shown at start. The later ll_two tap must bring back this same
        // class, so ll_two is the start page.
        val start = home.shown()::class.java
        home.findViewById<View>(R.id.ll_three).performClick()
        assertTrue(home.shown() is MakeMoneyFragment)
        home.findViewById<View>(R.id.ll_four).performClick()
        assertTrue(home.shown() is CkMineFragment)
        home.findViewById<View>(R.id.ll_one).performClick()
        assertTrue(home.shown() is VideoFragment2)
        home.findViewById<View>(R.id.ll_two).performClick()
        assertEquals(start, home.shown()::class.java)
        home.findViewById<View>(R.id.ll_three).performClick()
        assertTrue(home.shown() is MakeMoneyFragment)
    }

    @Test
    fun `start-up notices and settings from the server`() {
        // The answers are queued before startToHome so that the requests made during start-up
        // receive them.
        StandIns.backend.answerNext("/user-center-web/notice/display", 200, "ok",
            mapOf("id" to "7", "content" to "今晚停机维护", "status" to "TRUE", "displayCnt" to 0, "autoCloseTime" to 0))
        StandIns.backend.answerNext("/app-customer-web/app-update-log/latest", 200, "ok",
            mapOf("appVersion" to 999, "content" to "修复问题", "apkUrl" to "", "force" to false))
        StandIns.backend.answerNext("/app-customer-web/config-info/get-by-config-key", 200, "ok",
            mapOf("configKey" to "retain_unlock_episodes", "configValue" to 3))
        startToHome()
        // Both dialogs must be up at once: the announcement from the notice answer and the version
        // dialog from the answer with appVersion 999.
        waitFor(10, "the notices") { ShadowDialog.getShownDialogs().count { it is AnnouncementDialog || it is WmNewVersionDialog } == 2 }
        val notice = ShadowDialog.getShownDialogs().first { it is AnnouncementDialog }
        assertTrue(texts(notice.window!!.decorView).contains("今晚停机维护"))
        assertEquals(5, SPUtils.getInstance().getInt("openAppKpCnt"))
        assertEquals(3, WmConstans.freeSet)
        // freeSet is a static field that outlives this activity. After checking the 3 from the
        // config answer, the test writes 5 into it.
        WmConstans.freeSet = 5
    }

    @Test
    fun `the risk check reports the device once`() {
        val home = startToHome()
        waitFor(15, "the risk report") { MMKV.defaultMMKV().getBoolean("REPORT_RISK", false) }
        assertEquals(false, home.mViewModel.riskDeviceCheck.value)
        // ?.size keeps a null list from throwing here, but null is not 0, so the assertion also
        // demands that the list exists.
        assertEquals(0, home.mViewModel.riskAdPlatformData.value?.size)
    }

    @Test
    fun `a device with several risk signs switches to safe mode`() {
        ShadowBuild.setHardware("goldfish")
        Settings.Global.putInt(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver,
            Settings.Global.ADB_ENABLED, 1)
        startToHome()
        waitFor(15, "the safe mode") { toastText() == "检测到异常环境，正在启用安全模式..." }
    }
}
