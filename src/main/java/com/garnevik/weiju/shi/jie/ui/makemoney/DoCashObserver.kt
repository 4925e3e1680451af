/*
 * Handles a cash-out result. When status is 2 and real-name authentication is needed, it opens one
 * of two authentication dialogs, chosen by WmConstans.hfbfOrCloud. Otherwise it stores the
 * returned order id in MainActivity, sets the fragment's autoTxType to 4 and refreshes the user
 * account, so the account observer's type-4 branch goes on to query that order.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.util.Log
import com.garnevik.weiju.shi.jie.bean.hgBean.DoCashBean
import com.garnevik.weiju.shi.jie.dialog.AuthenticationDialogNewWm
import com.garnevik.weiju.shi.jie.dialog.AuthenticationDialogWm
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel

internal class DoCashObserver(
    private val model: MakeMoneyViewModel,
    private val fragment: MakeMoneyFragment
) : (DoCashBean) -> Unit {
    override fun invoke(it: DoCashBean) {
        Log.d(
            model.TAG,
            "startObserve: $it"
        )
        if (it.status == 2 && it.needRealNameAuth == true) {
            if (WmConstans.hfbfOrCloud) {
                AuthenticationDialogNewWm(
                    fragment.requireContext(),
                    RealNameSubmitCallback(fragment),
                    UserSignRetryCallback(fragment)
                ).show()
            } else {
                AuthenticationDialogWm(
                    fragment.requireContext(),
                    RealNameAuthCallback(fragment)
                ).show()
            }
        } else {
            // The order id is read from the view model's LiveData value, not from the it
            // parameter.
            MainActivity.cashOrderId = model.doCashBean.value?.orderId!!
            fragment.autoTxType = 4
            fragment.mainViewModel.getUserAccount()
        }
    }
}
