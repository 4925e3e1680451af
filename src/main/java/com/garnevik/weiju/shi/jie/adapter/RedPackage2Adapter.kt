/*
 * Shows one red-packet reward per day: the coin amount is computed from dayIndex, and isOpened
 * picks the opened or unopened look for background, texts and label. The layout's original
 * background is kept in a view tag so unopened rows can get it back.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ext.stringFormat

class RedPackage2Adapter(private var redData: MutableList<RedPackageBean>) :
    BaseQuickAdapter<RedPackageBean, BaseViewHolder>(R.layout.take_red_item_two, redData) {
    override fun convert(holder: BaseViewHolder, item: RedPackageBean) {
        setRedItemtwo(
            holder,
            item.isOpened,
            item.dayIndex
        )
    }

    private fun setRedItemtwo(
        holder: BaseViewHolder,
        isOpened: Boolean?,
        dayIndex: Int
    ) {
        Log.e("wey","当前位置 "+holder.layoutPosition)
        //金币展示
        val tvOne = holder.getView<TextView>(R.id.tv_hb_jb)
        // Coins rise by 100 per day from 188: dayIndex 0 gives 188 and dayIndex 2 gives 388; the
        // same value fills both the unopened and the received text.
        val jb = 188 + dayIndex * 100
        tvOne.setText("" + jb)
        //设置已领取金币
        val tvReceived = holder.getView<TextView>(R.id.tv_hb_jb_received)
        tvReceived.setText("" + jb)
        //是否展示已领取
        val rlReceivedBg =
            holder.getView<FrameLayout>(R.id.item_red_bg)
        // The first bind of this view saves its layout background; wrapping it in an array keeps a
        // null background distinct from "not saved yet".
        if (rlReceivedBg.getTag(R.id.item_red_bg) == null) {
            rlReceivedBg.setTag(R.id.item_red_bg, arrayOf(rlReceivedBg.background))
        }
        // isOpened is nullable; null counts as not opened because only true matches.
        if (isOpened == true) {
            rlReceivedBg.setBackgroundResource(R.mipmap.zq_dhb_received)
            tvReceived.visibility = View.VISIBLE
            tvOne.visibility = View.GONE
        } else {
            // Restores the saved background so a view reused from an opened row loses the received
            // image.
            rlReceivedBg.background =
                (rlReceivedBg.getTag(R.id.item_red_bg) as Array<*>)[0] as Drawable?
            tvReceived.visibility = View.GONE
            tvOne.visibility = View.VISIBLE
        }
        //时间展示
        val tvIndex = holder.getView<TextView>(R.id.tv_day_index_getday)
        if (isOpened == true) {
            //设置已领取
            tvIndex.text = tvIndex.context.resources
                .getString(R.string.already_award)
            tvIndex.setTextColor(
                ContextCompat.getColor(
                    tvIndex.context,
                    R.color.color_808080
                )
            )
        } else {
            Log.e("wey", " adapter index: $dayIndex")
            tvIndex.setText(
                tvIndex.context
                    .resources
                    .getString(R.string.day_index)
                    .stringFormat(dayIndex.toString())
            )
            tvIndex.setTextColor(
                ContextCompat.getColor(
                    tvIndex.context,
                    R.color.color000000
                )
            )
            tvIndex.setTextColor(
                ContextCompat.getColor(
                    tvIndex.context,
                    R.color.color000000
                )
            )
        }
    }

    /**
     * 替换指定Item
     *
     * @param position
     * @param redBean
     */
    fun  setRedPackageData(position: Int, redBean: RedPackageBean) {
        // Only writes redData at position, throwing for an out-of-range index; the row shows the
        // new bean only once the adapter is notified or rebinds it.
        redData[position] = redBean
    }
}
