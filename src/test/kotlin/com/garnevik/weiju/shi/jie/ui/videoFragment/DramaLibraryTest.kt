package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** Visible text views of [root] whose text holds [text]. */
fun textsOf(root: View, text: String): List<TextView> =
    if (root.visibility != View.VISIBLE) emptyList()
    else if (root is TextView) listOf(root).filter { it.text.contains(text) }
    else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { textsOf(g.getChildAt(it), text) } } ?: emptyList()

/** Taps [v] as a finger would: the nearest view up the tree that listens for clicks. */
fun tap(v: View) = generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

class DramaLibraryTest : AppTest() {
    @Test
    fun `the video tab lists the dramas, opens one, and the find tab shows the draw feed`() {
        val home = startToHome()
        home.findViewById<LinearLayout>(R.id.ll_one).performClick()
        val root = home.window.decorView
        waitFor(20, "the drama grid") { textsOf(root, "短剧01").isNotEmpty() }
        // the category tabs: the default and the SDK's categories
        waitFor(5, "the categories") { textsOf(root, "古装").isNotEmpty() }
        tap(textsOf(root, "古装").first())
        waitFor(5, "the category's dramas") { textsOf(root, "短剧02").isNotEmpty() && textsOf(root, "短剧01").isEmpty() }

        tap(textsOf(root, "短剧02").first())
        val detail = nextStarted(VideoDetailActivity::class.java)
        assertEquals(1002L, detail.intent.getLongExtra("id", 0))

        home.findViewById<View>(R.id.tv_fragment_find).performClick()
        waitFor(10, "the draw feed") { textsOf(root, "短剧12").isNotEmpty() }
        // the feed takes the library's place, it is not laid over it
        val tabs = home.supportFragmentManager.fragments.first { it is VideoFragment2 }.childFragmentManager
        assertEquals(listOf(MyDramaDrawFragment::class.java), tabs.fragments.map { it.javaClass })
        assertEquals(null, root.findViewById<View>(R.id.recy_video_class_tab))
    }
}
