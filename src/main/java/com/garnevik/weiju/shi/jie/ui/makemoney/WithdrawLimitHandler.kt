/*
 * Serves as a (WithDrawLimitBean?) -> Unit callback that reads withdrawalProductNumbers from the
 * view model's current withdrawLimitBean value instead of from its argument.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.garnevik.weiju.shi.jie.bean.hgBean.WithDrawLimitBean
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel

class WithdrawLimitHandler(private val model: MakeMoneyViewModel) :
    (WithDrawLimitBean?) -> Unit {
    override fun invoke(it: WithDrawLimitBean?) {
        (model.withdrawLimitBean.value)?.withdrawalProductNumbers
    }
}
