/*
 * Binds each day's invite award total to a row that shows the day and the total coin amount after
 * conversion by getMoneyDouble.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.InviteMessageBean
import com.garnevik.weiju.shi.jie.ext.getMoneyDouble

class InviteIncomeListAdapter constructor(private val list: MutableList<InviteMessageBean.InviteDayAwardCoinList>) :
    BaseQuickAdapter<InviteMessageBean.InviteDayAwardCoinList, BaseViewHolder>(
    R.layout.item_invite_income,
    list
) {
    override fun convert(helper: BaseViewHolder, item: InviteMessageBean.InviteDayAwardCoinList) {
        // The converted total is shown through its toString, so the number format follows that
        // result.
        helper.getView<TextView>(R.id.tv_status).text = item.totalCoin.getMoneyDouble().toString()
        helper.getView<TextView>(R.id.tv_time).text = item.day
    }
}
