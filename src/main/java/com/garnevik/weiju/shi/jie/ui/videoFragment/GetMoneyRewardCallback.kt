/*
 * Ad result callback for the reward ad shown from VideoDetailActivity. Failure and ad display both
 * dismiss the activity's loading dialog; failure also toasts the error text. On reward, the ecpm
 * may be reported once, and the advert completion is then sent to the activity with the
 * transaction id.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.util.Log
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.jpbuts.ToastUtils
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.tencent.mmkv.MMKV

class GetMoneyRewardCallback(private val activity: VideoDetailActivity) :
    JPResultCallBack() {

    override fun onFail(adError: JPAdError?) {
        super.onFail(adError)
        ToastUtils.showShort(adError?.errorInfo.toString())
        // Dismissed here as well as in onAdShow, so the loading dialog closes whether the ad shows
        // or fails.
        activity.loading.dismiss()
    }

    override fun onAdShow(adId: String?, adInfo: AtadInfoBean?) {
        super.onAdShow(adId, adInfo)
        activity.loading.dismiss()
    }

    override fun onReward(adId: String?, yAtAdInfo: AtadInfoBean?, trans_id: String) {
        super.onReward(adId, yAtAdInfo, trans_id)
        // A null ecpm skips both the report and completeAdvert. Otherwise only the part before the
        // first dot is passed, for example "12.34" becomes "12", and a value with no dot passes
        // whole.
        yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
            if (it.isNotEmpty()) {
                // The report is gated by the MMKV flag "AdType5"; nothing in this method sets that
                // flag.
                if (!MMKV.defaultMMKV().getBoolean("AdType5", false)) {
                    activity.mViewModel.reportEcmp(5, it, "AdType5")
                    Log.d("HomeSmallVideoFragment", "reportEcmp AdType5 = $it")
                }
            }

            // 取 ecpm 的整数部分
            activity.completeAdvert(
                it.split(".")[0],
                trans_id
            )
        }
    }

}
