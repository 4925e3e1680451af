/*
 * Handles the WeChat bind result. A non-null bean is logged as JSON, the bind dialog is closed,
 * and the bound state is recorded both in the static MainActivity.mBindWx and under "bind_wx" in
 * SPUtils. It then shows a success toast and reloads the user account through the main view model.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.WxLoginBean
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class WxBindResultHandler(
    private val model: MainViewModel,
    private val activity: WithdrawActivity
) : Lambda<Unit>(1), Function1<WxLoginBean?, Unit> {
    override fun invoke(bean: WxLoginBean?) {
        // A null bean does nothing: no dialog change, flag, toast or refresh.
        bean?.let { wxData->
            LogUtils.d(model.TAG, "wxData result" + GsonUtils.toJson(wxData))
            // Requires mBindWxAlertDialog to be set; the !! throws if it is null, before any state
            // is written.
            if (activity.mBindWxAlertDialog!!.isShowing) {
                activity.mBindWxAlertDialog!!.dismiss()
            }
            MainActivity.mBindWx = true
            ToastUtils.showLong(activity.getString(R.string.wx_bind_success))
            SPUtils.getInstance().put("bind_wx", true)
            activity.mMainViewModel.getUserAccount()
        }
    }
}
