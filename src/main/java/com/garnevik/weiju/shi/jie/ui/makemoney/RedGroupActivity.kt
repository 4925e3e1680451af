/*
 * Shows a RedGroupRecycleViewImpl with the user's coin balance and links its red-packet clicks to
 * a rewarded-ad flow. A click opens NewPeopleDialogWm, and its callback calls showAdvert. When an
 * ad grants a reward, requestBoxReward sends the reward request through mainViewModel.getHomeAlert
 * and the ad's ecpm is reported. Each emission of mainViewModel.data refreshes the account and
 * opens RedBag2DialogWm, whose callback calls showAdvert again. Reward dialogs and ads can
 * therefore alternate. Error messages from mainViewModel appear as centred short toasts.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.dialog.LoadingDialogWm
import com.garnevik.weiju.shi.jie.dialog.NewPeopleDialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag2DialogWm
import com.garnevik.weiju.shi.jie.ext.doubleCount
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.garnevik.weiju.shi.jie.util.showAdvertisement2
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel
import com.dorvonix.mygame.redgroup.IRedGroup
import com.dorvonix.mygame.redgroup.RedGroupRecycleViewImpl
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.tencent.mmkv.MMKV
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.UUID

/**
 * 红包聚合
 */
class RedGroupActivity : BaseVMActivity<MakeMoneyViewModel>() {
    /**
     * Created on first use in showAdvert. It is dismissed when the ad is shown or fails.
     */
    val loading by lazy { LoadingDialogWm(this) }
    override fun initVM() = getViewModel<MakeMoneyViewModel>()
    private val mainViewModel by lazy { getViewModel<MainViewModel>() }

    override fun startObserve() {
        // Runs on every account emission. This includes the refresh that each data emission
        // triggers, so the balance follows each reward.
        mainViewModel.userAccountBeanData.observe(this) { it ->
            findViewById<TextView>(R.id.tv_video_money).text = it.totalCoinRmb.toString()
        }
        // Fetches the account again, then offers a dialog with awardCoin and subsidyCoin. Its
        // callback starts another ad.
        mainViewModel.data.observe(this)
        {
            Log.e("wey", "doneTaskBean: ${Gson().toJson(it)}")
            mainViewModel.getUserAccount()
            val dialog = RedBag2DialogWm(
                this,
                it.awardCoin,
                it.subsidyCoin
            ) { showAdvert() }
            dialog.show()
        }

        mainViewModel.errorMessageBean.observe(this)
        {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                .setDurationIsLong(false)
                .show(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setMargin(this, findViewById<RelativeLayout>(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        mainViewModel.getUserAccount()
        findViewById<RedGroupRecycleViewImpl>(R.id.red).run {

            setIRedGroup(object : IRedGroup {
                // Returns the inverse of CheckUtils.noAdReason(false).
                override fun handmsg(): Boolean = !CheckUtils.noAdReason(false)

                override fun onRedPackClick() {
                    NewPeopleDialogWm(this@RedGroupActivity, 999) { showAdvert() }.show()
                }
            })
            // The view passes the argument that CkMineFragment.showAd receives as its viewGroup.
            this.start(this@RedGroupActivity) {

                CkMineFragment.showAd(viewGroup = it)
            }
        }
    }


    fun showAdvert() {
        // When either check fails, nothing happens: no loading dialog and no ad.
        if (!CheckUtils.noAdReason(true)&& CheckUtils.wxLogin()) {
            loading.show()
            showAdvertisement2(
                this,
                false,
                {},
                object : JPResultCallBack() {
                    override fun onFail(adError: JPAdError?) {
                        super.onFail(adError)
                        ToastUtils.showShort(adError?.errorInfo.toString())
                        loading.dismiss()
                    }

                    override fun onAdShow(adUnit: String?, atadInfo: AtadInfoBean?) {
                        super.onAdShow(adUnit, atadInfo)
                        loading.dismiss()

                    }

                    override fun onReward(
                        adUnit: String?,
                        atadInfo: AtadInfoBean?,
                        trans_id: String
                    ) {
                        super.onReward(adUnit, atadInfo, trans_id)

                        // Falls back to 0.0 if atadInfo or its jpatAdInfo is null. That value is
                        // still sent as the reward ecpm.
                        val price = atadInfo?.jpatAdInfo?.ecpm ?: 0.0
                        requestBoxReward(price, trans_id)


                        val ecpm = atadInfo?.mediationAdEcpmInfo?.ecpm
                        // Reports only when the mediation ecpm is non-empty and the MMKV key
                        // "AdType5" is false; a missing key counts as false.
                        if (!ecpm.isNullOrEmpty() && MMKV.defaultMMKV()
                                .getBoolean("AdType5", false).not()
                        ) {
                            mainViewModel.reportEcmp(5, ecpm, "AdType5")
                        }
                        //新的聚合广告上报
                        val params = mutableMapOf<String, Any>()
                        // These two keys are always set, but the map is sent only when ecpm is
                        // non-null. An empty string still reaches the split here. Example: "12.5"
                        // becomes "12".
                        params["adType"] = 5
                        params["encEcpmInfo"] = "0"
                        ecpm?.also {
                            params["ecpm"] = ecpm.split(".")[0]
                            params["secretId"] = "0"
                            params["usdChangeToRmbRate"] = "0"
                            params["uuid"] =
                                UUID.randomUUID().toString().replace("-", "")
                            params["adPlatform"] = "0"
                            params["ts"] = System.currentTimeMillis()
                            //新的聚合广告上报
                            mainViewModel.rewardAdReport(params)

                        }
                    }

                })
        }
    }

    /**
     * 请求宝箱奖励
     */
    private fun requestBoxReward(price: Double, transId: String) {
        val map: HashMap<String, Any> = hashMapOf()

        // The reward type depends on whether doubleCount is zero: zero gives "1014", anything else
        // gives "1115". The same value is also passed to setDoneTaskType.
        if (doubleCount == 0) {
            map["rewardType"] = "1014"
            mainViewModel.setDoneTaskType("1014")
        } else {
            map["rewardType"] = "1115"
            mainViewModel.setDoneTaskType("1115")
        }
        map["checkApp"] = 1
        map["ecpm"] = price
        map["transId"] = transId
        // The request carries the ad's ecpm and transaction id, plus checkApp set to 1.
        mainViewModel.getHomeAlert(map)
    }


    override fun setLayoutId() = R.layout.activity_redgroup

}
