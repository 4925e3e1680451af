/*
 * When an ad reward arrives, marks task type 1014 as done. If the ad info carries an eCPM, it then
 * requests the home alert with the reward type, the eCPM integer part, the transaction id and
 * checkApp = 1.
 */
package com.garnevik.weiju.shi.jie.ui

import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.mode.AtadInfoBean

class RedBagRewardCallback(private val activity: MainActivity) : JPResultCallBack() {
    override fun onReward(adId: String?, yAtAdInfo: AtadInfoBean?, trans_id: String?) {
        val map = HashMap<String, Any>()
        map["rewardType"] = "1014"
        activity.mViewModel.setDoneTaskType("1014")
        // The alert is only requested when the ad reports an eCPM value
        yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let { ecpm ->
            map["ecpm"] = ecpm.split(".")[0]
            // The eCPM above keeps only the text before its first dot, so "12.56" becomes "12". A
            // null trans_id is sent as the string "null".
            map["transId"] = trans_id.toString()
            map["checkApp"] = 1
            activity.mViewModel.getHomeAlert(map)
        }
    }
}
