/*
 * Binds saved picture files into a grid and, in edit mode, shows a tick box whose state comes from
 * a map keyed by position. The screen sets edit mode and the ticks through the helper methods.
 * convert reads both each time a row is bound, so changes appear only once rows are rebound.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.WmMinePicBean
import java.io.File

/**
 * The list is copied with toMutableList, so later changes to the caller's list do not reach the
 * adapter.
 */
class WmMinePicAdapter(context: Context, dataList: List<WmMinePicBean>) :
    BaseQuickAdapter<WmMinePicBean, BaseViewHolder>(R.layout.mine_pic_adapter_wm, dataList.toMutableList()) {
    /**
     * Public flag, also set by isEdit(Boolean) and read by getIsEdit(); convert uses it to decide
     * whether the tick box is shown.
     */
    var isEdit = false
    /**
     * Keys are adapter positions, not items. A missing key and a false value both draw the empty
     * box.
     */
    val chooseDeletePicture: MutableMap<Int, Boolean> = LinkedHashMap()
    /**
     * When no file exists at picUrl, the row shows the error image and no tick.
     */
    override fun convert(holder: BaseViewHolder, item: WmMinePicBean) {
        val file = File(item.picUrl);
        if (file.exists()) {
            // The error image is also the placeholder, so a row shows it while loading and keeps
            // it if loading fails.
            var options = RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.glide_error_img)
                .error(R.mipmap.glide_error_img);
            Glide.with(context)
                .load(item.picUrl)
                .apply(options)
                .into(holder.getView<ImageView>(R.id.iv_pic_mine_adapter))
            if (getIsEdit()) {
                var stateImageView = holder.getView<ImageView>(R.id.iv_choose_state_mine)
                stateImageView.visibility = View.VISIBLE;
                // Example: after setChooseDeletePicture(3, true), the row at position 3 draws
                // check_box. After deleteChooseDeletePicture(3) or setChooseDeletePicture(3,
                // false), it draws check_box_no.
                if (chooseDeletePicture.containsKey(holder.adapterPosition)) {
                    if (chooseDeletePicture.get(holder.adapterPosition)!!) {
                        Glide.with(context).load(context.resources.getDrawable(R.mipmap.check_box))
                            .into(stateImageView)
                    } else {
                        Glide.with(context).load(context.resources.getDrawable(R.mipmap.check_box_no))
                            .into(stateImageView)
                    }
                } else {
                    Glide.with(context).load(context.resources.getDrawable(R.mipmap.check_box_no))
                        .into(stateImageView)
                }
            } else {
                // Set to GONE on every bind because a recycled holder may still show the box from
                // an edit-mode bind.
                holder.getView<ImageView>(R.id.iv_choose_state_mine).visibility = View.GONE
            }
        } else {
            Glide.with(context).load(R.mipmap.glide_error_img)
                .into(holder.getView<ImageView>(R.id.iv_pic_mine_adapter))
            holder.getView<ImageView>(R.id.iv_choose_state_mine).visibility = View.GONE
        }
    }

    /**
     * Only stores the flag; nothing is redrawn until rows are rebound.
     */
    fun isEdit(isEdit: Boolean) {
        this.isEdit = isEdit;
    }

    fun getIsEdit(): Boolean {
        return this.isEdit;
    }

    /**
     * Overwrites any earlier value for that position and triggers no redraw.
     */
    fun setChooseDeletePicture(key: Int, value: Boolean) {
        chooseDeletePicture.put(key, value);
    }

    fun deleteChooseDeletePicture(key: Int) {
        chooseDeletePicture.remove(key);
    }

    /**
     * Empties the map, so every row draws the empty box on its next bind.
     */
    fun setAllPictureNoChoose() {
        chooseDeletePicture.clear();
    }
}
