/*
 * Shows recent-play entries, each with a cover, a title and current-episode text, loading covers
 * with Glide and showing a default image as placeholder and on failure. The count set through
 * setVideoHistoryCount appears only on the row at layout position 20. That row swaps its content
 * for a "more" tile, which logs an analytics click and opens the full history screen.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.app.Analytics
import com.garnevik.weiju.shi.jie.db.VideoRecordHistoryBean
import com.garnevik.weiju.shi.jie.ext.stringFormat
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoHistoryActivity

/**
 * 最近播放
 */
class HomeVideoHistoryItemAdapter(
    val activity: Activity,
    dataList: MutableList<VideoRecordHistoryBean>
) :
    BaseQuickAdapter<VideoRecordHistoryBean, BaseViewHolder>(
        R.layout.item_video_list_history,
        dataList
    ) {

    var count = 0
    /**
     * The default is 0, and every row redraws so the tile's total updates.
     */
    fun setVideoHistoryCount(count: Int = 0) {
        this.count = count
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: VideoRecordHistoryBean) {
        val ivHead: ImageView = helper.getView(R.id.iv_video_head)
        val llMore: LinearLayout = helper.getView(R.id.ll_more)
        val llContent: LinearLayout = helper.getView(R.id.ll_content)
        ivHead.visibility = View.VISIBLE
        // The same default image serves as placeholder while loading and as fallback when the load
        // fails.
        val error = RequestOptions().error(R.mipmap.ic_home_video_default)
            .placeholder(R.mipmap.ic_home_video_default)
        Glide.with(context).load(item.coverImage).apply(error).into(ivHead)
        helper.getView<TextView>(R.id.tv_name).text = item.title
        // The current episode number is converted to text and inserted into the string resource's
        // format.
        helper.getView<TextView>(R.id.tv_rpisode).text =
            stringFormat(
                context.resources!!.getString(R.string.video_current_playindex),
                item.current.toString()
            )
        // Only the 21st row (layout position 20) becomes the tile, so a list needs at least 21
        // entries for it to appear. That row's cover, title and episode are bound but hidden.
        if (helper.layoutPosition == 20) {
            llMore.visibility = View.VISIBLE
            llContent.visibility = View.GONE
            helper.getView<TextView>(R.id.tv_record_count).text = "共${count}条"
            llMore.setOnClickListener {
                Analytics.view_click(
                    "mine_page",
                    "history_record_total_click",
                    ""
                )
                ActivityUtils.startActivity(
                    Intent(
                        context,
                        VideoHistoryActivity::class.java
                    )
                )
            }
        } else {
            // Recycled holders may have been the tile before, so the other rows reset both
            // visibilities explicitly.
            llMore.visibility = View.GONE
            llContent.visibility = View.VISIBLE
        }
    }
}
