/*
 * Opens RedRainActivity on its own and waits first for a RedView packet under R.id.red, then for
 * R.id.red to be gone when the countdown ends.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.view.View
import android.view.ViewGroup
import com.dorvonix.mygame.redrain.RedView
import com.garnevik.weiju.shi.jie.AppTest
import com.garnevik.weiju.shi.jie.R
import org.junit.Test

/** The red-packet rain on its own screen. */
class RedRainTest : AppTest() {

    /**
     * Counts only RedView children: those of redRain if the view holds one, otherwise those of the
     * view itself.
     */
    private fun packets(rain: View) = (rain.findViewById<ViewGroup>(R.id.redRain) ?: rain as ViewGroup)
        .let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<RedView>() }

    @Test
    fun `red-rain screen - the rain starts by itself and and ends after its countdown`() {
        val screen = launch(RedRainActivity::class.java)
        val red = screen.findViewById<View>(R.id.red)
        waitFor(10, "the first packet") { packets(red).isNotEmpty() }
        waitFor(25, "the rain's end") { red.visibility == View.GONE }
    }
}
