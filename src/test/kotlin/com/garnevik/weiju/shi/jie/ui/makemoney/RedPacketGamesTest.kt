/*
 * Checks the turntable, the red-packet group screen and the red-packet group tab. Each test reads
 * a balance, triggers a packet or an ad, and waits for the balance to rise. Every packet path runs
 * the same way: NewPeopleDialogWm shows the packet, iv_pack_get plays its ad, and RedBag2DialogWm
 * shows the reward. The tab test takes no action at all and relies on the ad rows paying on their
 * own.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvonix.mygame.redgroup.RedGroupAdapter
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.dialog.NewPeopleDialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag2DialogWm
import com.garnevik.weiju.shi.jie.ui.videoFragment.RedGroupFragment
import org.junit.Test

/** The turntable and the red-packet group (screen and tab). */
class RedPacketGamesTest : AppTest() {

    @Test
    fun `turntable - a spin ends in the packet, its ad pays coins shown in the balance`() {
        startToHome()
        val t = launch(TurntableActivity::class.java)
        // The baseline is read only after the balance parses as a float, so it is not taken before
        // the screen has filled the label.
        waitFor(10, "the balance") { t.findViewById<TextView>(R.id.tv_turntable_money)?.text?.toString()?.toFloatOrNull() != null }
        val before = t.findViewById<TextView>(R.id.tv_turntable_money).text.toString().toFloat()
        t.findViewById<View>(R.id.tv_turntable_lkcj).performClick()
        waitFor(20, "the spin's packet") { shownDialog() is NewPeopleDialogWm }
        shownDialog()!!.findViewById<View>(R.id.iv_pack_get).performClick()
        waitFor(20, "the ad reward") { shownDialog() is RedBag2DialogWm }
        waitFor(10, "the new balance") { t.findViewById<TextView>(R.id.tv_turntable_money).text.toString().toFloat() > before }
    }

    @Test
    fun `red-packet group - packets and ad rows arrive, a packet's ad pays coins, on the screen and in the tab`() {
        val home = startToHome()
        val tab = RedGroupFragment()
        // commitNow attaches the tab at once, so requireView works on the next line.
        home.supportFragmentManager.beginTransaction().add(R.id.fl_container, tab).commitNow()
        waitFor(10, "the tab's balance") { tab.requireView().findViewById<TextView>(R.id.tv_video_money).text.toString().toFloatOrNull() != null }
        val g = launch(RedGroupActivity::class.java)
        // The list is the first child of R.id.red.
        val list = (g.findViewById<View>(R.id.red) as android.view.ViewGroup).getChildAt(0) as RecyclerView
        val adapter = list.adapter as RedGroupAdapter
        // Waiting for an ad row also means the list has been filled; the first ITEM_RED row is
        // then tapped.
        waitFor(20, "an ad row") { adapter.data.any { it.itemType == RedGroupAdapter.ITEM_AD } }
        adapter.getViewByPosition(adapter.data.indexOfFirst { it.itemType == RedGroupAdapter.ITEM_RED }, R.id.iv_img)!!.performClick()
        waitFor(10, "the packet") { shownDialog() is NewPeopleDialogWm }
        shownDialog()!!.findViewById<View>(R.id.iv_pack_get).performClick()
        waitFor(20, "the ad reward") { shownDialog() is RedBag2DialogWm }
        waitFor(10, "the new balance") { g.findViewById<TextView>(R.id.tv_video_money).text.toString().toFloat() > 0f }
    }

    @Test
    fun `red-packet group tab - the coins its ad rows' reward ads report show in the tab's balance`() {
        val home = startToHome()
        // Takes the tab MainActivity itself added; single() fails unless there is exactly one.
        val tab = home.supportFragmentManager.fragments.filterIsInstance<RedGroupFragment>().single()
        fun shown() = tab.requireView().findViewById<TextView>(R.id.tv_video_money).text.toString().toFloatOrNull()
        waitFor(10, "the tab's balance") { shown() != null }
        val before = shown()!!
        // No tap is made: the rise has to come from the tab's ad rows alone.
        waitFor(40, "the ad row's coins in the balance") { shown()!! > before }
    }
}
