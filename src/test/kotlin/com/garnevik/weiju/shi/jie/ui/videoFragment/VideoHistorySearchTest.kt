/*
 * Runs one chain through the video screens, each step relying on the backend state the previous
 * one left. It follows drama 1005 in the player, finds it in the history, searches for a title and
 * opens the hit, and checks that a query with no match empties the list. It then unfollows the
 * drama, so the favourites list falls back to its empty view; the steps cannot be reordered
 * without breaking the ones after them.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class VideoHistorySearchTest : AppTest() {
    @Test
    fun `a played drama shows in the history, search finds a drama and opens it, the player's toggle follows it in the favourites`() {
        val home = startToHome()
        val detail = launch(VideoDetailActivity::class.java, Intent(home, VideoDetailActivity::class.java).putExtra("id", 1005L))
        waitFor(10, "the favourite toggle") { textsOf(detail.window.decorView, "追剧").isNotEmpty() }
        tap(textsOf(detail.window.decorView, "追剧").single())
        waitFor(2, "the followed drama") { textsOf(detail.window.decorView, "已追剧").isNotEmpty() }
        detail.finish()
        // Finishing the detail screen and idling lets it close before the history screen asks for
        // its rows.
        run(500)
        val history = launch(VideoHistoryActivity::class.java)
        waitFor(10, "the history row") { textsOf(history.window.decorView, "短剧05").isNotEmpty() }

        val search = launch(VideoSearchActivity::class.java)
        search.findViewById<View>(R.id.ll_search_btn).performClick()
        // The toast's text is searched in the toast's own view tree.
        waitFor(2, "the empty-query toast") { ShadowToast.getLatestToast()?.view?.let { textsOf(it, "请输入搜索内容") }?.isNotEmpty() == true }
        search.findViewById<EditText>(R.id.edit_search).setText("短剧07")
        search.findViewById<View>(R.id.ll_search_btn).performClick()
        // More than one match is needed because the search box itself, being a TextView, already
        // holds the typed title; the last match is taken as the result row.
        waitFor(10, "the search result") { textsOf(search.window.decorView, "短剧07").size > 1 }
        tap(textsOf(search.window.decorView, "短剧07").last())
        assertEquals(1007L, nextStarted(VideoDetailActivity::class.java).intent.getLongExtra("id", 0))
        search.findViewById<EditText>(R.id.edit_search).setText("无此剧")
        search.findViewById<View>(R.id.ll_search_btn).performClick()
        // A query with no match must empty the adapter's data, not leave the earlier hits in
        // place.
        waitFor(10, "the old results gone") { (search.findViewById<RecyclerView>(R.id.recy_video_search_list).adapter as BaseQuickAdapter<*, *>).data.isEmpty() }

        val favourites = launch(VideoAcquisitionActivity::class.java)
        waitFor(10, "the followed drama") { textsOf(favourites.window.decorView, "短剧05").isNotEmpty() }
        val again = launch(VideoDetailActivity::class.java, Intent(home, VideoDetailActivity::class.java).putExtra("id", 1005L))
        waitFor(10, "the followed toggle") { textsOf(again.window.decorView, "已追剧").isNotEmpty() }
        tap(textsOf(again.window.decorView, "已追剧").single())
        val after = launch(VideoAcquisitionActivity::class.java)
        // Both casts are nullable, so the wait keeps polling until the list and its adapter exist,
        // then until the adapter shows its empty view.
        waitFor(10, "the blank favourites") { (after.findViewById<RecyclerView>(R.id.recy_video_list)?.adapter as? BaseQuickAdapter<*, *>)?.hasEmptyView() == true }
    }
}
