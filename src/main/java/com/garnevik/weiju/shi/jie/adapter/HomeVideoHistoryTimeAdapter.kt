/*
 * Binds the first level of the watch history: each row shows a time label above a three-column
 * grid of that group's videos. Each bind builds a new VideoHistoryItemAdapter over the group's
 * list. Tapping a video opens its detail screen by videoId through the activity passed in.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.video.VideoHistoryItemBean
import com.garnevik.weiju.shi.jie.db.VideoRecordHistoryBean
import com.garnevik.weiju.shi.jie.ext.openDetail

/**
 * 我的观看历史  第一层级数据
 */
class HomeVideoHistoryTimeAdapter(val activity: Activity, dataList: MutableList<VideoHistoryItemBean>) :
    BaseQuickAdapter<VideoHistoryItemBean, BaseViewHolder>(
        R.layout.item_video_history_time,
        dataList
    ) {

    override fun convert(helper: BaseViewHolder, item: VideoHistoryItemBean) {
        helper.getView<TextView>(R.id.tv_video_time).text = item.time

        val recyHistory: RecyclerView = helper.getView(R.id.recy_video_history)
        val manager = GridLayoutManager(context, 3)
        recyHistory.layoutManager = manager
        // The group's video list must be non-null, and a new inner adapter is created on every
        // bind rather than reused.
        val videoHistoryAdapter = VideoHistoryItemAdapter(item.videoRecordHistoryBeanList!!)
        recyHistory.adapter = videoHistoryAdapter
        // The tapped position indexes the inner adapter's data, so the click resolves to that
        // group's entry and its videoId.
        videoHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            val listData = adapter.data[position] as VideoRecordHistoryBean
            activity.openDetail(listData.videoId)
        }
    }
}
