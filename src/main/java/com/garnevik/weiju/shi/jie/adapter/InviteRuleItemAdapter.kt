/*
 * Lists invite tasks with their name, description and reward. The row at data position 0 gets the
 * red-packet icon, and every other row gets the coin icon. Each icon is drawn left of the reward
 * text at 45 by 45 pixels.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.MyInviteData

/**
 * 邀请ITEM适配器
 */
class InviteRuleItemAdapter: BaseQuickAdapter<MyInviteData.InviteTaskListBean, BaseViewHolder>(R.layout.item_invite_rule_item_layout,null) {
    private var TAG = "InviteRuleListAdapter"

    override fun convert(help: BaseViewHolder, item: MyInviteData.InviteTaskListBean) {
        val nameTv = help.getView<TextView>(R.id.nameTv);
        val contentTv = help.getView<TextView>(R.id.contentTv);
        val coinTv = help.getView<TextView>(R.id.coinTv);

        // setCompoundDrawables draws nothing for a drawable without bounds, so both icons get
        // explicit 45 by 45 bounds; both are loaded on every bind.
        val drawable: Drawable? = ContextCompat.getDrawable(context, R.mipmap.get_red_backage)
        drawable?.setBounds(0, 0, 45, 45)
        val drawable1: Drawable? = ContextCompat.getDrawable(context, R.mipmap.coin_new_icon)
        drawable1?.setBounds(0, 0, 45, 45)
        // getItemPosition finds the item by equality in the data list, so the first equal item
        // decides; only that position 0 gets the red-packet icon.
        if (getItemPosition(item) == 0) {
            nameTv.text = item.name
            contentTv.text = item.taskDesc
            coinTv.setCompoundDrawables(drawable, null, null, null)
            coinTv.text = "+" + item.reward
        } else {
            nameTv.text = item.name
            contentTv.text = item.taskDesc
            coinTv.setCompoundDrawables(drawable1, null, null, null)
            coinTv.text = "+" + item.reward
        }
    }


}
