/*
 * Handles rewarded-ad events on the withdrawal screen. A failure or the ad being shown dismisses
 * the activity's loading indicator. Closing the ad logs an analytics event and starts the
 * withdrawal. A reward sends eCPM data through the main view model.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.jpbuts.ToastUtils
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import java.util.UUID

class WithdrawAdCallback(val activity: WithdrawNewActivity) : JPResultCallBack() {

    override fun onFail(adError: JPAdError?) {
        super.onFail(adError)
        ToastUtils.showShort(adError?.errorInfo.toString())
        activity.loading.dismiss()
    }

    override fun onAdShow(adId: String?, info: AtadInfoBean?) {
        super.onAdShow(adId, info)
        activity.loading.dismiss()
    }

    override fun onAdClose(adId: String?, info: AtadInfoBean?) {
        super.onAdClose(adId, info)
        MobclickAgent.onEvent(activity, "earnonline-Withdrawal-play2")
        // The withdrawal runs on every close, whether or not onReward fired first.
        activity.withDrawMoney()
    }

    override fun onReward(adId: String?, yAtAdInfo: AtadInfoBean?, transId: String?) {
        super.onReward(adId, yAtAdInfo, transId)
        // reportEcmp is called only when the eCPM string is non-empty and the MMKV key AdType5 is
        // still false.
        yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
            if (it.isNotEmpty()) {
                if (MMKV.defaultMMKV().getBoolean("AdType5", false) == false) {
                    activity.mMainViewModel.reportEcmp(5, it, "AdType5")
                }
            }
        }
        val linkedHashMap: MutableMap<String, Any> = LinkedHashMap()
        linkedHashMap["adType"] = 5
        linkedHashMap["encEcpmInfo"] = "0"
        // The reward is only reported when the ad carries an eCPM value
        yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
            // Keeps only the part before the first dot, so "12.75" becomes "12"; a value with no
            // dot is kept whole.
            linkedHashMap["ecpm"] = it.split(".")[0]
            linkedHashMap["secretId"] = "0"
            linkedHashMap["usdChangeToRmbRate"] = "0"
            // A random UUID with its dashes removed, which leaves 32 hex characters.
            linkedHashMap["uuid"] =
                UUID.randomUUID().toString().replace("-", "")
            linkedHashMap["adPlatform"] = "0"
            linkedHashMap["ts"] = System.currentTimeMillis()
            activity.mMainViewModel.rewardAdReport(linkedHashMap)
        }
    }
}
