/*
 * Binds each IncomeBean to an item_income_records row by copying the product name, pay time and
 * product value into three TextViews.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.IncomeBean

class IncomesListAdapter constructor(
    private val withDrawDataList: MutableList<IncomeBean>
) : BaseQuickAdapter<IncomeBean, BaseViewHolder>(R.layout.item_income_records, withDrawDataList) {

    override fun convert(helper: BaseViewHolder, item: IncomeBean) {
        helper.getView<TextView>(R.id.productName).text = item.productName
        helper.getView<TextView>(R.id.tv_withdraw_time).text = item.payTime
        // productValue becomes text through toString, so the shown format is whatever that value
        // prints.
        helper.getView<TextView>(R.id.tv_invite_plus_unit).text = item.productValue.toString()
    }

}
