/*
 * Handles a cash-out result in one of two ways. When real-name authentication is required, it
 * opens one of two verification dialogs, chosen by WmConstans.hfbfOrCloud, and each dialog sends
 * the entered data to the activity's view model. Otherwise it stores the orderId from
 * model.doCashBean (not from the passed bean) in MainActivity's companion, sets autoTxType, and
 * requests the user account.
 */
package com.garnevik.weiju.shi.jie.ui

import android.util.Log

import com.garnevik.weiju.shi.jie.bean.hgBean.DoCashBean
import com.garnevik.weiju.shi.jie.dialog.AuthenticationDialogNewWm
import com.garnevik.weiju.shi.jie.dialog.AuthenticationDialogWm
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel

/**
 * 提现结果处理 — 需要实名认证时弹出实名对话框，否则记录订单号并获取用户账户
 */
class RealNameCheckHandler(
    private val model: MakeMoneyViewModel,
    private val activity: MainActivity
) : (DoCashBean) -> Unit {

    override fun invoke(bean: DoCashBean) {
        Log.d(model.TAG, "startObserve: $bean")

        // Both conditions must hold; a null needRealNameAuth fails the == true check, so the else
        // branch runs.
        if (bean.status == 2 && bean.needRealNameAuth == true) {
            // 弹出实名认证对话框
            if (WmConstans.hfbfOrCloud) {
                // The first lambda packs name and ID card into an insertion-ordered map for
                // userSign, and the second lambda calls getUserSignContract_2.
                AuthenticationDialogNewWm(activity, { name: String, id: String ->
                    val hashMap: MutableMap<String, Any> = LinkedHashMap()
                    hashMap.put("realName", name)
                    hashMap.put("idCard", id)
                    (activity.mViewModel as MainViewModel).userSign(hashMap)
                }) {
                    activity.mViewModel.getUserSignContract_2()
                }.show()
            } else {
                // The loading indicator is shown before getRealNameAuth is called with name, phone
                // and ID.
                AuthenticationDialogWm(activity) { name: String, tel: String, id: String ->
                    activity.loading.show()
                    activity.mViewModel.getRealNameAuth(name, tel, id)
                }.show()
            }
        } else {
            // 记录提现订单号后获取用户账户
            MainActivity.Companion.cashOrderId = model.doCashBean.value?.orderId!!
            activity.autoTxType = 4
            activity.mViewModel.getUserAccount()
        }
    }
}
