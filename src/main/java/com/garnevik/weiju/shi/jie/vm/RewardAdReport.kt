/*
 * Reports a finished reward ad to the repository and passes the returned coin amounts on to the
 * rest of the app. The caller's map first gets the register id added, and the request then runs on
 * the IO dispatcher. On success, the bean is stored in rewardReportBean and coin events are posted
 * on the EventBus. On failure, a toast is shown and the result is written to the log file.
 */
package com.garnevik.weiju.shi.jie.vm

import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.bean.RefreshRewardGetEvent
import com.garnevik.weiju.shi.jie.bean.RefreshRewardGiftEvent
import com.garnevik.weiju.shi.jie.bean.RewardReport
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.solrato.base.JPSky

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

suspend fun MainViewModel.rewardAdReport(map: Map<String, Any>) {
    (map as MutableMap)["fid"] = JPSky.getRegisterId()
    LogUtils.e("rewardAdReport------" + GsonUtils.toJson(map))
    val data: WmResultData<RewardReport?> =
        withContext(Dispatchers.IO) { rewardAdReportResult(map) }
    when (data) {
        is WmResultData.Success<RewardReport?> -> {
            LogUtils.e("token------" + data.data)
            (rewardReportBean as MutableLiveData<RewardReport?>).value = data.data
            // Each coin amount is posted only when it is nonzero, so a report of 5 video coins and
            // 0 subsidy coins fires only the reward-get event.
            rewardReportBean.value?.let { bean ->
                if (bean.rewardVideoAdCoinFinal != 0) {
                    EventBus.getDefault().post(
                        RefreshRewardGetEvent(bean.rewardVideoAdCoinFinal)
                    )
                }
                if (bean.subsidyCoinFinal != 0) {
                    EventBus.getDefault().post(
                        RefreshRewardGiftEvent(bean.subsidyCoinFinal)
                    )
                }
            }
            LogUtils.d(
                TAG,
                "rewardAdReport rewardGet=" + MainActivity.rewardGet + " rewardGift=" + MainActivity.rewardGift
            )
        }

        is WmResultData.Error -> {
            Log.e("wey", "exception: " + data.exception)
            ToastUtils.showShort(data.exception.toString())
            LogWriteManager.logWrite(TAG, "rewardAdReport error" + GsonUtils.toJson(data))
        }

        is WmResultData.ErrorMessage -> {
            ToastUtils.showShort(data.message)
            LogWriteManager.logWrite(TAG, "rewardAdReport error" + GsonUtils.toJson(data))
        }

        is WmResultData.IsSuccess -> {}

    }
}
