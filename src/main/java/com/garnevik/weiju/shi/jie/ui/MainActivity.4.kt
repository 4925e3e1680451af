package com.garnevik.weiju.shi.jie.ui

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.garnevik.weiju.shi.jie.BuildConfig
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.app.Analytics
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.bean.MessageEvent
import com.garnevik.weiju.shi.jie.bean.RefreshRiskEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.NewUserPayEvent
import com.garnevik.weiju.shi.jie.dialog.NewPeopleDialog2Wm
import com.garnevik.weiju.shi.jie.dialog.NewWelfareDialogWm
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.ui.makemoney.MakeMoneyFragment
import com.garnevik.weiju.shi.jie.ui.makemoney.PrivateMakeMoney2Fragment
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.ClickUtil
import com.garnevik.weiju.shi.jie.util.showAdvertisement2
import com.garnevik.weiju.shi.jie.util.showInterstitial
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import io.github.ChinaVolvocars.common.dialogs.Builders
import io.github.ChinaVolvocars.common.dialogs.DialogxOnClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID
import java.util.Calendar
import java.util.HashMap

class MainActivity : BaseVMActivity<MainViewModel>() {
    private var currentFragmentIndex: Int = -1
    private var makeMoneyFragment: Fragment? = null
    private var newWelfareDialogWm: NewWelfareDialogWm?=null

    companion object

    /**
     * 显示激励广告
     */
    fun showAdert(newp:Boolean) {
        // Ads are skipped when CheckUtils.noAdReason(true) reports a reason or no WeChat login is
        // present. The loading view shown next is dismissed on load failure or once the ad shows.
        if (CheckUtils.noAdReason(true)) return
        if (!CheckUtils.wxLogin()) {//未登录
            return
        }
        loading.show()
        showAdvertisement2(this@MainActivity, false, { }, object :
            JPResultCallBack() {
            override fun onFail(adError: JPAdError?) {
                super.onFail(adError)
                ToastUtils.showShort(adError?.errorInfo.toString())
                loading.dismiss()
            }

            override fun onAdShow(var1: String?, var2: AtadInfoBean?) {
                super.onAdShow(var1, var2)
                loading.dismiss()
            }

            override fun onReward(var1: String?, yAtAdInfo: AtadInfoBean?, trans_id: String) {
                super.onReward(var1, yAtAdInfo, trans_id)
                // newp picks the reward path. When false, the reward is claimed and reported with
                // the ecpm. When true, only getHomeAlert runs.
                if (!newp) {
                    Log.d(TAG, "onReward: bdd111111")
                    yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                        // Only the integer part of the ecpm string is sent, so "12.75" becomes
                        // "12". A value without a dot passes through whole.
                        requestBoxReward(
                            it.split(".")[0],
                            trans_id
                        )
                    }
                    yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                        Log.d(TAG, "reportEcmp AdType5 = $it")
                        // The AdType5 report is skipped once the "AdType5" flag in the default
                        // MMKV store is true.
                        if (it.isNotEmpty() && !MMKV.defaultMMKV().getBoolean("AdType5", false)) {
                            mViewModel.reportEcmp(5, it, "AdType5")
                        }
                    }
                    // The reward report is sent only when an ecpm is present. The other fields are
                    // fixed "0" values. The uuid is a random UUID with its dashes removed, giving
                    // 32 hex characters.
                    val map = mutableMapOf<String, Any>()
                    map["adType"] = 5
                    map["encEcpmInfo"] = "0"
                    yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                        map["ecpm"] = it.split(".")[0]
                        map["secretId"] = "0"
                        map["usdChangeToRmbRate"] = "0"
                        map["uuid"] = UUID.randomUUID().toString().replace("-", "")
                        map["adPlatform"] = "0"
                        map["ts"] = System.currentTimeMillis()
                        mViewModel.rewardAdReport(map)
                    }
                } else {
                    getHomeAlert()
                }
            }
        })
    }

    fun setClickEvent(clickEvent: String) {
        // The index matches the tab set in the click handlers, for example 3 for make money. Any
        // other value, including the initial -1, logs nothing.
        when (currentFragmentIndex) {
            1 -> Analytics.view_click("home_page", clickEvent, "")
            2 -> Analytics.view_click("video_page", clickEvent, "")
            3 -> Analytics.view_click("money_page", clickEvent, "")
            4 -> Analytics.view_click("mine_page", clickEvent, "")
        }
    }

    private fun requestBoxReward(price: String, trans_id: String) {
        val map = HashMap<String, Any>()
        map["rewardType"] = "1014"
        // The done task type is set before the request it belongs to is sent.
        mViewModel.setDoneTaskType("1014")
        // The integer string from the reward callback becomes a Double here, so "12" becomes 12.0.
        map["ecpm"] = price.toDouble()
        map["transId"] = trans_id
        map["checkApp"] = 1
        mViewModel.getHomeAlert(map)
    }

    private fun getCurrentDay(): Int {
        val calendar: Calendar = Calendar.getInstance()
        // This is the day of the month, 1 to 31, from the device's default calendar and time zone.
        val day = calendar[Calendar.DAY_OF_MONTH]
        Log.e("yk", "getCurrentDay $day")
        return day
    }

    /**
     * 显示新人福利弹窗
     */
    private fun showLoginRewards() {
        // The flag is set before the dialog is shown.
        WmConstans.SHOW_NEWPEOPLEDIALOG = true
        NewPeopleDialog2Wm(this,1688){
            MobclickAgent.onEvent(this@MainActivity, "newpeople-receive-play")
            // Setting newP sends showAdert down the getHomeAlert path instead of the box reward
            // report.
            newP = true
            if (CheckUtils.wxLogin()) {
                showAdert(newP)
            }
        }.show()
    }

    fun showInterstitialEcpm(activity:Activity){
        if (CheckUtils.noAdReason(false)) return

        showInterstitial(activity,callback = object : JPResultCallBack() {
            override fun onAdShow(var1: String?, var2: AtadInfoBean?) {
                super.onAdShow(var1, var2)
                // Copies adVideoTime into adVideoOldTime when the interstitial shows.
                CkMyApplication.adVideoOldTime = CkMyApplication.adVideoTime
            }

            override fun onAdClose(var1: String?, yAtAdInfo: AtadInfoBean?) {
                super.onAdClose(var1, yAtAdInfo)
                yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                    // The AdType4 report is skipped once the "AdType4" flag in the default MMKV
                    // store is true.
                    if (it.isNotEmpty() && !MMKV.defaultMMKV().getBoolean("AdType4", false)) {
                        mViewModel.reportEcmp(4, it, "AdType4")
                        Log.d("HomeSmallVideoFragment", "reportEcmp AdType4 = $it")
                    }
                }

                // This is the same report shape as the rewarded ad, with adType 4, and it is sent
                // only when an ecpm is present.
                val map = mutableMapOf<String, Any>()
                map["adType"] = 4
                map["encEcpmInfo"] = "0"
                yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                    map["ecpm"] = it.split(".")[0]
                    map["secretId"] = "0"
                    map["usdChangeToRmbRate"] = "0"
                    map["uuid"] = UUID.randomUUID().toString().replace("-", "")
                    map["adPlatform"] = "0"
                    map["ts"] = System.currentTimeMillis()
                    mViewModel.rewardAdReport(map)
                }


            }


        })
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: NewUserPayEvent) {
        val map = mutableMapOf<String,Any>()
        map["productCode"] = "001"
        map["payType"] = "2"
        mViewModel.getPayMessage(map)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(riskLevel: RefreshRiskEvent) {
        mViewModel.reportRiskDevice(riskLevel.riskLevel)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        LogUtils.e("EVENT_WX_LOGIN_SUCCESS1")
        // Every message event dismisses the loading view and the welfare dialog before the event
        // name is checked.
        loading.dismiss()
        newWelfareDialogWm?.let { it.dismiss() }
        when (messageEvent.event) {
            "event_wx_login_success" -> {
                ToastUtils.showShort("绑定成功")
                mViewModel.getWeChatBind(mutableMapOf<String, Any>().also {
                    // If reading the device id throws, the map is sent without wxUnionid. A null
                    // code is sent as an empty string.
                    try {
                        it.put(
                            "wxUnionid", ""+ DeviceUtils.getUniqueDeviceId()
                        )
                    } catch (e: Exception) {
                    }
                    it.put("code", messageEvent.code ?: "")
                })
            }
            "event_wx_login_fail" -> {
                ToastUtils.showShort("绑定失败")

            }
            "event_wx_mini_success" ->{
                mViewModel.getHfbfOauthConfig()
            }
        }
    }

    private fun task(period: Long) {
        // The prompt runs only when show_guide_TEMP equals 88 and the storage prompt has not been
        // recorded yet.
        if (sp.getInt("show_guide_TEMP")!=88)return
        if (SPUtils.getInstance("app_config")
                .getBoolean("write_external_storage_denied", false)
        ) return
        pDialog()
    }



     fun click2MakeMoney() {
        // Fast repeat taps are ignored, and so is a tap on the already selected tab.
        if (ClickUtil.isFastClick()) return
        if (findViewById<LinearLayout>(R.id.ll_three).isSelected) return
        checkAd()
        val transaction = supportFragmentManager.beginTransaction()
        hideFragment(transaction)
        updateDefault()
        ImmersionBar.with(this@MainActivity).statusBarColor(R.color.transparent)
            .statusBarDarkFont(true).init()
        MobclickAgent.onEvent(this@MainActivity, "home-earnonline-play")
        currentFragmentIndex = 3
        // The fragment is built once, by build flavour, and added to the container. Later visits
        // only show it after hideFragment has hidden the others.
        if (makeMoneyFragment == null) {
            makeMoneyFragment =if (BuildConfig.ISPRIV){
                PrivateMakeMoney2Fragment()
            }else{
                MakeMoneyFragment()
            }
            makeMoneyFragment?.let {
                transaction.add(com.luck.rs.R.id.fl_container, it)
            }
        } else {
            transaction.show(makeMoneyFragment!!)
        }
        findViewById<TextView>(R.id.tv_three).setTextColor(
            resources.getColor(
                R.color.text_color3
            )
        )
        findViewById<TextView>(R.id.tv_three).paint.isFakeBoldText = true
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.make_money_icon_selected)
        findViewById<LinearLayout>(R.id.ll_three).isSelected = true
        // The single transaction holds the hide, add or show steps and is committed after the tab
        // views are styled.
        transaction.commit()
    }
    private fun pDialog() {
        // The prompt is marked as shown before it appears, so it is never offered again, whichever
        // button is pressed.
        SPUtils.getInstance("app_config").put("write_external_storage_denied", true)
        Builders.x(this@MainActivity).withMessage("需要获取存储空间权限，用于配置信息本地存储、异常闪退日志上传等功能。")
            .setCanceledOutsideClick(false).withNegativeText("授权")
            .withNegativeListener(object : DialogxOnClickListener() {
                override fun onClick(v: View?, dialog: Dialog?) {
                    dialog?.dismiss()
                    xxpermissions()
                }

            }).withPositiveText("取消").withPositiveListener(object : DialogxOnClickListener() {
                override fun onClick(v: View?, dialog: Dialog?) {
                    dialog?.dismiss()
                }

            }).build().show()
    }

    private fun xxpermissions() {
        XXPermissions.with(this)
            // 申请存储权限
            .permission(Permission.Group.STORAGE)
            // 请求权限回调
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                }
            })
    }


}
