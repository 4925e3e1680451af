/*
 * Renders a chat-like list with four row kinds chosen by each item's type: text, image, a red
 * packet drawn open or closed, and an ad slot. Every row shows the item's head icon as a
 * background resource. Ad rows hand their FrameLayout to adCall, so whoever sets adCall fills it.
 * Taps on iv_img go to the child click listener.
 */
package com.dorvonix.mygame.redgroup

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorvonix.mygame.R
import com.dorvonix.mygame.bean.RedGroupBean

class RedGroupAdapter (data:MutableList<RedGroupBean>) : BaseMultiItemQuickAdapter<RedGroupBean, BaseViewHolder>(data){
    companion object{
        /**
         * BaseMultiItemQuickAdapter picks a row layout from the item type each RedGroupBean
         * reports; these values are the keys registered below.
         */
        const val ITEM_TEXT = 0
        const val ITEM_IMAGE = 1
        const val ITEM_RED = 2

        const val ITEM_AD = 3
    }

    /**
     * Called on every bind of an ad row, so a recycled row gets its container handed over again;
     * if it is null the container is left as inflated.
     */
    var adCall :((
        adContainer: FrameLayout
    ) -> Unit)? =null


    var activity :Activity? =null
    init {
        addItemType(ITEM_TEXT, R.layout.item_redgroup_text)
        addItemType(ITEM_IMAGE, R.layout.item_redgroup_image)
        addItemType(ITEM_RED, R.layout.item_redgroup_red)
        addItemType(ITEM_AD, R.layout.item_redgroup_ad)
        // Image rows and red-packet rows both have iv_img, so taps on either one reach the child
        // click listener.
        addChildClickViewIds(R.id.iv_img)
    }
    override fun convert(holder: BaseViewHolder, item: RedGroupBean) {
        when(holder.itemViewType){
            ITEM_TEXT->{
                var iv_head = holder.getView<ImageView>(R.id.iv_head);
                var tv_text = holder.getView<TextView>(R.id.tv_text);
                iv_head.setBackgroundResource(item.headIcon)
                tv_text.text = item.text
            }
            ITEM_IMAGE->{
                var iv_head = holder.getView<ImageView>(R.id.iv_head);
                var iv_image = holder.getView<ImageView>(R.id.iv_img);
                iv_head.setBackgroundResource(item.headIcon)
                iv_image.setBackgroundResource(item.image)
            }
            ITEM_RED->{
                var iv_head = holder.getView<ImageView>(R.id.iv_head);
                var iv_image = holder.getView<ImageView>(R.id.iv_img);
                iv_head.setBackgroundResource(item.headIcon)
                iv_image.setBackgroundResource(if (item.isOpen) R.mipmap.icon_red_open else R.mipmap.icon_red_close)
            }
            ITEM_AD->{
                var iv_head = holder.getView<ImageView>(R.id.iv_head);
                var iv_image = holder.getView<FrameLayout>(R.id.fl_ad_container);
                iv_head.setBackgroundResource(item.headIcon)
                adCall?.invoke(iv_image)
            }
        }
    }
}
