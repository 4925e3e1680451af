/*
 * Binds medals to list rows, loading into one ImageView, through Glide, the icon URL that matches
 * the medal's status.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.app.Activity
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R

class MineAchieveAdapter(private val activity: Activity) : BaseQuickAdapter<MedalItem, BaseViewHolder>(R.layout.mine_achieve_list_item) {
    override fun convert(holder: BaseViewHolder, item: MedalItem) {
        // Status 0, 1 and 2 map to not received, not claimed and claimed; any other value loads
        // nothing, so the view keeps its earlier image.
        when (item.status) {
            0 -> {
                //获取未获得的图片
                setMedalIcon(holder, item.notReceivedIconUrl)
            }
            1 -> {
                //获取未领取的图片
                setMedalIcon(holder, item.notClaimedIconUrl)
            }
            2 -> {
                //获取已领取的图片
                setMedalIcon(holder, item.claimedIconUrl)
            }
        }
    }

    //设置图片
    private fun setMedalIcon(holder: BaseViewHolder, medalIcon: String) {
        // Glide.with(activity) ties the request to the activity lifecycle.
        Glide.with(activity).load(medalIcon).into(holder.getView<ImageView>(R.id.iv_mine_achieve_medal))
    }
}
