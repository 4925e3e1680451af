/*
 * Loads and shows the reward position's video through LuckSource, forwarding each event to the
 * optional callback. block runs on close with the eCPM kept when the reward fired, letting a
 * caller tell a rewarded close from an early exit.
 */
package com.seldemex.luck.ext

import android.app.Activity
import com.seldemex.luck.ads.LuckSource
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.jpbuts.ToastUtils
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.solrato.base.mode.JPBean
import com.solrato.base.mode.LuckTypeId

/**
 * Shows the reward video; block gets the eCPM on close when the reward was given, else "".
 */
fun Activity.showAdvertisement(isGoAttribution: Boolean, block: (String) -> Unit, callBack: JPResultCallBack?) {
    // With the review switch off no ad loads; only an attribution request still gets onAdClose
    // with empty ad info.
    if (!JPSky.yIsShow) {
        if (isGoAttribution) callBack?.onAdClose("", AtadInfoBean(null, null))
        return
    }
    val bean = JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.let { JPBean(LuckTypeId.REWARD, it.luckId) }
    var ecpm = ""
    LuckSource.Builder(this, bean)
        .setJPResultCallBack(object : JPResultCallBack() {
            override fun onAdShow(luckId: String?, atadInfoBean: AtadInfoBean?) {
                ToastUtils.showShort("观看完整视频领取奖励，请勿退出！")
                callBack?.onAdShow(luckId, atadInfoBean)
            }

            override fun onReward(luckId: String?, atadInfoBean: AtadInfoBean?, s: String?) {
                // A reward from an ad with eCPM 12.5 sets ecpm to "12.5", which the later close
                // passes to block; a close without reward passes "".
                ecpm = atadInfoBean?.jpatAdInfo?.ecpm.toString()
                callBack?.onReward(luckId, atadInfoBean, s)
            }

            override fun onAdClose(luckId: String?, atadInfoBean: AtadInfoBean?) {
                block(ecpm)
                callBack?.onAdClose(luckId, atadInfoBean)
            }

            override fun onFail(adError: JPAdError?) {
                callBack?.onFail(adError)
            }

            override fun onAdLoadTimeout() {
                callBack?.onAdLoadTimeout()
            }
        })
        .builder()
        .load()
}
