/*
 * Exercises the earn tab of MainActivity, opened by ll_three, against the backend. earnTab() is
 * the shared entry point: it waits until both the drama task text and the coin balance are filled.
 * Other tabs keep views with the same ids, so shown() picks the instance that is on screen.
 * coins() parses the balance with toInt, which throws on anything that is not a number, so it is
 * only called after earnTab's wait. The tests cover the sign strip and pull to refresh, signing in
 * once, the task buttons and the red-packet rain.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.dialog.RedBag2DialogWm
import com.garnevik.weiju.shi.jie.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The earn tab as MainActivity shows it, against the backend stand-in and the ad stand-ins. */
class MakeMoneyTest : AppTest() {

    /** Home, then the earn tab tapped, loaded. */
    private fun earnTab(): MainActivity {
        val home = startToHome()
        run(1500)
        home.findViewById<View>(R.id.ll_three).performClick()
        waitFor(20, "the daily tasks") { text(home, R.id.tv_watch_tv_process).startsWith("观看剧集") && text(home, R.id.tv_money_jb).toIntOrNull() != null }
        return home
    }

    /** The view with [id] that is on screen (other tabs' pages keep views with the same id). */
    private fun shown(v: View, id: Int): View? = if (v.id == id && v.isShown) v else
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), id) } }

    private fun text(a: MainActivity, id: Int) = a.findViewById<TextView>(id)?.text?.toString() ?: ""
    private fun coins(a: MainActivity) = text(a, R.id.tv_money_jb).toInt()

    @Test
    fun `earn tab shows the 7-day sign strip, the tasks and the balance, and pulls to refresh`() {
        val home = earnTab()
        assertEquals(7, home.findViewById<RecyclerView>(R.id.red_RecycleView).adapter!!.itemCount)
        assertEquals("观看剧集 0/10", text(home, R.id.tv_watch_tv_process))
        assertEquals("去完成", text(home, R.id.btn_watch_tv))
        assertEquals("领取", text(home, R.id.btn_watch_ad))
        assertEquals("领取", text(home, R.id.btn_daily_task))
        // the page fills the tab: balance, sign-in and tasks are on screen
        for (id in listOf(R.id.tv_money_jb, R.id.tv_money_lkqd, R.id.btn_watch_tv)) assertTrue(shown(home.window.decorView, id)!!.getGlobalVisibleRect(android.graphics.Rect()))
        // this build has no share (ISHAVE off): its rows are hidden with the QR-code and WeChat entries they hold
        for (id in listOf(R.id.qrCodell, R.id.shareWx)) assertNull(shown(home.window.decorView, id))
        // an episode unlocked elsewhere (told to the backend) shows in the tasks and the balance after a pull on the page
        val before = coins(home)
        com.garnevik.weiju.shi.jie.ui.invite.BackendUser(com.garnevik.weiju.shi.jie.util.MmkvUtil.getString("token")!!).call("user/v1/task/done", """{"rewardType":"1115"}""")
        // The drag starts 10 pixels inside the top-left corner of tv_money_count, in window
        // coordinates, which is what dispatchTouchEvent on the activity expects.
        val at = IntArray(2).also { shown(home.window.decorView, R.id.tv_money_count)!!.getLocationInWindow(it) }
        // Every event has a down time and event time of 0 and a metaState of 0; only the action
        // and y change.
        fun touch(action: Int, dy: Int) = home.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + 10f, at[1] + 10f + dy, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, 0)
        // Ten moves of 40 pixels each drag the page 400 pixels down before the finger lifts.
        for (dy in 40..400 step 40) touch(android.view.MotionEvent.ACTION_MOVE, dy)
        touch(android.view.MotionEvent.ACTION_UP, 400)
        // The unlock reported through the backend must show as 1 of 15 once the pull has re-read
        // the tasks.
        waitFor(30, "the re-read daily tasks") { text(home, R.id.tv_take_video_process) == "解锁剧集 1/15" }
        waitFor(10, "the refreshed balance") { coins(home) >= before + 1000 }
    }

    @Test
    fun `signing in plays the reward ad, credits the day's coins once and marks the day`() {
        val home = earnTab()
        val before = coins(home)
        home.findViewById<View>(R.id.tv_money_lkqd).performClick()
        waitFor(20, "the sign reward") { shownDialog() is RedBag2DialogWm }
        waitFor(10, "the signed day") { text(home, R.id.tv_money_day) == "1" }
        waitFor(10, "the new balance") { coins(home) >= before + 1000 }
        // A second tap on the same day must not credit again; only the already-signed toast
        // follows.
        home.findViewById<View>(R.id.tv_money_lkqd).performClick()
        run(500)
        assertEquals("今天已经签到~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `task rewards - watch an ad, daily login - pay once, drama tasks send the user to watch`() {
        val home = earnTab()
        val before = coins(home)
        run(1100) // past the fast-click guard the tab switch armed
        home.findViewById<View>(R.id.btn_watch_ad).performClick()
        waitFor(20, "the ad task reward") { shownDialog() is RedBag2DialogWm }
        shownDialog()!!.dismiss()
        // Each later tap waits 2100 first so that the fast-click guard does not swallow it.
        run(2100)
        home.findViewById<View>(R.id.btn_daily_task).performClick()
        waitFor(20, "the login task done") { text(home, R.id.btn_daily_task) == "明日再来" }
        // The combined payout of the ad task and the login task must exceed 2000.
        waitFor(10, "the new balance") { coins(home) > before + 2000 }
        var posted: Any? = null
        // An anonymous subscriber for any String event. EventBus delivers in the posting thread by
        // default, so posted is already set when performClick returns.
        val spy = object { @org.greenrobot.eventbus.Subscribe fun on(s: String) { posted = s } }
        org.greenrobot.eventbus.EventBus.getDefault().register(spy)
        run(2100)
        home.findViewById<View>(R.id.btn_watch_tv).performClick()
        assertEquals("go_to_watch_tv", posted)
        // The spy is unregistered so it stays out of later tests that post on the default bus.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(spy)
    }

    @Test
    fun `red-packet rain from the earn tab - packets fall over the page and a caught one ends in the reward dialog`() {
        val home = earnTab()
        home.findViewById<View>(R.id.btn_red_envelope_rain).performClick()
        val rain = shown(home.window.decorView, R.id.redRain) as android.view.ViewGroup
        // A packet counts only once the rain view has a height, so the click below lands on a
        // laid-out child.
        waitFor(10, "a falling packet") { rain.height > 0 && rain.childCount > 0 }
        rain.getChildAt(0).performClick()
        waitFor(15, "the rain's reward") { shownDialog() is com.garnevik.weiju.shi.jie.dialog.NewPeopleDialogWm }
    }
}
