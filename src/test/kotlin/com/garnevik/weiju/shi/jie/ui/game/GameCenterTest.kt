/*
 * Walks the game center from GameActivity's start, through the home's game tab and the details
 * screen, to the web game, checking the state in YwxCenter after each step. GameActivity is
 * launched twice and the last instance is kept. That instance's view model later receives the
 * reward that the game page's JavaScript bridge asks for.
 */
package com.garnevik.weiju.shi.jie.ui.game

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import com.dorvonix.mygame.game.GameDetailsActivity
import com.dorvonix.mygame.game.GameWebActivity
import com.dorvonix.mygame.game.MyGameActivity
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.videoFragment.tap
import com.garnevik.weiju.shi.jie.ui.videoFragment.textsOf
import com.lorletec.api.YwxCenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class GameCenterTest : AppTest() {
    @Test
    fun `the game center lists games once, filters, searches, likes, plays, and the page's reward ad pays`() {
        val home = startToHome()
        // The toast is reset after each start so that the second wait needs a toast of its own.
        // The count of four afterwards shows that starting twice adds no games.
        val center = (1..2).map {
            launch(GameActivity::class.java).also {
            waitFor(10, "the game center's start") {
                ShadowToast.getLatestToast()?.view?.let { textsOf(it, "游戏初始化成功") }?.isNotEmpty() == true
            }
            ShadowToast.reset()
        } }.last()
        assertEquals(4, YwxCenter.getAllGames().size)

        home.findViewById<LinearLayout>(R.id.ll_game).performClick()
        val root = home.window.decorView
        // size == 1 for each title makes the wait fail if the grid lists a game twice.
        waitFor(5, "the game grid") { textsOf(root, "星际奔跑").size == 1 && textsOf(root, "点球大战").size == 1 }
        tap(textsOf(root, "最新").first())
        waitFor(5, "the new games") { textsOf(root, "方块消消乐").isNotEmpty() && textsOf(root, "星际奔跑").isEmpty() }
        root.findViewById<EditText>(R.id.et_search).setText("消消")
        root.findViewById<View>(R.id.iv_search).performClick()
        waitFor(5, "the search result") { textsOf(root, "方块消消乐").isNotEmpty() && textsOf(root, "星际奔跑").isEmpty() }

        run(500) // the grid lays out the found game
        tap(textsOf(root, "方块消消乐").first())
        val details = nextStarted(GameDetailsActivity::class.java)
        details.findViewById<View>(R.id.ll_game_details_gamejoin).performClick()
        assertEquals(listOf("1003"), YwxCenter.getLikeGames(details).map { it.gameId })
        details.findViewById<View>(R.id.tv_game_details_startgame).performClick()
        val game = nextStarted(GameWebActivity::class.java)
        val page = game.findViewById<WebView>(R.id.webView)
        assertEquals(true, shadowOf(page).lastLoadedUrl?.endsWith("/1003/BlockPop/index.html"))
        assertEquals(listOf("1003"), YwxCenter.getRecentlyGames(game).map { it.gameId })

        val bridge = shadowOf(page).getJavascriptInterface("YwxGameSDK")
        // The class of the bridge object is not known to the test, so showReward is reached
        // through reflection.
        bridge.javaClass.getMethod("showReward", String::class.java).invoke(bridge, "")
        // the reward goes to the app's backend as a box reward: ad coins plus the subsidy
        waitFor(20, "the reward's coins") { center.mViewModel.data.value != null }
        assertEquals(true, center.mViewModel.data.value!!.awardCoin > 0)

        home.recreate() // a configuration change: Android builds the open game tab again from its saved state
        // No assertion follows: the test fails only if rebuilding the activity throws.
        run(500)
    }
}
