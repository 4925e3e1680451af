package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.WxLoginBean
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.vm.MainViewModel

/**
 * Handles a WeChat login result on the withdrawal screen. A null result does nothing. A non-null
 * one is logged, closes the bind dialog, marks WeChat as bound in MainActivity and SPUtils, and
 * shows a success toast. It then refreshes the invite and account data.
 */
class WxBindHandler(private val model: MainViewModel, private val activity: WithdrawNewActivity) :
    (WxLoginBean?) -> Unit {
    override fun invoke(it: WxLoginBean?) {
        if (it != null) {
            LogUtils.d(model.TAG, "wxData result" + GsonUtils.toJson(it))
            // mBindWxAlertDialog must already be set here, or the !! throws.
            if (activity.mBindWxAlertDialog!!.isShowing) {
                activity.mBindWxAlertDialog!!.dismiss()
            }
            MainActivity.mBindWx = true
            ToastUtils.showLong(activity.getString(R.string.wx_bind_success))
            SPUtils.getInstance().put("bind_wx", true)
            activity.mInviteViewModel.getUserInviteAccount_2()
            activity.mMainViewModel.getUserAccount()
        }
    }
}
