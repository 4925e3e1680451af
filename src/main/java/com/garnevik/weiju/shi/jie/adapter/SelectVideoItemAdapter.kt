/*
 * Binds episode items for video selection. Each row gets its cover through Glide and its episode
 * label from video_current_playindex. convert then picks one of three looks and hands it to
 * setViewStatus, which styles the overlay, the status tag and the label background.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.video.VideoDetailIndexBean
import com.garnevik.weiju.shi.jie.ext.stringFormat
import com.garnevik.weiju.shi.jie.ext.userIsVip

class SelectVideoItemAdapter(dataList: MutableList<VideoDetailIndexBean>) :
    BaseQuickAdapter<VideoDetailIndexBean, BaseViewHolder>(R.layout.item_select_video, dataList) {
    override fun convert(helper: BaseViewHolder, item: VideoDetailIndexBean) {
        val videoIcon = helper.getView<ImageView>(R.id.iv_video_head)
        Glide.with(context)
            .load(item.coverImage)
            .into(videoIcon)

        val indexCurrent = helper.getView<TextView>(R.id.tv_video_current)
        indexCurrent.text =
            context.resources.getString(R.string.video_current_playindex).stringFormat(item.current.toString())
        // Locking is checked first. A locked episode for a user who is not VIP shows "待解锁"
        // (awaiting unlock) even when isPlay is true.
        if (!item.isUnlock && !userIsVip()) {
            //显示待解锁
            setViewStatus(helper, 3)
        } else if(item.isPlay) {
            //显示正在播放
            setViewStatus(helper, 1)
        } else {
            //正常显示xx集
            setViewStatus(helper, 2)
        }
    }

    /**
     * Each state sets the overlay color, the tag visibility and the label background, so a reused
     * holder never keeps a previous row's look. Any status other than 1, 2 or 3 changes nothing.
     */
    fun setViewStatus(holder: BaseViewHolder, status: Int) {
        val viewBg = holder.getView<View>(R.id.view_bg)
        val statusTag = holder.getView<LinearLayout>(R.id.ll_status)
        val ivStatus = holder.getView<ImageView>(R.id.iv_status)
        val statusMsg = holder.getView<TextView>(R.id.tv_video_status)
        val videoCurrent = holder.getView<TextView>(R.id.tv_video_current)
        when (status) {
            1 -> {
                //正在播放
                viewBg.setBackgroundColor(context.resources.getColor(R.color.color_80000000))
                statusTag.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.ic_video_status_play)
                statusMsg.text = "正在播放"
                videoCurrent.setBackgroundColor(context.resources.getColor(R.color.transparent))

            }
            // The tag is hidden here, so its icon and text from an earlier state can stay without
            // showing.
            2 -> {
                viewBg.setBackgroundColor(context.resources.getColor(R.color.transparent))
                statusTag.visibility = View.GONE
                videoCurrent.setBackgroundColor(context.resources.getColor(R.color.color_80000000))

            }
            3 -> {
                viewBg.setBackgroundColor(context.resources.getColor(R.color.color_cc000000))
                statusTag.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.ic_video_status_unlock)
                statusMsg.text = "待解锁"
                videoCurrent.setBackgroundColor(context.resources.getColor(R.color.transparent))
            }
        }
    }
}
