/*
 * Shows the user's cash balance, a red-packet grid and a rewarded-ad flow that pays out coins.
 * Tapping a red packet opens NewPeopleDialogWm, and its callback calls showAdvert. On reward,
 * showAdvert calls requestBoxReward, which asks the backend through getHomeAlert, and it also
 * sends ad reports. Every emission of mainViewModel.data opens RedBag2DialogWm, whose callback
 * calls showAdvert again, so rewards can chain. The lazily created mainViewModel and loading
 * dialog are shared by all of these steps. EventBus registration in initView must be paired with
 * the unregister in onDestroyView.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.RefreshCoinsCountEvent
import com.garnevik.weiju.shi.jie.bean.RewardAdEvent
import com.garnevik.weiju.shi.jie.dialog.LoadingDialogWm
import com.garnevik.weiju.shi.jie.dialog.NewPeopleDialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag2DialogWm
import com.garnevik.weiju.shi.jie.ext.doubleCount
import com.garnevik.weiju.shi.jie.ui.base.BaseVMFragment
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.util.showAdvertisement2
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel
import com.dorvonix.mygame.redgroup.IRedGroup
import com.dorvonix.mygame.redgroup.RedGroupRecycleViewImpl
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.UUID

class RedGroupFragment : BaseVMFragment<MakeMoneyViewModel>() {

    /**
     * Hands the base class the Koin-provided MakeMoneyViewModel; every call the fragment makes
     * itself goes through mainViewModel instead.
     */
    override fun initVM(): MakeMoneyViewModel {
        return getViewModel()
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; showAdvert shows it
     * before the ad, and onFail or onAdShow dismisses it.
     */
    val loading by lazy { LoadingDialogWm(requireContext()) }
    private val mainViewModel by lazy { getViewModel<MainViewModel>() }


    /**
     * Runs on the main thread; any RewardAdEvent only triggers a balance reload, which arrives
     * through the userAccountBeanData observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(videoAdEvent: RewardAdEvent) {
        mainViewModel.getUserAccount()
    }

    override fun startObserve() {
        // Each account update writes totalCoinRmb into the header and rebroadcasts it as
        // RefreshCoinsCountEvent for other subscribers.
        mainViewModel.userAccountBeanData.observe(this@RedGroupFragment, Observer { data ->
            requireView().findViewById<TextView>(R.id.tv_video_money).text = data.totalCoinRmb.toString()
            EventBus.getDefault().post(RefreshCoinsCountEvent(data.totalCoinRmb))
        })
        // Each emission reloads the balance, then shows awardCoin and subsidyCoin in a dialog
        // whose callback starts another rewarded ad.
        mainViewModel.data.observe(this@RedGroupFragment, Observer { sss ->
            Log.e("wey", "doneTaskBean: " + Gson().toJson(sss))

            mainViewModel.getUserAccount()
            RedBag2DialogWm(requireContext(), sss.awardCoin, sss.subsidyCoin) {
                showAdvert()
            }.show()
        })
        // Error strings appear as a short toast centred on screen.
        mainViewModel.errorMessageBean.observe(this@RedGroupFragment,
            { s ->
                ToastUtils.make()
                    .setGravity(Gravity.CENTER, 0, 0)
                    .setDurationIsLong(false).show(s);
            })

    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so this must run once per view
        // and match the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        // Pushes the top bar below the status bar.
        StatusBarUtil.setMargin(requireContext(), requireView().findViewById<RelativeLayout>(R.id.rl_top))

        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.GONE

    }

    override fun initData() {
        // Loads the balance for the first display.
        mainViewModel.getUserAccount()
        // The click and gating callbacks are assigned before start is called.
        requireView().findViewById<RedGroupRecycleViewImpl>(R.id.red).iRedGroup = object :
            IRedGroup {
            override fun onRedPackClick() {
                NewPeopleDialogWm(requireContext(), 999) {
                    showAdvert()
                }.show()
            }

            // Returns true only when CheckUtils.noAdReason(false) returns false.
            override fun handmsg(): Boolean {
                return !CheckUtils.noAdReason(false)
            }
        }
        // Whatever the view passes to this lambda is forwarded to CkMineFragment.showAd as its
        // viewGroup.
        requireView().findViewById<RedGroupRecycleViewImpl>(R.id.red)
            .start(requireActivity(), {
                CkMineFragment.showAd(viewGroup = it)
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * show/hide transactions do not call onResume, so the balance is reloaded here whenever the
     * fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mainViewModel.getUserAccount()
        }
    }

    /**
     * Does nothing unless noAdReason(true) is false and wxLogin() is true; no message is shown in
     * either case.
     */
    internal fun showAdvert() {
        if (!CheckUtils.noAdReason(true)) {
            if (CheckUtils.wxLogin()) {
                loading.show()
                showAdvertisement2(requireActivity(), false, {

                }, object : JPResultCallBack() {
                    override fun onFail(adError: JPAdError?) {
                        super.onFail(adError)
                        // A null adError makes this toast the text "null".
                        ToastUtils.showShort(adError?.errorInfo.toString())
                        loading.dismiss()
                    }

                    override fun onAdShow(adId: String?, adInfo: AtadInfoBean?) {
                        super.onAdShow(adId, adInfo)
                        loading.dismiss()
                    }

                    override fun onReward(
                        adId: String?,
                        yAtAdInfo: AtadInfoBean?,
                        transId: String
                    ) {
                        super.onReward(adId, yAtAdInfo, transId)

                        // Falls back to 0.0 when any link in the ecpm chain is null.
                        requestBoxReward(yAtAdInfo?.jpatAdInfo?.ecpm?:0.0,transId)

                        // Reports only when the mediation ecpm is a non-empty string and the MMKV
                        // flag "AdType5" is still false; the same key is passed to reportEcmp.
                        if(yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.isNotEmpty() == true){
                            if (!MMKV.defaultMMKV().getBoolean("AdType5", false)) {
                                mainViewModel.reportEcmp(
                                    5,
                                    yAtAdInfo.mediationAdEcpmInfo.ecpm,
                                    "AdType5"
                                )
                            }
                        }
                        // This report is sent only when a mediation ecpm exists; encEcpmInfo and
                        // the other fixed fields are always "0".
                        val map = mutableMapOf<String, Any>()
                        map["adType"] = 5
                        map["encEcpmInfo"] =  "0"
                        val ecpm = yAtAdInfo?.mediationAdEcpmInfo?.ecpm
                        if (ecpm != null) {
                            // Keeps the part before the first dot, so "12.34" becomes "12"; a
                            // value without a dot is sent whole.
                            map["ecpm"] = ecpm.split(".")[0]
                            map["secretId"] = "0"
                            map["usdChangeToRmbRate"] = "0"
                            var uuid = UUID.randomUUID().toString()
                            // Strips the hyphens, leaving 32 hex characters.
                            map["uuid"] = uuid.replace("-", "")
                            map["adPlatform"] = "0"
                            map["ts"] = System.currentTimeMillis()
                            mainViewModel.rewardAdReport(map)
                        }
                    }
                })
            }
        }
    }

    /**
     * A doubleCount of 0 selects "1014", and any other value selects "1115". The same type goes to
     * setDoneTaskType before getHomeAlert, so the two always match.
     */
    private fun requestBoxReward(price: Double,transId: String) {
        // 请求后台奖励
        val map = HashMap<String, Any>()
        if(doubleCount==0){
            map["rewardType"] = "1014"
            mainViewModel.setDoneTaskType("1014")
        }else {
            map["rewardType"] = "1115"
            mainViewModel.setDoneTaskType("1115")
        }
        map["checkApp"] = 1
        // price is the ecpm from jpatAdInfo, or 0.0.
        map["ecpm"] = price
        map["transId"] = transId
        mainViewModel.getHomeAlert(map)
    }
    override fun setLayoutResId(): Int {
        return R.layout.activity_redgroup
    }

}
