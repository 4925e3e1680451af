/*
 * Binds achievement medal rows: each row shows the item's desc as its name, and the item's status
 * picks one of two icon URLs and whether the two claim views are shown. Icons load through Glide,
 * tied to the passed activity. Medal state is applied through the shared setControlShow extension
 * on a Boolean.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ext.setControlShow

class AchieveAdapter(achieveData: MutableList<GroupItem>? = null, private val activity: Activity,private val medalType:String) :
  BaseQuickAdapter<GroupItem, BaseViewHolder>(R.layout.achievement_item,
    achieveData) {

  override fun convert(holder: BaseViewHolder, item: GroupItem) {
    holder.getView<TextView>(R.id.tv_medal_name).text = item.desc
    // Only status 1 turns the claim views on. Statuses 0 and 2 both hide them, and 0 alone uses
    // notReceivedIconUrl. Any other status sets neither the icon nor the claim views, so a
    // recycled holder keeps whatever the previous bind left there.
    when (item.status) {
      0 -> {
        setMedalState(false, holder)
        setMedalIcon(holder, item.notReceivedIconUrl)
      }
      1 -> {
        // 显示领取按钮
        setMedalState(true, holder)
        setMedalIcon(holder, item.notClaimedIconUrl)
      }
      2 -> {
        LogUtils.e("STATUS: ${item.status} and icon:${item.notClaimedIconUrl}")
        setMedalState(false, holder)
        setMedalIcon(holder, item.notClaimedIconUrl)
      }
    }
  }

  /**
   * The url is passed to Glide as is, and the target is the row's achievement ImageView.
   */
  private fun setMedalIcon(holder: BaseViewHolder, url: String?) {
    Glide.with(activity)
      .load(url)
      .into(holder.getView<ImageView>(R.id.iv_achievement_icon))
  }

  /**
   * The same flag drives both the text and the image claim views, so the two always switch
   * together.
   */
  private fun setMedalState(isShowTakeButton: Boolean, holder: BaseViewHolder) {
    isShowTakeButton.setControlShow(holder.getView<View>(R.id.tv_medal_can_take))
    isShowTakeButton.setControlShow(holder.getView<View>(R.id.iv_medal_can_take))
  }

}
