/*
 * Shows invite-friend entries in one of two layouts, chosen by each bean's item type. The init
 * block maps ITEM_NORMAL_LEVEL to item_mine_invite_friend and ITEM_DEFAULT to
 * item_mine_invite_friend_default before any row is bound. convert then branches on the holder's
 * view type. Normal rows load the friend's avatar as a circle and show the award amount in yuan,
 * while default rows show only the amount.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.InviteFriendHeadBean

class InviteFriendListAdapter(data: MutableList<InviteFriendHeadBean>?) :
    BaseMultiItemQuickAdapter<InviteFriendHeadBean, BaseViewHolder>(data) {
    /**
     * The registrations must run before rows are created; a bean whose type matches neither
     * constant has no layout registered here.
     */
    init {
        addItemType(ITEM_NORMAL_LEVEL, R.layout.item_mine_invite_friend)
        addItemType(
            ITEM_DEFAULT,
            R.layout.item_mine_invite_friend_default
        )
    }


    override fun convert(helper: BaseViewHolder, item: InviteFriendHeadBean) {
        when (helper.itemViewType) {
            ITEM_NORMAL_LEVEL -> {
                val inviteHead: ImageView = helper.getView(R.id.iv_head)
                val inviteMoney: TextView = helper.getView(R.id.tv_invite_plus_unit)
                // circleCropTransform crops the avatar to a circle, and the default head image
                // appears only if the load fails; no placeholder is set.
                val options: RequestOptions = RequestOptions.circleCropTransform()
                    .error(R.mipmap.ic_invite_head_default)
                Glide.with(helper.itemView.context)
                    .load(item.data?.headImgUrl)
                    .apply(options)
                    .into(inviteHead)

                // If data is null, the template prints the null, so the row reads null元; with an
                // award of 3 it reads 3元.
                inviteMoney.text = "${item.data?.awardCoinRMB}" + "元"
            }
            ITEM_DEFAULT -> {
                val pic = helper.getView<ImageView>(R.id.ic_invite_receive)
                val inviteMoney: TextView = helper.getView(R.id.tv_invite_plus_unit)
                inviteMoney.text = "${item.data?.awardCoinRMB}" + "元"
            }
        }

    }

    /**
     * Type keys shared by the init registrations and the convert branches; beans must report these
     * values as their item type.
     */
    companion object {
        const val ITEM_NORMAL_LEVEL = 1
        const val ITEM_DEFAULT = 2
    }

}
