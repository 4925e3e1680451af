/*
 * Binds income records to rows that show an avatar, nickname, product id and value. Glide loads
 * the avatar from headImgUrl and shows empty_user both while loading and when loading fails. The
 * nickname and id are turned to text with toString.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.IncomeList

class InviteFriendGlodAdapter constructor(data: MutableList<IncomeList.RecordsBean>) :
    BaseQuickAdapter<IncomeList.RecordsBean, BaseViewHolder>(R.layout.item_friend_glod, data) {
    override fun convert(helper: BaseViewHolder, item: IncomeList.RecordsBean) {
        val iv_head = helper.getView<ImageView>(R.id.iv_head)
        Glide.with(iv_head.context)
            .load(item.headImgUrl)
            .error(R.mipmap.empty_user)
            .placeholder(R.mipmap.empty_user)
            .into(iv_head)

        helper.getView<TextView>(R.id.tv_nick).text = item.nickName.toString()
        helper.getView<TextView>(R.id.tv_id).text = item.productId.toString()
        // String concatenation prefixes the value with a plus sign, so a value of 5 shows as +5.
        helper.getView<TextView>(R.id.tv_content).text = "+" + item.value
    }
}
