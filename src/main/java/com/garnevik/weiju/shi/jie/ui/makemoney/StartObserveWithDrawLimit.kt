/*
 * Observer for withdrawal-limit updates; it does not use the passed bean, and instead reads
 * withdrawalProductNumbers from the view model's current limit value.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.garnevik.weiju.shi.jie.bean.hgBean.WithDrawLimitBean
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class StartObserveWithDrawLimit(
    private val model: MakeMoneyViewModel
) : Lambda<Unit>(1), Function1<WithDrawLimitBean?, Unit> {
    override fun invoke(bean: WithDrawLimitBean?) {
        // The safe call turns a null limit value into null instead of throwing.
        model.withdrawLimitBean.value?.withdrawalProductNumbers
    }
}
