/*
 * Handles rewarded-ad results for the fragment. A failure toasts the error and dismisses the
 * loading dialog, and showing the ad also dismisses it. A reward sends a sign request, then
 * reports ecpm data.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.tencent.mmkv.MMKV
import java.util.UUID

class SetClickRewardCallback(private val fragment: MakeMoneyFragment): JPResultCallBack() {
    override fun onFail(adError: JPAdError?) {
        super.onFail(adError)
        // If adError is null, errorInfo.toString() yields "null", so a toast still appears.
        ToastUtils.showShort(adError?.errorInfo.toString())
        fragment.loading.dismiss()
    }

    override fun onAdShow(placementId: String?, atadInfo: AtadInfoBean?) {
        super.onAdShow(placementId, atadInfo)
        fragment.loading.dismiss()
    }

    override fun onReward(placementId: String?, yAtAdInfo: AtadInfoBean?, trans_id: String) {
        super.onReward(placementId, yAtAdInfo, trans_id)

        // This sign payload uses the jpatAdInfo ecpm and falls back to the Double 0.00 when that
        // ecpm is missing.
        val mSign = mutableMapOf<String, Any>()
        mSign["x"] =1
        mSign["ecpm"] =yAtAdInfo?.jpatAdInfo?.ecpm ?:0.00
        mSign["adPlatform"] ="TOP_ON"
        mSign["transId"] =trans_id
        mSign["advertiseId"] =JPSky.getAdvertiseId()
        fragment.mViewModel.doSign(mSign)

        //reportEcpm
        if(null != yAtAdInfo && null != yAtAdInfo.mediationAdEcpmInfo && !yAtAdInfo.mediationAdEcpmInfo.ecpm.isNullOrEmpty() && !MMKV.defaultMMKV().getBoolean("AdType5",false)){
            fragment.mainViewModel.reportEcmp(5,yAtAdInfo.mediationAdEcpmInfo.ecpm,"AdType5")
            Log.d("HomeSmallVideoFragment", "reportEcmp AdType5 = " + yAtAdInfo.mediationAdEcpmInfo.ecpm)
        }
        //激励视频上报
        val paramdddt = mutableMapOf<String, Any>()

        paramdddt["adType"] = 5
        paramdddt["encEcpmInfo"] = "0"
        // Keeps only the integer part of the ecpm string, so "12.87" becomes "12". Because the
        // report below is sent only when ecpm is non-null, the "" fallback is never sent.
        paramdddt["ecpm"] = yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.split(".")?.get(0) ?: ""
        paramdddt["secretId"] = "0"
        paramdddt["usdChangeToRmbRate"] = "0"
        paramdddt["uuid"] = UUID.randomUUID().toString().replace("-","")
        paramdddt["adPlatform"] = "0"
        paramdddt["ts"] = System.currentTimeMillis()
        if(yAtAdInfo?.mediationAdEcpmInfo?.ecpm != null)
            fragment.mainViewModel.rewardAdReport(paramdddt)
    }
}
