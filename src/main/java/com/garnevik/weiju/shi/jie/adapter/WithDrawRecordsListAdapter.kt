/*
 * Lists withdrawal records. Each row shows the amount and the apply time as returned by the bean.
 * A status label is chosen from the numeric status code.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.WithDrawRecordsBean

class WithDrawRecordsListAdapter(private val withDrawDataList: MutableList<WithDrawRecordsBean>) :
    BaseQuickAdapter<WithDrawRecordsBean, BaseViewHolder>(R.layout.item_withdraw_records, withDrawDataList) {
    override fun convert(helper: BaseViewHolder, item: WithDrawRecordsBean) {
        helper.getView<TextView>(R.id.tv_money).text = item.getAmount()
        helper.getView<TextView>(R.id.tv_withdraw_time).text = item.getApplyTime()
        val statusTxT = helper.getView<TextView>(R.id.tv_status)
        // Codes map to: 0 withdrawing, 1 succeeded, 2 failed, 3 review rejected, 4 review passed.
        // Any other code sets no text, leaving what the view already held.
        if (item.getStatus() == 0) {
            statusTxT.text = "提现中"
        } else if (item.getStatus() == 1) {
            statusTxT.text = "提现成功"
        } else if (item.getStatus() == 2) {
            statusTxT.text = "提现失败"
        } else if (item.getStatus() == 3) {
            statusTxT.text = "审核不通过"
        } else if (item.getStatus() == 4) {
            statusTxT.text = "审核通过"
        }
    }
}
