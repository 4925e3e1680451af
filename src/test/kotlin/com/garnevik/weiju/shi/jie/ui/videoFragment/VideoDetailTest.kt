/*
 * Plays drama 1003 in the detail screen with frames tied to the clock. It taps next five times to
 * go from episode 1 past the free episodes to episode 6 through a reward ad, then checks the coin
 * amount in the double-coins dialog. Finally it checks the watch-reward dialog after 61 seconds of
 * main-looper time.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.widget.MoneyDoubleDialog
import com.garnevik.weiju.shi.jie.widget.VideoGetMoneyDialog
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

class VideoDetailTest : AppTest() {
    @Test
    fun `the detail plays the free episodes, a reward ad unlocks the next ones and pays coins, watching pays too`() {
        // frames follow the clock, so the minute-long watch animation takes a minute
        ShadowChoreographer.setPaused(true)
        val home = startToHome()
        val detail = launch(VideoDetailActivity::class.java, Intent(home, VideoDetailActivity::class.java).putExtra("id", 1003L))
        val root = detail.window.decorView
        waitFor(10, "episode 1") { textsOf(root, "短剧03 第1集/共35集").isNotEmpty() }
        // Five taps from episode 1 lead to episode 6, the episode the next wait expects once the
        // reward ad has run.
        repeat(5) { (textsOf(root, "下一集").first() as Button).performClick() }
        waitFor(20, "episode 6 after the reward ad") { textsOf(root, "第6集").isNotEmpty() }
        waitFor(10, "the double-coins dialog") { shownDialog() is MoneyDoubleDialog }
        waitFor(1, "the coins") { textsOf(shownDialog()!!.window!!.decorView, "1100金币").isNotEmpty() }
        // The dialog is dismissed so that the later wait sees only the dialog that the watch timer
        // opens.
        shownDialog()!!.dismiss()

        // Sixty-one seconds is one past the minute-long animation, so the timed watch reward is
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitFor(10, "the watch coins dialog") { shownDialog() is VideoGetMoneyDialog }
        waitFor(1, "the watch coins") { textsOf(shownDialog()!!.window!!.decorView, "500").isNotEmpty() }
    }
}
