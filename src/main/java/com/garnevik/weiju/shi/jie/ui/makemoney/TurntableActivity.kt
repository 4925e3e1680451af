/*
 * Shows a turntable screen with the user's coin balance and runs a rewarded-ad loop around it. On
 * start, initData asks MainViewModel for the account, and the observer writes the balance onto the
 * turntable. When the spin animation ends, a dialog's callback calls showAdvert. A reward then
 * sends a box-reward request and an ad-revenue report. Each later emission of the view model's
 * data refreshes the balance and opens a red-bag dialog whose callback calls showAdvert again, so
 * one reward can lead straight into the next ad.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.dialog.LoadingDialogWm
import com.garnevik.weiju.shi.jie.dialog.NewPeopleDialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag2DialogWm
import com.garnevik.weiju.shi.jie.ext.getDoubleCount
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.util.showAdvertisement2
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel
import com.dorvonix.mygame.turntable.ITurntable
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_turntable.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.UUID

class TurntableActivity: BaseVMActivity<MakeMoneyViewModel>() {

    /**
     * Created on first use; showAdvert shows it and only onFail or onAdShow dismiss it, so it
     * stays up if the ad SDK calls neither.
     */
    val loading:LoadingDialogWm by lazy { LoadingDialogWm(this) }

    /**
     * The base view model is only supplied here; every request and observer in this screen goes
     * through the separate mainViewModel.
     */
    override fun initVM(): MakeMoneyViewModel  =getViewModel()

    override fun startObserve() {
        mainViewModel.run {
            userAccountBeanData.observe(this@TurntableActivity) {
                // The total is passed to the turntable as a string, with no formatting applied.
                turntable.setMoney(it.totalCoinRmb.toString())
            }
            // The result is logged as JSON, the balance is requested again to pick up the award,
            // and a dialog shows the award and subsidy amounts.
            data.observe(this@TurntableActivity){
                Log.e("wey", "doneTaskBean: ${Gson().toJson(it)}")
                getUserAccount()
                RedBag2DialogWm(this@TurntableActivity, it.awardCoin, it.subsidyCoin, getCall = {
                    showAdvert()
                }).show()
            }
            errorMessageBean.observe(this@TurntableActivity){
                // Each error message appears as a short toast centred on screen.
                ToastUtils.make().setGravity(Gravity.CENTER,0,0).setDurationIsLong(false).show(it)
            }
        }

    }
    override fun initData() {
        mainViewModel.getUserAccount()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Offsets the close button by the status bar height.
        StatusBarUtil.setMargin(this,tv_turntable_close)
        turntable.setITurntable(object : ITurntable {
            override fun onAnimatorEnd() {
                NewPeopleDialogWm(this@TurntableActivity, 999,getCall = {
                    showAdvert()
                }).show()
            }

            // Without a WeChat login this returns silently, with no prompt.
            override fun onTurntableHis() {
                if (!CheckUtils.wxLogin()){
                    return
                }
                ActivityUtils.startActivity(this@TurntableActivity,WithdrawActivity::class.java)
            }
        })

        // Called after the listener is registered so that onAnimatorEnd reaches it.
        turntable.start()

        tv_turntable_close.setOnClickListener {
            finish()
        }
    }
    override fun setLayoutId(): Int =R.layout.activity_turntable

    private val mainViewModel by lazy {
        getViewModel<MainViewModel>()
    }


    internal fun showAdvert() {
        // An ad is requested only when the no-ad check fails and the user is logged in; otherwise
        // the dialog's callback does nothing.
        if (CheckUtils.noAdReason(true)) {
            return
        }
        if (!CheckUtils.wxLogin()){
            return
        }

        loading.show()
        showAdvertisement2(this, false, {}, object :
            JPResultCallBack() {
            override fun onFail(adError: JPAdError?) {
                super.onFail(adError)
                ToastUtils.showShort(adError?.errorInfo.toString())
                loading.dismiss()
            }

            override fun onAdShow(placementId: String?, adInfo: AtadInfoBean?) {
                super.onAdShow(placementId, adInfo)
                loading.dismiss()
            }

            override fun onReward(
                placementId: String?,
                yAtAdInfo: AtadInfoBean?,
                trans_id: String
            ) {
                super.onReward(placementId, yAtAdInfo, trans_id)

                // A missing ecpm skips both the box reward and the ecpm report, but the revenue
                // report below still checks it separately.
                val ecpm = yAtAdInfo?.mediationAdEcpmInfo?.ecpm
                if (ecpm != null) {
                    requestBoxReward(ecpm,trans_id)
                    val id = "AdType5"
                    // Reports only when ecpm is non-empty and the MMKV flag "AdType5" is unset;
                    // the key is passed so the view model can use it.
                    if (ecpm.isNotEmpty() && !MMKV.defaultMMKV().getBoolean(id, false)) {
                        mainViewModel.reportEcmp(5, ecpm,id)
                    }
                }

                val doney = "0"
                val adType = 5
                //上报广告收益
                val rewardRequestBean = LinkedHashMap<String, Any>()
                rewardRequestBean["adType"] = adType
                rewardRequestBean["encEcpmInfo"] = doney
                if (yAtAdInfo != null) {
                    yAtAdInfo.mediationAdEcpmInfo?.ecpm?.let {
                        // Keeps the text before the first dot, so "12.75" becomes "12", and a
                        // value with no dot passes through whole.
                        rewardRequestBean["ecpm"] = it.split(".")[0]
                        rewardRequestBean["secretId"] = "0"
                        rewardRequestBean["usdChangeToRmbRate"] = "0"
                        val uuid = UUID.randomUUID().toString()
                        // Removing the hyphens leaves a 32-character hex string.
                        rewardRequestBean["uuid"] = uuid.replace("-", "")
                        rewardRequestBean["adPlatform"] = "0"
                        rewardRequestBean["ts"] = System.currentTimeMillis()
                        mainViewModel.rewardAdReport(rewardRequestBean)
                    }
                }
            }
        })
    }

    /**
     * 宝箱奖励：双倍次数为0时类型为1014，否则为1115
     */
    private fun requestBoxReward(price: String,trans_id: String) {
        // The same reward type is stored on the view model and sent in the body, so the later
        // result can be matched to the type that was requested.
        val homeAlertRequestBodyHash = HashMap<String, Any>()
        if (getDoubleCount() == 0) {
            homeAlertRequestBodyHash["rewardType"] = "1014"
            mainViewModel.setDoneTaskType("1014")
        } else {
            homeAlertRequestBodyHash["rewardType"] = "1115"
            mainViewModel.setDoneTaskType("1115")
        }
        homeAlertRequestBodyHash["checkApp"] = 1
        homeAlertRequestBodyHash["ecpm"] = price
        homeAlertRequestBodyHash["transId"] = trans_id
        mainViewModel.getHomeAlert(homeAlertRequestBodyHash)
    }
}
