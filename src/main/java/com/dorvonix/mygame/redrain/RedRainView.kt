package com.dorvonix.mygame.redrain

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout

/**
 * The rain itself: while started, drops a RedView about every 300 ms and moves every falling one on
 * each 16 ms frame. Taps on packets are counted in number.
 */
class RedRainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /**
     * Packets tapped since the last reset.
     */
    var number = 0

    private var running = false
    private var frames = 0

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            if (frames++ % SPAWN_EVERY_FRAMES == 0) addRedView()
            for (i in childCount - 1 downTo 0) {
                val child = getChildAt(i)
                if (child is RedView && !child.isOut) child.refresh()
            }
            postDelayed(this, FRAME_MS)
        }
    }

    fun init() {
        stop()
        removeAllViews()
        number = 0
        frames = 0
    }

    fun start() {
        if (running) return
        running = true
        post(tick)
    }

    fun stop() {
        running = false
        removeCallbacks(tick)
    }

    private fun addRedView() {
        val redView = RedView(context)
        addView(redView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        redView.init(this)
        redView.setOnClickListener { number++ }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    private companion object {
        const val FRAME_MS = 16L
        const val SPAWN_EVERY_FRAMES = 19
    }
}
