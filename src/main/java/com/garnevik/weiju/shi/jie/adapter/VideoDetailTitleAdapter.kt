/*
 * Binds the collection title tabs for a video. The selected title is shown bold at 15 in
 * color333333 with ll_bg visible. The others are shown at 12 in color_999999 with ll_bg hidden.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.video.VideoGatherBean

class VideoDetailTitleAdapter(dataList: MutableList<VideoGatherBean>) :
    BaseQuickAdapter<VideoGatherBean, BaseViewHolder>(R.layout.item_video_detail_title, dataList) {
    override fun convert(helper: BaseViewHolder, item: VideoGatherBean) {
        val videoDetailTitle = helper.getView<TextView>(R.id.tv_video_gather)
        videoDetailTitle.text = item.indexName
        val videoDetailBg = helper.getView<LinearLayout>(R.id.ll_bg)
        // Both branches set color, boldness, size and background, so a reused holder is fully
        // reset.
        if (item.isSelect) {
            videoDetailTitle.setTextColor(context.getColor(R.color.color333333))
            videoDetailTitle.paint.setFakeBoldText(true)
            videoDetailTitle.textSize = 15f
            videoDetailBg.visibility = View.VISIBLE
        } else {
            videoDetailTitle.setTextColor(context.getColor(R.color.color_999999))
            videoDetailTitle.paint.setFakeBoldText(false)
            videoDetailTitle.textSize = 12f
            videoDetailBg.visibility = View.GONE
        }
    }
}
