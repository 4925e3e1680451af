/*
 * Applies a fresh user account. It posts the RMB coin total on EventBus, writes the coin and RMB
 * totals into two text views, requests the daily tasks and stores the account on both the fragment
 * and MainActivity. It then acts once on fragment.autoTxType and resets it to -1: type 1 builds
 * the success withdrawal dialog, type 2 builds the failure one, and type 4 requests the pending
 * cash order's info. Other values do nothing further.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.util.Log
import com.dorritix.mybddui.ui.view.ExcludeFontPaddingTextView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.RefreshCoinsCountEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean
import com.garnevik.weiju.shi.jie.dialog.TxDialogWm
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import org.greenrobot.eventbus.EventBus

internal class UserAccountObserver(
    private val model: MainViewModel,
    private val fragment: MakeMoneyFragment
) : (UserAccountBean) -> Unit {
    override fun invoke(it: UserAccountBean) {
        EventBus.getDefault().post(RefreshCoinsCountEvent(it.totalCoinRmb))
        Log.d(
            model.TAG,
            "startObserve: ${it.rewardWithdrawalUseCnt}/${it.rewardWithdrawalCnt}"
        )
        // The fragment's view must exist here, because view!! throws when it is null.
        fragment.view!!
            .findViewById<ExcludeFontPaddingTextView>(R.id.tv_money_jb).text = "${it.totalCoin}"
        fragment.view!!.findViewById<ExcludeFontPaddingTextView>(R.id.tv_money_count).text =
            "${it.totalCoinRmb}"
        fragment.mViewModel.getDailyTask()
        fragment.userAccountBean = it
        // The account is stored before the when block, so OrderInfoObserver's dialogs later read
        // these same counts from MainActivity.userAccount.
        MainActivity.userAccount = it
        when (fragment.autoTxType) {
            1 -> {
                fragment.autoTxType = -1
                Log.d(
                    model.TAG,
                    "startObserve: ${it.rewardWithdrawalUseCnt}/${it.rewardWithdrawalCnt}"
                )
                TxDialogWm(
                    fragment.requireContext(),
                    true,
                    it.rewardWithdrawalAmount ?: 0f,
                    (it.rewardWithdrawalCnt ?: 0) - (it.rewardWithdrawalUseCnt ?: 0),
                    "",
                    it.rewardWithdrawalCnt ?: 0
                ).apply {
                    // The dialog is always built, but it is shown only when hfbfOrCloud is false.
                    if (!WmConstans.hfbfOrCloud) {
                        show()
                    }
                }
            }
            2 -> {
                fragment.autoTxType = -1
                TxDialogWm(
                    fragment.requireContext(),
                    false,
                    it.rewardWithdrawalAmount ?: 0f,
                    (it.rewardWithdrawalCnt ?: 0) - (it.rewardWithdrawalUseCnt ?: 0),
                    "",
                    it.rewardWithdrawalCnt ?: 0
                ).apply {
                    if (!WmConstans.hfbfOrCloud) {
                        show()
                    }
                }
            }
            4 -> {
                fragment.autoTxType = -1
                // The query is skipped when no order id is recorded or three queries have been
                // counted. For example, with a count of 2 it becomes 3 and one more orderInfo is
                // sent.
                if (MainActivity.cashOrderId == 0.toLong() || MainActivity.cashOrderTimes >= 3) {
                    return
                }
                MainActivity.cashOrderTimes++
                fragment.mViewModel.orderInfo(MainActivity.cashOrderId)
            }
        }
    }
}
