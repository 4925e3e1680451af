/*
 * Ad result callback for the withdrawal flow. A failure or the ad being shown dismisses the
 * activity's loading dialog. Closing the ad logs an analytics event and then starts the
 * withdrawal. A reward sends two reports built from the ad's eCPM: a one-off eCPM report guarded
 * by an MMKV flag, and a reward report with a fresh id and timestamp.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.jpbuts.ToastUtils
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import java.util.UUID

internal class SetClickListenerRewardCallback(
    private val activity: WithdrawActivity
) : JPResultCallBack() {
    override fun onFail(adError: JPAdError?) {
        super.onFail(adError)
        // If adError is null, the safe call gives null and toString() yields the text "null", so a
        // toast is shown either way.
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
        // The withdrawal starts only after the ad is closed, never on show or reward.
        activity.withDrawMoney()
    }

    override fun onReward(adId: String?, yAtAdInfo: AtadInfoBean?, trans_id: String?) {
        super.onReward(adId, yAtAdInfo, trans_id)
        yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let { ecpm ->
            if (ecpm != "") {
                // reportEcmp is skipped when the "AdType5" MMKV flag is already true; an empty
                // eCPM string also skips it.
                if (!MMKV.defaultMMKV().getBoolean("AdType5",false)) {
                    activity.mMainViewModel.reportEcmp(5, ecpm, "AdType5")
                }
            }
        }

        val map = mutableMapOf<String, Any>()
        map["adType"] = 5
        map["encEcpmInfo"] = "0"
        yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let { ecpm ->
            map["ecpm"] = ecpm.split(".")[0]
            map["secretId"] = "0"
            map["usdChangeToRmbRate"] = "0"
            val uuid = UUID.randomUUID().toString()
            // A random UUID with its dashes removed, leaving 32 hex characters, so each reward
            // report gets its own id.
            map["uuid"] = uuid.replace("-", "")
            map["adPlatform"] = "0"
            map["ts"] = System.currentTimeMillis()
            // The reward report is sent only when an eCPM value exists; otherwise the map is built
            // and dropped.
            activity.mMainViewModel.rewardAdReport(map)
        }
    }
}
