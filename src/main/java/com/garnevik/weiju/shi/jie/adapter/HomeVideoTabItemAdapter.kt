/*
 * Renders the home library tab labels, showing tv_text_select for the tab at index and tv_text for
 * every other tab.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R

//首页片库Tab
class HomeVideoTabItemAdapter(dataList: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_video_tab, dataList) {
     /**
      * Position of the selected tab; because convert reads it only at bind time, rows redraw only
      * after the adapter is notified.
      */
     var index = 0
    override fun convert(holder: BaseViewHolder, item: String) {
        val normalText = holder.getView<TextView>(R.id.tv_text)
        val selectText = holder.getView<TextView>(R.id.tv_text_select)
        normalText.text = item
        // The comparison uses layoutPosition, so index must count the same positions; both
        // branches use size 13, and only which view is visible changes.
        if (index == holder.layoutPosition) {
            selectText.setTextSize(13f)
            normalText.visibility = View.GONE
            selectText.visibility = View.VISIBLE
            normalText.setTextSize(13f)
            selectText.text = item
        } else {
            normalText.setTextSize(13f)
            normalText.visibility = View.VISIBLE
            selectText.visibility = View.GONE
            normalText.text = item
        }
    }
}
