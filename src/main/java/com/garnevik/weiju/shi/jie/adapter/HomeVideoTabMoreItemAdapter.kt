/*
 * Renders tab titles so that the row whose layout position equals index shows its text in the
 * tv_text_select view. The plain tv_text view is hidden on that row, and every other row does the
 * reverse.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R

class HomeVideoTabMoreItemAdapter(dataList: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_video_tab_more,dataList) {
    /**
     * Layout position of the highlighted row; it is a plain property, so assigning it rebinds
     * nothing until the adapter is notified of a change.
     */
    var index: Int = 0


    override fun convert(helper: BaseViewHolder, item: String) {
        val textTitle= helper.getView<TextView>(R.id.tv_text)
        val textTitleSel= helper.getView<TextView>(R.id.tv_text_select)
        if(this.index == helper.layoutPosition){
            textTitle.visibility = View.GONE
            textTitleSel.visibility = View.VISIBLE
            textTitleSel.text = item

        }else{
            textTitle.visibility = View.VISIBLE
            textTitleSel.visibility = View.GONE
            textTitle.text = item
        }
    }


}
