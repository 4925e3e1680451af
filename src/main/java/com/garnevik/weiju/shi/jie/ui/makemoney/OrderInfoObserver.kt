/*
 * Handles an order-status reply after a cash-out. Status 1 shows the success dialog and clears the
 * order id and attempt count shared through MainActivity. Status 4 either gives up and clears
 * them, or schedules another poll. Any other status shows the failure dialog with the server's
 * remark. Both dialogs take the reward amount, the remaining count and the total count from
 * MainActivity.userAccount.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.util.Log
import com.garnevik.weiju.shi.jie.bean.hgBean.OrderInfoBean
import com.garnevik.weiju.shi.jie.dialog.TxDialogWm
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class OrderInfoObserver(
    private val model: MakeMoneyViewModel,
    private val fragment: MakeMoneyFragment
) : (OrderInfoBean) -> Unit {
    override fun invoke(it: OrderInfoBean) {
        Log.d(
            model.TAG,
            "startObserve: $it"
        )
        if (it.status == 1) {
            // The remaining count is total minus used, with null read as 0: for example, 5 total
            // and 2 used gives 3.
            TxDialogWm(
                fragment.requireContext(),
                true,
                MainActivity.userAccount?.rewardWithdrawalAmount ?: 0f,
                (MainActivity.userAccount?.rewardWithdrawalCnt
                    ?: 0) - (MainActivity.userAccount?.rewardWithdrawalUseCnt ?: 0),
                "",
                MainActivity.userAccount?.rewardWithdrawalCnt ?: 0
            ).show()
            MainActivity.cashOrderId = 0
            MainActivity.cashOrderTimes = 0
        } else {
            if (it.status == 4) {
                // Polling stops when no order is recorded or the attempt count has reached 6. The
                // count is incremented in UserAccountObserver.
                if (MainActivity.cashOrderId == 0.toLong() || MainActivity.cashOrderTimes >= 6) {
                    MainActivity.cashOrderId = 0
                    MainActivity.cashOrderTimes = 0
                } else {
                    // 延迟5s查询
                    CoroutineScope(Dispatchers.IO).launch {
                        // The wait runs in a new IO-dispatcher scope that is not tied to the
                        // fragment, so pollOrderInfo is called off the main thread.
                        delay(5000)
                        fragment.pollOrderInfo()
                    }
                }
            } else {
                TxDialogWm(
                    fragment.requireContext(),
                    false,
                    MainActivity.userAccount?.rewardWithdrawalAmount ?: 0f,
                    (MainActivity.userAccount?.rewardWithdrawalCnt
                        ?: 0) - (MainActivity.userAccount?.rewardWithdrawalUseCnt ?: 0),
                    it.remark,
                    MainActivity.userAccount?.rewardWithdrawalCnt ?: 0
                ).show()
            }
        }
    }
}
