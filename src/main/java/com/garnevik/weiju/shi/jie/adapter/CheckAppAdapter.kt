/*
 * Lists tagged log entries. Each row shows a model's tag, time and message in three text views of
 * a single layout.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdanix.logwritelibrary.model.TagLogModel
import com.garnevik.weiju.shi.jie.R

class CheckAppAdapter : BaseQuickAdapter<TagLogModel, BaseViewHolder>(R.layout.item_check_app_view_layout) {
    /**
     * The three fields are copied straight into their views, with no formatting.
     */
    override fun convert(holder: BaseViewHolder, item: TagLogModel) {
        holder.getView<TextView>(R.id.title_tv).text = item.tag
        holder.getView<TextView>(R.id.dateTv).text = item.time
        holder.getView<TextView>(R.id.detail).text = item.message
    }
}
