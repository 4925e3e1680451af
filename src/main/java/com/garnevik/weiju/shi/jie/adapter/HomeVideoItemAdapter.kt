/*
 * Binds each DJXDrama to an item_video_list grid cell. Glide loads the cover image, using one
 * default drawable as both the placeholder and the error image. The cell then gets the title, an
 * episode-count line built from the video_max_playindex format, and an income line.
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

//首页片库适配器
//首页片库
class HomeVideoItemAdapter(dataList: MutableList<DJXDrama>)
    :
    BaseQuickAdapter<DJXDrama, BaseViewHolder>(
    R.layout.item_video_list,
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
        holder.getView<TextView>(R.id.tv_video_desc).text =
            stringFormat(context.resources!!.getString(R.string.video_max_playindex), item.total.toString())
        val singleIncome =  holder.getView<TextView>(R.id.tv_single_video_income)
        // The income is the episode total multiplied by 1.99 as a float, so a total of 10 gives
        // 19.9 before twoDecimal formats it into the single_video_income template.
        val s = stringFormat(singleIncome.context.resources?.getString(R.string.single_video_income)!!, (item.total * 1.99F).twoDecimal())
        // Only the first 元 in the formatted text is found, and setSpannerStringSize receives the
        // one-character range from firstS to firstS + 1 with the sizes 10 and 18.
        val firstS =  s.indexOf("元")
        singleIncome.text = s.setSpannerStringSize(firstS, firstS + 1, 10, 18)
    }
}
