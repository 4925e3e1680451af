/*
 * Drives a self-filling chat list. start hands the activity and ad callback to the adapter and
 * posts a runnable that appends one row and reposts itself every three seconds. Attaching restarts
 * the loop only after a start, and detaching removes it. A click on an unopened red-packet row
 * opens it and notifies iRedGroup.
 */
package com.dorvonix.mygame.redgroup

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvonix.mygame.R
import com.dorvonix.mygame.bean.RedGroupBean

/**
 * The red-packet group chat: once started, a new message row arrives every few seconds (text,
 * picture, red packet, and an ad row while iRedGroup.handmsg() allows ads). Tapping a closed
 * packet opens it and tells iRedGroup.
 */
class RedGroupRecycleViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    var iRedGroup: IRedGroup? = null

    fun setIRedGroup(iRedGroup: IRedGroup?) {
        this.iRedGroup = iRedGroup
    }

    private val recyclerView = RecyclerView(context)
    private val adapter = RedGroupAdapter(mutableListOf())
    /**
     * Cursor into ROW_TYPES; it grows by one on every feed tick, including ticks that add no row.
     */
    private var next = 0
    private var started = false

    private val feed = object : Runnable {
        override fun run() {
            addRow()
            postDelayed(this, ROW_INTERVAL_MS)
        }
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.data[position]
            // A packet opens only once; clicks on opened packets or other row types do nothing.
            if (item.itemType == RedGroupAdapter.ITEM_RED && !item.isOpen) {
                item.isOpen = true
                adapter.notifyItemChanged(position)
                iRedGroup?.onRedPackClick()
            }
        }
    }

    fun start(activity: Activity, adCall: (FrameLayout) -> Unit) {
        adapter.activity = activity
        adapter.adCall = adCall
        started = true
        // Removing before posting keeps repeated start calls from running two feed loops at once.
        removeCallbacks(feed)
        post(feed)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (started) {
            // The loop removed in onDetachedFromWindow resumes here, but only for a view that was
            // started.
            removeCallbacks(feed)
            post(feed)
        }
    }

    private fun addRow() {
        // Types cycle through the six entries, and next advances even when an ad row is skipped,
        // so the pattern keeps its place. Example: with next at 4 the type is ITEM_AD; if
        // handmsg() is not true, no row is added and next becomes 5.
        val type = ROW_TYPES[next++ % ROW_TYPES.size]
        if (type == RedGroupAdapter.ITEM_AD && iRedGroup?.handmsg() != true) return
        // next is read after its increment, so the first row uses TEXTS[1].
        val text = TEXTS[next % TEXTS.size]
        adapter.addData(RedGroupBean(type, R.mipmap.redgroup_head, text, false, R.mipmap.redgroup_image))
        recyclerView.scrollToPosition(adapter.data.size - 1)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(feed)
    }

    private companion object {
        const val ROW_INTERVAL_MS = 3000L
        val ROW_TYPES = intArrayOf(
            RedGroupAdapter.ITEM_TEXT, RedGroupAdapter.ITEM_RED, RedGroupAdapter.ITEM_IMAGE,
            RedGroupAdapter.ITEM_TEXT, RedGroupAdapter.ITEM_AD, RedGroupAdapter.ITEM_RED
        )
        val TEXTS = arrayOf("大家好，红包来啦！", "手慢无，快抢！", "又抢到一个红包", "谢谢老板的红包")
    }
}
