/*
 * Binds each DJXDrama to an item_video_list_detail cell with the same steps as
 * HomeVideoItemAdapter: a Glide cover load with a shared placeholder and error drawable, the
 * title, the video_max_playindex episode line, and an income line for each drama.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ext.setSpannerStringSize
import com.garnevik.weiju.shi.jie.ext.stringFormat
import com.garnevik.weiju.shi.jie.ext.twoDecimal

class HomeVideoItemDetailAdapter(dataList: MutableList<DJXDrama>)
    :
    BaseQuickAdapter<DJXDrama, BaseViewHolder>(
    R.layout.item_video_list_detail,
    dataList
) {
    override fun convert(holder: BaseViewHolder, item: DJXDrama) {
        val image: ImageView = holder.getView(R.id.iv_video_head)
        val requestOptions = RequestOptions()
            .error(R.mipmap.ic_home_video_default)
            .placeholder(R.mipmap.ic_home_video_default)
        Glide.with(context)
            .load(item.coverImage)
            .apply(requestOptions)
            .into(image)
        holder.getView<TextView>(R.id.tv_video_name).text = item.title
        holder.getView<TextView>(R.id.tv_video_desc).text =  stringFormat(context.resources!!.getString(R.string.video_max_playindex), item.total.toString())

        val singleIncome =  holder.getView<TextView>(R.id.tv_single_video_income)
        // The income value is item.total * 1.99F, so 20 episodes give 39.8, which twoDecimal
        // formats before it is placed into the single_video_income string.
        val s = stringFormat(singleIncome.context.resources?.getString(R.string.single_video_income)!!, (item.total * 1.99F).twoDecimal())
        // indexOf finds only the first 元, so only that one character gets the 10 and 18 size
        // arguments passed to setSpannerStringSize.
        val firstS =  s.indexOf("元")
        singleIncome.text = s.setSpannerStringSize(firstS, firstS + 1, 10, 18)
    }
}
