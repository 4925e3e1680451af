/*
 * Binds income records to rows of pay time and value, both converted to text with toString.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.IncomeList

class InviteFriendMoneyAdapter constructor(data: MutableList<IncomeList.RecordsBean>) :
    BaseQuickAdapter<IncomeList.RecordsBean, BaseViewHolder>(R.layout.item_friend_money, data) {
    override fun convert(helper: BaseViewHolder, item: IncomeList.RecordsBean) {
        helper.getView<TextView>(R.id.tv_time).text = item.payTime.toString()
        helper.getView<TextView>(R.id.tv_money).text = item.value.toString()
    }
}
