/*
 * Binds one watch-history record per row. The cover image is loaded with Glide and the title is
 * shown as is. The description is the video_played_index string with the episode number passed
 * through stringFormat.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.db.VideoRecordHistoryBean
import com.garnevik.weiju.shi.jie.ext.stringFormat

class VideoHistoryItemAdapter(dataList: MutableList<VideoRecordHistoryBean>) :
    BaseQuickAdapter<VideoRecordHistoryBean, BaseViewHolder>(R.layout.item_video_history_list, dataList) {
    override fun convert(helper: BaseViewHolder, item: VideoRecordHistoryBean) {
        val videoCoverImage = helper.getView<ImageView>(R.id.iv_video_head)
        Glide.with(context)
            .load(item.coverImage)
            .into(videoCoverImage)
        helper.getView<TextView>(R.id.tv_video_name).text = item.title
        helper.getView<TextView>(R.id.tv_video_desc).text = context.resources.getString(R.string.video_played_index).stringFormat(item.current.toString())
    }
}
