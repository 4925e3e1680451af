package com.garnevik.weiju.shi.jie.ui

import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.RefreshCoinsCountEvent
import com.garnevik.weiju.shi.jie.bean.RefreshCoinsMoneyEvent
import com.garnevik.weiju.shi.jie.bean.RefreshUserAccount
import com.garnevik.weiju.shi.jie.bean.RiskAdPlatformBean
import com.garnevik.weiju.shi.jie.bean.hgBean.DailyBoxMsg
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean
import com.garnevik.weiju.shi.jie.dialog.AnnouncementDialog
import com.garnevik.weiju.shi.jie.dialog.FirstBindDialog
import com.garnevik.weiju.shi.jie.dialog.NewPeopleDialogWm
import com.garnevik.weiju.shi.jie.dialog.NewWelfareDialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag2DialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag3DialogWm
import com.garnevik.weiju.shi.jie.dialog.TxDialogWm
import com.garnevik.weiju.shi.jie.dialog.WmNewVersionDialog
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ext.alipayScheme
import com.garnevik.weiju.shi.jie.ext.formatTime
import com.garnevik.weiju.shi.jie.ext.getSp
import com.garnevik.weiju.shi.jie.ext.leftCountTime
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.FixCountDownTimer
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.solrato.base.JPSky
import com.solrato.base.data.JPConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseVMActivity<MainViewModel>() {
    private lateinit var countDownTimer: CountDownTimer
    private var newWelfareDialogWm: NewWelfareDialogWm? = null
    private var timer: FixCountDownTimer? = null
    private var versionDialogWm: WmNewVersionDialog? = null
    /**
     * Handlers below read and set this value: 3 is set when an automatic withdrawal is submitted,
     * 2 after such a request reports an error, and 1, 2 and 4 are handled once by the account
     * observer and then reset to -1.
     */
    var autoTxType = 0

    /**
     * These values are shared by all instances and outlive the activity. cashOrderId 0 means no
     * order is being polled. cashOrderTimes counts the status queries made for that order.
     */
    companion object {
        @JvmField
        var cashOrderId: Long = 0

        @JvmField
        var cashOrderTimes: Int = 0

        @JvmField
        var mAuth: Boolean = false

        @JvmField
        var mBindWx: Boolean = false

        @JvmField
        var userAccount: UserAccountBean? = null
    }

    override fun startObserve() {
        mViewModel.run {
            Log.e("MainActivity", "mainViewModel: ${mViewModel}")
            // Keeps only platforms whose limit end time has already passed. The result is only
            // logged.
            riskAdPlatformData.observe(this@MainActivity) { it ->
                val result= ArrayList<RiskAdPlatformBean>()
                it.forEach {
                    if(it.limitEndTime < System.currentTimeMillis()){
                        result.add(it)
                    }
                }
                val platforms = result.map { i ->
                    i.adPlatform.toString()
                }
                Log.d(this@MainActivity.TAG, "startObserve: $platforms")
            }
            data.observe(this@MainActivity) { it ->
                Log.e("wey","into data observe and data="+Gson().toJson(it))
                mViewModel.getEstimateRewardCoin_2()
                //更新金币数量
                EventBus.getDefault().post(RefreshCoinsMoneyEvent())
                //还有提现次数时自动提现
                userAccountBeanData?.let { it ->
                    if (WmConstans.hfbfOrCloud) {
                        // This branch needs the YZH signing status and pays through "YZH". The
                        // other branch needs the HFBF authorization and pays through "HFBF"; the
                        // map keys are the same.
                        if (it.value?.yzhSignStatus == 1) {
                            // Remaining withdrawals are total minus used. For example, 3 - 1 = 2,
                            // so a request is sent. Any non-zero result triggers the automatic
                            // withdrawal.
                            val times =
                                (it.value?.rewardWithdrawalCnt ?: 0) - (it.value?.rewardWithdrawalUseCnt
                                    ?: 0)
                            if (times != 0) {
                                val map = hashMapOf<String, Any>()
                                map["fingerprint"] = JPSky.getFingerprint()
                                map["productCode"] = it.value?.rewardWithdrawalCode ?: -1
                                map["adxId"] = JPSky.getAdXId()
                                map["platform"] = JPConfig.getInstance().platform
                                map["fid"] = JPSky.getRegisterId()
                                map["channel"] = JPSky.getCnl()
                                map["thirdPay"] = "YZH"
                                map["deviceType"] = DeviceUtils.getModel()
                                map["payModel"] = payModel
                                // Set before the request so an error response is treated as a
                                // failed automatic withdrawal, not shown as a plain toast.
                                autoTxType = 3
                                mMakeMoneyViewModel.doCash(map)
                            }
                        }
                    } else {
                        if (it.value?.hfbfAuth == 1) {
                            val times =
                                (it.value?.rewardWithdrawalCnt ?: 0) - (it.value?.rewardWithdrawalUseCnt
                                    ?: 0)
                            if (times != 0) {
                                val map = hashMapOf<String, Any>()
                                map["fingerprint"] = JPSky.getFingerprint()
                                map["productCode"] = it.value?.rewardWithdrawalCode ?: -1
                                map["adxId"] = JPSky.getAdXId()
                                map["platform"] = JPConfig.getInstance().platform
                                map["fid"] = JPSky.getRegisterId()
                                map["channel"] = JPSky.getCnl()
                                map["thirdPay"] = "HFBF"
                                map["deviceType"] = DeviceUtils.getModel()
                                map["payModel"] = payModel
                                autoTxType = 3
                                mMakeMoneyViewModel.doCash(map)
                            }
                        }
                    }
                }
                //领取完任务后弹窗
                when (doneTaskType) {
                    "1" -> {
                        RedBag3DialogWm(this@MainActivity) {
                        }.apply {
                            // Clears the flag when the dialog closes, so the new-user dialog is no
                            // longer marked as showing.
                            setOnDismissListener { WmConstans.SHOW_NEWPEOPLEDIALOG = false }
                            show()
                        }
                    }

                    "1013", "1014" -> {
                        // The coin amounts come from the observed value, not from resources.
                        resources?.let { _ ->
                            RedBag2DialogWm(
                                this@MainActivity,
                                it.awardCoin,
                                it.subsidyCoin
                            ) {
                            }
                                .show()
                        }
                    }

                    "daily" -> {
                    }
                }
            }
            wxCode.observe(this@MainActivity) {
                // The loading indicator stays up until a non-empty code arrives.
                if (!it.isNullOrEmpty()) {
                    loading.dismiss()
                }
            }
            userSignBean.observe(this@MainActivity) {
                val intent = Intent()
                intent.putExtra("url", it?.url)
                intent.putExtra("title", it?.title)
                intent.setClass(this@MainActivity, H5WebViewActivity::class.java)
                startActivity(intent)
            }
            // Status 1 means the withdrawal succeeded. Clearing the id and the count stops any
            // further polling for this order.
            orderBean.observe(this@MainActivity) {
                if (it.status == 1) {
                    TxDialogWm(
                        this@MainActivity,
                        true,
                        userAccount?.rewardWithdrawalAmount ?: 0.00f,
                        userAccount?.rewardWithdrawalUseCnt ?: 0,
                        "",
                        userAccount?.rewardWithdrawalCnt ?: 0
                    )
                        .show()
                    cashOrderId = 0
                    cashOrderTimes = 0
                } else if (it.status == 4) {
                    // Status 4 means the order is still pending. Polling stops once no order is
                    // recorded (id 0) or six queries have run, and both counters are reset so the
                    // next order starts fresh.
                    if (cashOrderId == 0L || cashOrderTimes >= 6) {
                        cashOrderId = 0
                        cashOrderTimes = 0
                        return@observe
                    }
                    // The two-second wait runs in a coroutine so the observer returns at once. The
                    // count is raised only after the query is issued.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(2000)
                        mViewModel.orderInfo(cashOrderId)
                        cashOrderTimes++
                    }
                } else {
                    TxDialogWm(
                        this@MainActivity,
                        false,
                        userAccount?.rewardWithdrawalAmount ?: 0.00f,
                        (userAccount?.rewardWithdrawalCnt ?: 0) - (userAccount?.rewardWithdrawalUseCnt
                            ?: 0),
                        it.remark,
                        userAccount?.rewardWithdrawalCnt ?: 0
                    )
                        .show()
                }
            }

            bindAliPay.observe(this@MainActivity) {
            }
            // Marking WeChat as bound when either Alipay or WeChat is bound. Nothing here sets it
            // back to false.
            userAccountBeanData.observe(this@MainActivity) {
                Log.e("wey", "userMsg: "+Gson().toJson(it))
                EventBus.getDefault().post(RefreshCoinsCountEvent(it.totalCoinRmb))
                it?.let { account ->

                    if (account.isBindZfb || account.bindWx) {
                        mBindWx = true
                    }
                    if (WmConstans.hfbfOrCloud) {
                        if (account.rewardWithdrawal == true && !mBindWx) {
                            if (newWelfareDialogWm == null) {
                                newWelfareDialogWm = NewWelfareDialogWm(
                                    this@MainActivity,
                                    (account.rewardWithdrawalCnt ?: 0) - (account.rewardWithdrawalUseCnt
                                        ?: 0),
                                    mBindWx
                                ) {
                                }
                            }
                            if (!WmConstans.hfbfOrCloud) {
                                newWelfareDialogWm?.dismiss()
                            }
                        }
                    } else {
                        // mAuth lives in the companion object, so this welfare dialog path runs at
                        // most once per process.
                        if (account.rewardWithdrawal == true && account.hfbfAuth != 1 && !mAuth) {
                            if (newWelfareDialogWm == null) {
                                newWelfareDialogWm = NewWelfareDialogWm(
                                    this@MainActivity,
                                    (account.rewardWithdrawalCnt ?: 0) - (account.rewardWithdrawalUseCnt
                                        ?: 0),
                                    account.hfbfAuth == 1
                                ) {
                                }
                            }
                            if (!WmConstans.hfbfOrCloud) {
                                newWelfareDialogWm?.show()
                            }
                            mAuth = true
                        }
                    }
                }
                // Stored after the dialog checks. The order observers use this value for the
                // amounts in their dialogs.
                userAccount = it
                EventBus.getDefault().post(RefreshUserAccount(userAccount))
                // Each handled state is reset to -1 so that a later account refresh does not
                // repeat the dialog or the order query.
                when (autoTxType) {
                    1 -> {
                        autoTxType = -1
                        val txDialogWm = TxDialogWm(
                            this@MainActivity,
                            true,
                            it.rewardWithdrawalAmount ?: 0.00f,
                            (it.rewardWithdrawalCnt ?: 0) - (it.rewardWithdrawalUseCnt
                                ?: 0),
                            "",
                            it.rewardWithdrawalCnt ?: 0
                        )
                        if (!WmConstans.hfbfOrCloud) {
                            txDialogWm.show()
                        }
                    }

                    4 -> {
                        autoTxType = -1
                        Log.d(
                            this@MainActivity.TAG, "startObserve: " + it.rewardWithdrawalUseCnt + "/" + it.rewardWithdrawalCnt
                        )
                        // Counts toward the same six-query cap used by the order observers.
                        if (cashOrderId != 0L && cashOrderTimes < 6) {
                            cashOrderTimes++
                            mViewModel.orderInfo(cashOrderId)
                        }
                    }

                    2 -> {
                        autoTxType = -1
                        val txDialogWm = TxDialogWm(
                            this@MainActivity,
                            false,
                            it.rewardWithdrawalAmount ?: 0.00f,
                            (it.rewardWithdrawalCnt ?: 0) - (it.rewardWithdrawalUseCnt
                                ?: 0),
                            "",
                            it.rewardWithdrawalCnt ?: 0
                        )
                        if (!WmConstans.hfbfOrCloud) {
                            txDialogWm.show()
                        }
                    }
                }
            }

            payMessageData.observe(this@MainActivity) {
                alipayScheme(this@MainActivity, it.payData.toString())
            }

            riskDeviceCheck.observe(this@MainActivity) {
            }

            dailyBoxMsg.observe(this@MainActivity) {
                Log.e("wey", "into dailyBox observe and " + Gson().toJson(it))
                // Zero unlocks remaining means the box can be claimed now. Otherwise the remaining
                // time is derived from boxUnlockAward and passed to the countdown observer.
                if (it.boxUnlockNumber == 0) {
                    findViewById<LottieAnimationView>(R.id.lv_float_box).playAnimation()
                    setBoxCanAward()
                } else {
                    findViewById<LottieAnimationView>(R.id.lv_float_box).playAnimation()
                    Log.e("wey", "service time: " + it.boxUnlockAward)
                    dailyBoxLeftTime.value = leftCountTime(it.boxUnlockAward)
                }
            }

            loadCheck.observe(this@MainActivity) {
            }
            // Once WeChat is bound, the account is fetched again so the bound state and balances
            // are up to date.
            wxData.observe(this@MainActivity) {
                mBindWx = true
                mViewModel.getUserAccount()
                showAdert(newP)
            }
            dailyBoxLeftTime.observe(this@MainActivity) { leftCount ->
                if (leftCount == 0L) {
                    Log.e("wey","进入时，倒计时已结束")
                    setBoxCanAward()
                } else {
                    // Status 2 in preferences marks the box as counting down. The animated box is
                    // hidden while the text timer is visible.
                    getSp().put("statusBox", 2)
                    findViewById<TextView>(R.id.tv_count_time).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.iv_count_bottom).visibility = View.VISIBLE
                    findViewById<LottieAnimationView>(R.id.lv_float_box).apply {
                        cancelAnimation()
                        visibility = View.GONE
                    }
                    // During dispatch the value equals leftCount, so the assertion holds here.
                    Log.e("wey", "time is "+formatTime(dailyBoxLeftTime.value!!))
                    findViewById<TextView>(R.id.tv_count_time).text =
                        formatTime(dailyBoxLeftTime.value!!)
                    countDownTimer =
                        object : CountDownTimer(leftCount, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                findViewById<TextView>(R.id.tv_count_time).text =
                                    formatTime(millisUntilFinished)
                            }

                            override fun onFinish() {
                                setBoxCanAward()
                            }
                        }.start()
                }
            }
            // The stored flag is written before the daily task is fetched again, which in turn
            // refreshes the box state.
            payNewUserHasBuyData.observe(this@MainActivity) {
                getSp().put("new_member_has_buy", it)
                Log.e("yk", "lastShowTime ${getSp().getInt("new_user_preferential_last_show_time")}")
                mMakeMoneyViewModel.getDailyTask()
            }
            errorMessageBean.observe(this@MainActivity) {
            }
            payErrorMessageBean.observe(this@MainActivity) {
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(false)
                    .show(it)
                dismissProgressDialog()
            }
            newPeopleBean.observe(this@MainActivity) {
                if (it) {
                    NewPeopleDialogWm(this@MainActivity, 999) {
                    }.show()
                }
            }
            data_update.observe(this@MainActivity) {
                // When a newer version is reported, content, apkUrl and force must be non-null, or
                // the non-null assertions throw.
                if (AppUtils.getAppVersionCode() < (it.appVersion ?: 0)) {
                    versionDialogWm = WmNewVersionDialog(
                        this@MainActivity, it.appVersion!!.toString(),
                        it.content!!,
                        it.apkUrl!!,
                        it.force!!
                    )
                    versionDialogWm!!.show()
                }
            }

            announcementdate.observe(this@MainActivity) {
                Log.e(this@MainActivity.TAG, "startObserve: ${it.content}")
                // The server's display count is stored first and then read back below.
                MmkvUtil.set("display_times", it.displayCnt)
                if (it.status == "TRUE") {
                    val displayCnt = MmkvUtil.getInt("display_times")
                    val announcementContent = it.content
                    val announcementDialog = AnnouncementDialog(this@MainActivity, announcementContent)
                    Log.e(this@MainActivity.TAG, "Announcement: $displayCnt")
                    // A display count of 0 means the announcement is shown every time.
                    if (displayCnt == 0) {
                        announcementDialog.show()
                    } else {
                        // The counter holds how many times the current announcement has been
                        // shown. announcement_verification holds the display count that was
                        // already used up. With displayCnt 3, the shows at counter 0, 1 and 2
                        // raise it to 3. The next call finds 3 == 3, records 3 as verified and
                        // resets the counter. After that no dialog appears until displayCnt
                        // changes.
                        val Announcementdate = MmkvUtil.getInt("announcement_counter", 0)
                        val Announcementverificationxg = MmkvUtil.getInt("announcement_verification",0)
                        Log.e(this@MainActivity.TAG, "Announcement: $displayCnt")
                        Log.e(this@MainActivity.TAG, "Announcementdate: $Announcementdate")
                        Log.e(this@MainActivity.TAG, "Announcementdate: $Announcementverificationxg")
                        if (Announcementverificationxg != displayCnt) {
                            if (displayCnt == Announcementdate) {
                                MmkvUtil.setInt("announcement_verification", displayCnt)
                                MmkvUtil.setInt("announcement_counter",0)
                            } else if(displayCnt > Announcementdate) {
                                announcementDialog.show()
                                val AnnouncementdatePlus = Announcementdate + 1
                                Log.e(this@MainActivity.TAG, "Announcement: $displayCnt")
                                Log.e(this@MainActivity.TAG, "Announcementdate: $AnnouncementdatePlus")
                                MmkvUtil.setInt("announcement_counter", AnnouncementdatePlus)
                            }else{
                                announcementDialog.show()
                                Log.e(this@MainActivity.TAG, "Announcementdate: ${1}")
                                MmkvUtil.setInt("announcement_counter", 1)
                            }

                        }
                    }
                }
            }
            realNameAuthBean.observe(this@MainActivity) {
                loading.dismiss()
                if (it) {
                    ToastUtils.showShort("实名认证成功")
                }
            }
            hfbfOauthConfigData.observe(this@MainActivity) {
                // Only an authorization value of 1 counts as bound. Any other value opens the
                // first-bind dialog.
                if (it?.isAuth() == 1) {
                    ToastUtils.showShort("绑定成功")
                    loading.dismiss()
                } else {
                    val helperDialogWm = FirstBindDialog(this@MainActivity) {
                    }
                    helperDialogWm.show()
                }
            }
        }

        mMakeMoneyViewModel.run {
            Log.e("MainActivity", "makeMoneyViewModel :${mMakeMoneyViewModel}")
            dailyTaskBean.observe(this@MainActivity) {
                Log.e("wey", "dailyTaskBean: "+Gson().toJson(it))
                // Task data is forwarded as box data, which triggers the box observer and may
                // start the countdown.
                mViewModel.setDailyBoxMsg(DailyBoxMsg(it.boxAllUnlockAward,
                    it.boxUnlockAward,
                    it.boxUnlockNumber))
                Log.e(TAG, "adfaa:${it.firstAward}")
                // A firstAward of 0 means the login reward has not been taken yet.
                if (it.firstAward == 0) {
                    Log.e(TAG, "adfaa:asdfasdfsf")
                    showLoginRewards()
                }

            }
            // Statuses 1 and 2 both record the order id and query its status after two seconds.
            // The order observers then carry on the polling.
            doCashBean.observe(this@MainActivity) {
                when (it.status) {
                    1 -> {
                        cashOrderId = it.orderId
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(2000)
                            mViewModel.orderInfo(it.orderId)
                        }
                    }

                    2 -> {
                        cashOrderId = it.orderId
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(2000)
                            mViewModel.orderInfo(it.orderId)
                        }
                    }

                    else -> {
                    }
                }
            }
            orderBean.observe(this@MainActivity) {
                if (it.status == 1) {
                    TxDialogWm(
                        this@MainActivity,
                        true,
                        userAccount?.rewardWithdrawalAmount ?: 0.00f,
                        (userAccount?.rewardWithdrawalCnt ?: 0) - (userAccount?.rewardWithdrawalUseCnt
                            ?: 0),
                        "",
                        userAccount?.rewardWithdrawalCnt ?: 0
                    )
                        .show()
                    cashOrderId = 0
                    cashOrderTimes = 0
                } else if (it.status == 4) {
                    // Same polling cap as the other order observer: at most six status queries for
                    // one order, and none when the id is 0.
                    if (cashOrderId == 0L || cashOrderTimes >= 6) {
                        cashOrderId = 0
                        cashOrderTimes = 0
                        return@observe
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(2000)
                        mViewModel.orderInfo(cashOrderId)
                        cashOrderTimes++
                    }
                } else {
                    TxDialogWm(
                        this@MainActivity,
                        false,
                        userAccount?.rewardWithdrawalAmount ?: 0.00f,
                        (userAccount?.rewardWithdrawalCnt ?: 0) - (userAccount?.rewardWithdrawalUseCnt
                            ?: 0),
                        it.remark,
                        userAccount?.rewardWithdrawalCnt ?: 0
                    )
                        .show()
                }
            }
            errorMessageBean.observe(this@MainActivity) {
                // A failure during an automatic withdrawal refreshes the account, and the account
                // observer then shows the failure dialog for state 2. Other errors only show a
                // toast.
                if (autoTxType == 1 || autoTxType == 3) {
                    autoTxType = 2
                    mViewModel.getUserAccount()
                } else {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(false)
                        .show(it);
                }
            }
        }

    }

}
