/*
 * Lists invited users. Each row has a circular avatar loaded with Glide, the nickname, the invite
 * time and the friend's user id. Ids of nine or fewer characters are shown whole, and longer ones
 * are cut to their last nine.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.MyInviteUserList

/**
 * Passing null as the data list starts the adapter empty, so rows appear only once data is handed
 * to it.
 */
class InviteFrirndListAdapter : BaseQuickAdapter<MyInviteUserList.RecordsBean, BaseViewHolder>(R.layout.item_invite_friend, null) {


    override fun convert(help: BaseViewHolder, item: MyInviteUserList.RecordsBean) {
        val invitePhotoIv: ImageView = help.getView(R.id.invitePhoto)
        // Failed loads fall back to the default head image; no placeholder is set for the loading
        // period.
        val options: RequestOptions = RequestOptions.circleCropTransform()
            .error(R.mipmap.ic_invite_head_default)
        Glide.with(help.itemView.context)
            .load(item.headImgUrl)
            .apply(options)
            .into(invitePhotoIv)

        help.getView<TextView>(R.id.inviteName).text = item.nickName

        help.getView<TextView>(R.id.inviteTime).text = item.inviteTime
        // Show only the last 9 digits of long user ids
        if(item.friendUserId.toString().length>9)
            // Keeps the trailing nine characters, e.g. 1234567890123 becomes 567890123. Ids of
            // nine or fewer characters are shown whole.
            help.getView<TextView>(R.id.freindId).text = "" + item.friendUserId.toString()
                .substring(item.friendUserId.toString().length - 9, item.friendUserId.toString().length)
        else
            help.getView<TextView>(R.id.freindId).text = "" + item.friendUserId.toString()
    }
}
