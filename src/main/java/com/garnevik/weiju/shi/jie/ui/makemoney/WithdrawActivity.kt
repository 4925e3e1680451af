/*
 * Runs the withdrawal screen of the earn-money feature: the user picks one of seven amount tiers,
 * passes binding and signing checks, watches a rewarded ad, and the request is posted through
 * MakeMoneyViewModel.doCash. Account data arrives through MainViewModel LiveData observers, which
 * update the balance text and the isBindWx, hfbfAuth and isYzhSignStatus flags that checkBind
 * reads before any cash request. WeChat login and mini-program results come back as EventBus
 * MessageEvents, so the activity registers in initView and unregisters in onDestroy. Rewarded ads
 * from the insufficient-balance dialog report tasks 1014 or 1115, and the data observer reacts to
 * them with a double-reward dialog.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.HfbfOauthConfigData
import com.garnevik.weiju.shi.jie.app.Analytics
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.bean.MessageEvent
import com.garnevik.weiju.shi.jie.bean.RefreshUserEvent
import com.garnevik.weiju.shi.jie.bean.WithdrawFinishEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.LimitNumbersBean
import com.garnevik.weiju.shi.jie.dialog.AuthenticationDialogNewWm
import com.garnevik.weiju.shi.jie.dialog.AuthenticationDialogWm
import com.garnevik.weiju.shi.jie.dialog.FirstWithdrawalDialog
import com.garnevik.weiju.shi.jie.dialog.LoadingDialogWm
import com.garnevik.weiju.shi.jie.dialog.WithRuleDialog
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ext.alertTitleSpan
import com.garnevik.weiju.shi.jie.ext.bindWx
import com.garnevik.weiju.shi.jie.ext.click
import com.garnevik.weiju.shi.jie.ext.doubleCount
import com.garnevik.weiju.shi.jie.ext.showDoubleGetDialog
import com.garnevik.weiju.shi.jie.ext.twoDecimal
import com.garnevik.weiju.shi.jie.ui.H5WebViewActivity
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.ClickUtil
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.util.showAdvertisement2
import com.garnevik.weiju.shi.jie.view.WithdrawPercentAnimation
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel
import com.garnevik.weiju.shi.jie.widget.AlertChoiceDialog
import com.garnevik.weiju.shi.jie.widget.ImageAlertDialog
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.data.JPConfig
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import java.util.UUID
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The screen keeps its tier state in four parallel 7-slot lists indexed the same way: isSelect,
 * awardPool, productCodeList and textViewList, where slot 6 is the member-cash tier.
 */
class WithdrawActivity : BaseVMActivity<MakeMoneyViewModel>() {
    
    /**
     * Delegates.notNull makes any read before the first assignment throw IllegalStateException.
     */
    private var videoNumber: Int by Delegates.notNull()

    /*初始数字*/
    private lateinit var textViewList: ArrayList<TextView>

    /*是否选中*/
    private var isSelect: ArrayList<Boolean> =
        arrayListOf(true, false, false, false, false, false, false)

    /**
     * The insufficient-balance dialog and the success dialog share this reference, so building one
     * replaces the other.
     */
    private var mAlertChoiceDialog: ImageAlertDialog? = null     /*不足弹窗*/
    private var mAlertErrorChoiceDialog: AlertChoiceDialog? = null    /*不足弹窗*/
    var mBindWxAlertDialog: ImageAlertDialog? = null//绑定微信弹窗
    private var ruleDialog: WithRuleDialog? = null

    /*一效果提现*/
    var isMemberCash = false

    /*以提现金额*/
    var totalRMBFLOAT = 0.0f

    /*当前选中值*/
    private var currentSelect = 0f
    /**
     * Set from yzhSignStatus == 1 on every account refresh and to true after a signing result;
     * checkBind needs it only when WmConstans.hfbfOrCloud is true.
     */
    private var isYzhSignStatus = false//是否已绑定

    /**
     * Starts at -1 and holds the product code of the selected tier; setDefaultWithdraw(0) in
     * initView sets it to 1 before any click can reach withDrawMoney.
     */
    private var currentSelectProductCode = -1 /*产品码*/
    /**
     * The text "null" means no customer-service key has arrived yet, and joinQQGroup returns early
     * on it.
     */
    private var key: String = "null"

    /*初始值*/
    private val awardPool: List<Float> =
        mutableListOf(0.30f, 1f, 5f, 10f, 50f, 100f, 0f)

    /*临时商品码*/
    private val productCodeList: List<Int> =
        mutableListOf(1, 9, 2, 10, 4, 6, 99)

    override fun initVM(): MakeMoneyViewModel =
        getViewModel(clazz = MakeMoneyViewModel::class)


    private val sp: SPUtils by lazy {
        SPUtils.getInstance()
    }

    val loading: LoadingDialogWm by lazy {
        LoadingDialogWm(this)
    }

    internal val mMainViewModel: MainViewModel by lazy {
        getViewModel(clazz = MainViewModel::class)
    }

    /**
     * Every observer is bound to this activity's lifecycle, so results that arrive after
     * destruction are dropped.
     */
    override fun startObserve() {
        mViewModel.realNameAuthBean.observe(this) {
            loading.dismiss()
            if (it) {
                ToastUtils.showShort("实名认证成功")
            }
        }
        // A doCash result either asks for real-name verification or finishes the withdrawal and
        // refreshes balance and counters.
        mViewModel.doCashBean.observe(this) {
            // Status 2 with needRealNameAuth true means the cash request waits on identity
            // verification; any other result is handled as a success.
            if (it.status == 2 && it.needRealNameAuth == true) {
                // When true, verification goes through the signing flow (name and ID sent to
                // userSign, or a contract fetched); otherwise the older dialog starts realNameAuth
                // behind the loading dialog, which the realNameAuthBean observer dismisses.
                if (WmConstans.hfbfOrCloud) {
                    AuthenticationDialogNewWm(this, { name, id ->
                        val map = LinkedHashMap<String, Any>()
                        map["realName"] = name
                        map["idCard"] = id
                        mMainViewModel.userSign(map)
                    }, {
                        mMainViewModel.getUserSignContract2()
                    }).show()
                } else {
                    AuthenticationDialogWm(this) { _, _, _ ->
                        loading.show()
                        mViewModel.realNameAuth()
                    }.show()
                }
            } else {
                // A successful member-cash withdrawal hides that tier and clears the flag that
                // setWithdrawLimitUI reads, so the tier stays hidden on later refreshes.
                if (isMemberCash) {
                    findViewById<LinearLayout>(R.id.ll_gear_3).visibility = View.GONE
                    sp.put("new_member_pay_back_show", false)
                }
                mMainViewModel.getUserAccount()
                EventBus.getDefault().post(RefreshUserEvent())
                mMainViewModel.getWithCount()
                // The title is assembled from three pieces by alertTitleSpan.
                showSuccessDialog(
                    alertTitleSpan(
                        this, "您已成功发起", "提现", "，请耐心等待"),
                    resources.getDrawable(R.mipmap.ic_dialog_withdraw_success),
                    getString(
                        R.string.sure
                    )
                )
            }
        }
        mViewModel.withdrawLimitBean.observe(this) { }
        mViewModel.errorMessageBean.observe(this, {
            showBalanceErrorDialog(
                getString(R.string.so_sorry),
                it,
                getString(R.string.know_text)
            )
        })

        mMainViewModel.let {
            // Each account refresh shows totalCoinRmb as the balance and recomputes the signing
            // and authorization flags.
            it.userAccountBeanData.observe(this) { bean ->
                Log.e("withDrawActivity", "userAccountBeanData111: " + bean)
                findViewById<TextView>(R.id.tv_money_count).text = "${bean.totalCoinRmb}"

                /*以后展示微信还是云展华*/
                isYzhSignStatus = bean.yzhSignStatus == 1

                hfbfAuth = bean.hfbfAuth != null && bean.hfbfAuth == 1
                // isBindWx only ever changes from false to true here; once set by an event or an
                // earlier refresh, a later refresh cannot clear it.
                if (WmConstans.hfbfOrCloud) {
                    if (!isBindWx) {
                        //未绑定微信，并且已经绑定
                        isBindWx = bean.yzhSignStatus == 1
                    }
                } else {
                    if (!isBindWx) {
                        //未绑定微信，并且已经绑定
                        isBindWx = bean.hfbfAuth != null && bean.hfbfAuth == 1
                    }
                }
                EventBus.getDefault().post(RefreshUserEvent())
            }
            it.bindAliPay.observe(this) { }
            it.loadCheck.observe(this) { }
            // A completed reward task refreshes the balance; only the two ad task types set in
            // showAdvert lead to the double-reward dialog.
            it.data.observe(this) {
                mMainViewModel.getUserAccount()
                if (mMainViewModel.doneTaskType == "1115" || mMainViewModel.doneTaskType == "1014") {
                    if (resources != null) {
                        // The in-memory counter is compared with watchAdMaxNumber in the next
                        // onReward to decide whether another ad still earns a reward.
                        watchAdNumber += 1
                        // The first callback shows another rewarded ad through showAdvert; the
                        // second only refreshes the account.
                        showDoubleGetDialog(this, this, it.awardCoin, false, null, {
                            showAdvert()
                        }, {
                            mMainViewModel.getUserAccount()
                        })
                    }
                }
            }

            it.wxData.observe(this) {
                MainActivity.mBindWx = true // checkBind reads this flag; bound here, not only on home
                mMainViewModel.getUserAccount()
            }

            it.alipayData.observe(this) {
                mMainViewModel.getUserAccount()
                ToastUtils.showShort(getString(R.string.alipay_bind_success))
            }
            it.errorMessageBean.observe(this) { msg ->
                ToastUtils.showShort(msg)
            }


            // isAuth == 1 finishes the HFBF authorization and dismisses the loading shown by the
            // bind dialog; a null result or any other value offers the mini-program binding dialog
            // instead.
            it.hfbfOauthConfigData.observe(this) { data ->
                if (data != null && data.isAuth == 1) {
                    isBindWx = true
                    hfbfAuth = true
                    ToastUtils.showShort("绑定成功")
                    loading.dismiss()
                } else { //未授权 -- 需要生成二维码跳小程序
                    // With null data, bindWx does nothing because its body runs only inside
                    // d?.let.
                    FirstWithdrawalDialog(this) { bindWx(data) }
                        .show()
                }

            }

            // The signing URL and title are passed to H5WebViewActivity as the url and title
            // extras, and may be null when the bean is null.
            it.userSignBean.observe(this) { bean ->
                val intent = Intent()
                intent.putExtra("url", bean?.url)
                intent.putExtra("title", bean?.title)
                intent.setClass(this, H5WebViewActivity::class.java)
                startActivity(intent)
            }
            it.userSignData.observe(this) {
                ToastUtils.showShort("签约成功")
                isYzhSignStatus = true
            }
            it.userSignRelease.observe(this) { }
            // Stores the customer-service key used by the service icon; any exception while
            // reading it is swallowed and the old key is kept.
            it.groupConfigData.observe(this) { it ->
                try {
                    Log.e("yx", "groupConfigData: " + it.configValue)
                    // If configValue can be null, toString() gives the text "null", which
                    // joinQQGroup treats the same as no key.
                    key = it.configValue.toString();
                } catch (e: Exception) {
                }
            }

        }

    }

    fun checkAd() = mMainViewModel.adLoadCheck()

    /**
     * textViewList must be filled before setDefaultWithdraw(0), which reads it; touching the
     * lateinit list earlier would throw UninitializedPropertyAccessException.
     */
    override fun initView(savedInstanceState: Bundle?) {
        checkAd()
        EventBus.getDefault().register(this)

        // The order must match awardPool and productCodeList, since all of them are read with the
        // same tier index.
        textViewList = arrayListOf(
            findViewById(R.id.tv_withdraw_zero_point_3),
            findViewById(R.id.tv_withdraw_1),
            findViewById(R.id.tv_withdraw_5),
            findViewById(R.id.tv_withdraw_10),
            findViewById(R.id.tv_withdraw_50),
            findViewById(R.id.tv_withdraw_100),
            findViewById(R.id.tv_withdraw_11)
        )
        // Tier 0 starts selected, matching the initial isSelect values, and all limit badges start
        // hidden.
        setDefaultWithdraw(0)
        hideWithdrawUI()
        setClickListener()

        // The ad counters are read from SPUtils with 0 as the default, so with nothing stored
        // onReward treats the task as finished because 0 < 0 is false.
        watchAdNumber = sp.getInt("watch_ad_number", 0)
        watchAdMaxNumber = sp.getInt("watch_ad_max_number", 0)
        // The banner is loaded only when CheckUtils.noAdReason(false) returns false.
        if (!CheckUtils.noAdReason(false)) {
            val bannerContainer = findViewById<FrameLayout>(R.id.fl_ad_container)
            CkMineFragment.showAd(viewGroup = bannerContainer)
        }
        LogUtils.d(
            TAG, "checkBind" + MmkvUtil.getInt("payModel")

        );
    }

    override fun initData() {
        mMainViewModel.getUserAccount()
        mMainViewModel.getGroupConfig("customer_service_qq_no")
    }

    /**
     * desc   : 设置选中
     * param  : isFocus-- 是否选中 v-当前操作view
     */
    private fun setSelect(v: TextView, isFocus: Boolean) {
        // Selected tiers get red text on the radius-10 background, the rest grey text on the grey
        // background; the else-if test always holds once isFocus is false.
        if (isFocus) {
            v.setTextColor(
                ResourcesCompat.getColor(v.resources, R.color.color_FF2532, null)
            )
            v.background = ResourcesCompat.getDrawable(
                v.resources,
                R.drawable.withdraw_num_bg_radius_10,
                null
            )
        } else if (!isFocus) {
            v.setTextColor(
                ResourcesCompat.getColor(v.resources, R.color.color_666666, null)
            )
            v.background = ResourcesCompat.getDrawable(
                v.resources,
                R.drawable.withdraw_num_bg_grey_radius_10,
                null
            )
        }
    }

    /**
     * A key of digits only opens a direct QQ chat with that number; any other key goes into the
     * group-join link as its last query parameter.
     */
    fun joinQQGroup(key: String) {
        Log.e("PersonalSettingAdapter", "convert2: " + key);
        Log.e("PersonalSettingAdapter", "convert2: " + isStringOnlyDigits(key));
        if (key.equals("null")) {
            return
        }
        // A failed start, for example when no app handles the scheme, is caught and shown as a
        // short toast instead of crashing.
        if (isStringOnlyDigits(key)) {
            try {
                val url = "mqqwpa://im/chat?chat_type=wpa&uin=$key"
                ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
                val toast = Toast.makeText(
                    this,
                    "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT
                )
                toast.show()
            }
        } else {
            val intent = Intent()
            intent.data =
                Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key)
            try {
                ActivityUtils.startActivity(intent)
            } catch (e: Exception) {
                val toast = Toast.makeText(
                    this,
                    "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT
                )
                toast.show()
            }
        }
    }

    /**
     * The anchors make the whole string match, so "123" passes while "12a" and "" fail.
     */
    fun isStringOnlyDigits(input: String): Boolean {
        val regex = """^\d+$""".toRegex()
        return regex.matches(input)
    }

    /*当前选择哪种提现模式*/
    var currIndex = -1

    /*选中第 index 档提现金额*/
    private fun setDefaultWithdraw(index: Int) {
        // totalRMBFLOAT gets cashCoinRmb here, but withDrawMoney overwrites it with totalCoinRmb
        // before comparing amounts.
        totalRMBFLOAT = mMainViewModel.userAccountBeanData.value?.cashCoinRmb ?: 0f

        currIndex = index

        // Exactly the tapped slot becomes true and every view is restyled; for index 2,
        // currentSelect becomes 5f and the product code 2, and an index outside 0..6 selects
        // nothing and leaves both values unchanged.
        isSelect.forEachIndexed { i, b ->
            LogUtils.e("i: $i ,index:$index")
            isSelect[i] = i == index
            if (isSelect[i]) {
                currentSelect = awardPool[index]
                currentSelectProductCode = productCodeList[index]
            }
            setSelect(textViewList[i], isSelect[i])
        }
    }

    /**
     * desc   : 提现限制
     */
    private fun setWithdrawLimitUI(list: List<LimitNumbersBean>) {
        // Shows a remaining-count badge for each limit code 1, 9, 2 or 10; codes outside that set
        // are ignored.
        hideWithdrawUI()
        list.forEach {
            when (it.code) {
                1 -> {
                    findViewById<LinearLayout>(R.id.ll_limit_num_zero_point_3).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_limit_num_zero_point_3).text = "${it.count}"
                }
                9 -> {
                    findViewById<LinearLayout>(R.id.ll_limit_num_1).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_limit_num_1).text = "${it.count}"
                }
                2 -> {
                    findViewById<LinearLayout>(R.id.ll_limit_num_5).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_limit_num_5).text = "${it.count}"
                }
                10 -> {
                    findViewById<LinearLayout>(R.id.ll_limit_num_10).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_limit_num_10).text = "${it.count}"
                }
            }
        }
        // The 50 and 100 badges are made visible whatever the list holds, while their counts are
        // left as they are.
        findViewById<LinearLayout>(R.id.ll_limit_num_100).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_limit_num_50).visibility = View.VISIBLE

        // When the member-payback flag is set, the tier 6 label shows the stored first-product
        // price; otherwise the whole member tier row is hidden.
        if (sp.getBoolean("new_member_pay_back_show")) {
            findViewById<TextView>(R.id.tv_withdraw_11).text =
                sp.getString("new_member_has_buy_first_product_price")
        } else {
            findViewById<LinearLayout>(R.id.ll_gear_3).visibility = View.GONE
        }
    }

    /**
     * desc   : 隐藏
     */
    private fun hideWithdrawUI() {
        // Resets all six limit badges to GONE so that setWithdrawLimitUI starts from a clean state
        // each time.
        findViewById<LinearLayout>(R.id.ll_limit_num_zero_point_3).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_limit_num_1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_limit_num_5).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_limit_num_10).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_limit_num_50).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_limit_num_100).visibility = View.GONE
    }

    private fun setClickListener() {

        // Uses whatever key the groupConfigData observer last stored, or "null" if none has
        // arrived.
        findViewById<ImageView>(R.id.iv_money_customer_service).click({
            joinQQGroup(key)
        })
        // Every normal tier clears isMemberCash; only the tier 6 click sets it, which the success
        // branch of the doCash observer reads.
        findViewById<TextView>(R.id.tv_withdraw_zero_point_3).click {
            isMemberCash = false
            setDefaultWithdraw(0)
        }
        findViewById<TextView>(R.id.tv_withdraw_1).click {
            isMemberCash = false
            setDefaultWithdraw(1)
        }

        findViewById<TextView>(R.id.tv_withdraw_5).click {
            isMemberCash = false
            setDefaultWithdraw(2)
        }

        findViewById<TextView>(R.id.tv_withdraw_10).click {
            isMemberCash = false
            setDefaultWithdraw(3)
        }
        findViewById<TextView>(R.id.tv_withdraw_50).click {
            isMemberCash = false
            setDefaultWithdraw(4)
        }
        findViewById<TextView>(R.id.tv_withdraw_100).click {
            isMemberCash = false
            setDefaultWithdraw(5)
        }

        findViewById<TextView>(R.id.tv_withdraw_11).click {
            isMemberCash = true
            setDefaultWithdraw(6)
        }

        // Before the ad runs, the fast-click guard, checkBind and CheckUtils.wxLogin must all
        // pass; checkBind opens its own binding or signing dialog when it fails.
        findViewById<TextView>(R.id.btn_withdraw).click {

            if (!ClickUtil.isFastClick()) {
                if (checkBind()) {
                    if (CheckUtils.wxLogin()) {
                        loading.show()
                        // 看完广告后发起提现
                        showAdvertisement2(this@WithdrawActivity, true, { }, SetClickListenerRewardCallback(this@WithdrawActivity))
                    }
                }
            }
        }
        findViewById<LinearLayout>(R.id.cstl_withdraw_history).click {
            Analytics.view_click(
                "get_page",
                "records_click",
                ""
            )

            ActivityUtils.startActivity(Intent(this@WithdrawActivity, WithDrawRecordsActivity::class.java))
        }


    }

    private var watchAdNumber = 0
    private var watchAdMaxNumber = 0

    var payModel: String = "WECHAT"
    /**
     * Rewarded-ad flow for earning coins, run only when ads are allowed and the user is logged in
     * with WeChat; the loading dialog is dismissed on failure or once the ad shows.
     */
    fun showAdvert() {
        if (!CheckUtils.noAdReason(false) && CheckUtils.wxLogin()) {
            loading.show()
            showAdvertisement2(
                this,
                false,
                { },
                object : JPResultCallBack() {
                    override fun onFail(adError: JPAdError?) {
                        super.onFail(adError)
                        com.solrato.base.jpbuts.ToastUtils.showShort(adError?.errorInfo.toString())
                        loading.dismiss()
                    }

                    override fun onAdShow(code: String?, adInfo: AtadInfoBean?) {
                        super.onAdShow(code, adInfo)
                        loading.dismiss()
                    }

                    override fun onReward(
                        code: String?,
                        adInfo: AtadInfoBean?,
                        trans_id: String
                    ) {
                        super.onReward(code, adInfo, trans_id)
                        // Below the daily maximum, a reward task is reported through getHomeAlert,
                        // whose result reaches the data observer; at or above it, a finished-task
                        // dialog appears instead.
                        if (watchAdNumber < watchAdMaxNumber) {
                            val map = HashMap<String, Any>()
                            // doneTaskType is set together with rewardType so that the data
                            // observer recognizes the result as one of these two ad tasks.
                            if (doubleCount == 0) {
                                map["rewardType"] = "1014"
                                mMainViewModel.doneTaskType = "1014"
                            } else {
                                map["rewardType"] = "1115"
                                mMainViewModel.doneTaskType = "1115"
                            }
                            map["checkApp"] = 1
                            // The ecpm is cut at the first dot, so "12.78" is sent as "12";
                            // without an ecpm the key is left out.
                            adInfo?.mediationAdEcpmInfo?.ecpm?.let {
                                val interceptPrice = it.split(".")[0]
                                map["ecpm"] = interceptPrice
                            }
                            map["transId"] = trans_id
                            mMainViewModel.getHomeAlert(map)
                        } else {
                            showBalanceErrorDialog(
                                getString(R.string.so_sorry),
                                getString(R.string.video_task_finish),
                                getString(R.string.ok)
                            )
                        }

                        /*上报*/
                        adInfo?.mediationAdEcpmInfo?.ecpm?.let {
                            // The AdType5 report is skipped while the MMKV AdType5 flag is true.
                            if (it.isNotEmpty()) {
                                val type5 = MMKV.defaultMMKV().getBoolean("AdType5", false)
                                if (!type5) {
                                    mMainViewModel.reportEcmp(5, it, "AdType5")
                                    Log.d("HomeSmallVideoFragment", "reportEcmp AdType5 = $it")
                                }
                            }
                        }

                        // This report is sent only when an ecpm is present; the uuid is a random
                        // UUID with its dashes removed, which leaves 32 hex characters.
                        val map = LinkedHashMap<String, Any>()
                        map["adType"] = 5
                        map["encEcpmInfo"] = "0"
                        adInfo?.mediationAdEcpmInfo?.ecpm?.let {
                            map["ecpm"] = it.split(".")[0]
                            map["secretId"] = "0"
                            map["usdChangeToRmbRate"] = "0"
                            map["uuid"] = UUID.randomUUID().toString().replace("-", "")
                            map["adPlatform"] = "0"
                            map["ts"] = System.currentTimeMillis()
                            mMainViewModel.rewardAdReport(map)
                        }

                    }
                }

            )
        }
    }

    /**
     * Checks the balance against the selected tier, then builds and sends the cash request only if
     * checkBind passes; any exception while building the request is swallowed.
     */
    internal fun withDrawMoney() {
        totalRMBFLOAT = mMainViewModel.userAccountBeanData.value?.totalCoinRmb ?: 0f
        Log.e("withDrawActivity", "$totalRMBFLOAT" + "-----" + currentSelect)
        // For example, a balance of 0.2 with the 0.30 tier selected shows the insufficient dialog,
        // whose button starts showAdvert to earn more.
        if (totalRMBFLOAT < currentSelect) {
            val hintTitle = alertTitleSpan(
                this, "提现", resources.getString(R.string.no_money_to_withdraw_1),
                resources.getString(R.string.no_money_to_withdraw_2)
            )
            showBalanceFailDialog(
                hintTitle,
                resources.getDrawable(R.mipmap.ic_dialog_no_money),
                getString(R.string.go_make_money),
                false
            )
        } else {
            try {
                if (checkBind()) {
                    val map = HashMap<String, Any>()
                    map["fingerprint"] = JPSky.getFingerprint()
                    map["productCode"] = currentSelectProductCode
                    map["adxId"] = JPSky.getAdXId()
                    JPConfig.getInstance()
                    map["platform"] = JPConfig.getPlatform()
                    map["fid"] = JPSky.getRegisterId()
                    map["channel"] = JPSky.getCnl()
                    // The payment channel follows the same WmConstans.hfbfOrCloud switch that
                    // checkBind uses to choose which authorization to require.
                    if (WmConstans.hfbfOrCloud) {
                        map["thirdPay"] = "YZH"
                    } else {
                        map["thirdPay"] = "HFBF"
                    }
                    map["deviceType"] = DeviceUtils.getModel()
                    map["payModel"] = payModel
                    map["iid"] = CkMyApplication.iid
                    map["userAccountType"] = "CASH_COIN"

                    mViewModel.doCash(map)
                }

            } catch (ex: Exception) {

            }


        }
    }

    /**
     * Returns true only when WeChat is bound and the channel-specific authorization is done; each
     * failing gate opens its own dialog and returns false.
     */
    private fun checkBind(): Boolean {
        // isBind is set so that onEvent handles the next WeChat login success as a bind; the call
        // resolves to the imported bindWx that takes the application context, not the member
        // overload.
        if (!MainActivity.mBindWx) {
            isBind = true
            bindWx(Utils.getApp())
            return false
        } else {
            // The cloud channel needs the signing contract (isYzhSignStatus), and the other
            // channel needs HFBF authorization (hfbfAuth).
            if (WmConstans.hfbfOrCloud) {
                if (!isYzhSignStatus) {
                    //弹窗
                    /*展华签约微信*/
                    showCloudAuthorization()
                    return false
                }
            } else {
                if (!hfbfAuth) {
                    //弹窗
                    val title: SpannableStringBuilder = alertTitleSpan(
                        this,
                        "为了账户安全，需要先",
                        "绑定微信或者支付宝",
                        ""
                    )
                    showAuthorizationDialog(
                        title,
                        ResourcesCompat.getDrawable(resources, R.mipmap.ic_dialog_wx_bind, null)!!,
                        1
                    )
                    return false
                }
            }
        }
        return true
    }

    /**
     * desc   : 不足
     */
    private fun showBalanceFailDialog(
        title: SpannableStringBuilder,
        drawable: Drawable,
        btnText: String,
        isShowlottie_light: Boolean
    ) {
        // The dialog cannot be dismissed by an outside touch, and show is skipped while the
        // activity is finishing or the dialog is already showing.
        mAlertChoiceDialog = ImageAlertDialog.Builder(this, this)
            .setTitle(title)
            .setImageHead(drawable)
            .setShowlottie_light(isShowlottie_light)
            .setKnowButton(btnText) { _ ->
                if (!ClickUtil.isFastClick()) {
                    mAlertChoiceDialog?.dismiss()
                    showAdvert()

                }
            }
            .setCloseBtnVisible(true)
            .create()
        mAlertChoiceDialog?.setCanceledOnTouchOutside(false)
        if (!isFinishing && !mAlertChoiceDialog!!.isShowing)
            mAlertChoiceDialog!!.show()
    }

    /**
     * desc   : 成功
     */
    private fun showSuccessDialog(
        title: SpannableStringBuilder,
        drawable: Drawable,
        btnText: String
    ) {
        // Stores the new dialog in the same field as the insufficient-balance dialog; its button
        // dismisses it, and there is no close button.
        mAlertChoiceDialog = ImageAlertDialog.Builder(this, this)
            .setTitle(title)
            .setImageHead(drawable)
            .setKnowButton(btnText) { _ ->
                mAlertChoiceDialog?.dismiss()
                ClickUtil.isFastClick()
            }
            .setCloseBtnVisible(false)
            .create()
        mAlertChoiceDialog?.setCanceledOnTouchOutside(false)
        if (!mAlertChoiceDialog!!.isShowing)
            mAlertChoiceDialog!!.show()
    }

    /**
     * desc   : 失败
     */
    private fun showBalanceErrorDialog(title: String, msg: String, knowText: String) {
        // Used for server error messages and the finished-video-task notice; it has its own field,
        // so it can appear alongside the image dialogs.
        mAlertErrorChoiceDialog = AlertChoiceDialog.Builder(this, this)
            .setTitle(title)
            .setMessage(msg, Gravity.CENTER)
            .setKnowButton(knowText) { _ ->
                mAlertErrorChoiceDialog?.dismiss()
            }
            .setCloseBtnVisible(false)
            .create()
        mAlertErrorChoiceDialog?.setCanceledOnTouchOutside(false)
        if (!isFinishing && !mAlertErrorChoiceDialog!!.isShowing)
            mAlertErrorChoiceDialog!!.show()
    }

    /*鲸华*/
    private var hfbfAuth = false

    /*是否绑定*/
    private var isBindWx = false

    /**
     * desc   : 展华云签约
     */
    private fun showCloudAuthorization() {
        // Same dialog as in the doCash observer: entered name and ID go to userSign, whose
        // userSignBean opens the contract page, and the second callback fetches the contract
        // directly.
        AuthenticationDialogNewWm(this, { name, id ->
            val map = LinkedHashMap<String, Any>()
            map["realName"] = name
            map["idCard"] = id
            mMainViewModel.userSign(map)
        }, {
            mMainViewModel.getUserSignContract2()
        }).show()
    }

    /*展华未签约*/
    private fun showAuthorizationDialog(title: SpannableStringBuilder, drawable: Drawable, authType: Int) {
        // With authType 1 the button shows loading and fetches the HFBF OAuth config, whose
        // observer either confirms the binding or offers the mini-program dialog.
        mBindWxAlertDialog = ImageAlertDialog.Builder(this, this)
            .setTitle(title)
            .setImageHead(drawable)
            .setShowlottie_light(false)
            .setKnowButton(resources.getString(R.string.go_bind)) { _ ->
                mAlertChoiceDialog?.dismiss()
                if (authType == 1) {
                    loading.show()
                    mMainViewModel.getHfbfOauthConfig()
                }
                mBindWxAlertDialog?.dismiss()
            }
            .setCloseBtnVisible(true)
            .create()
        mBindWxAlertDialog?.setCanceledOnTouchOutside(false)
        if (!mBindWxAlertDialog!!.isShowing) mBindWxAlertDialog!!.show()
    }

    /*api*/
    var api: IWXAPI? = null

    /**
     * The IWXAPI is created once and reused; the loading dialog stays up after the request is
     * sent, and the isAuth == 1 branch of the OAuth observer dismisses it.
     */
    fun bindWx(d: HfbfOauthConfigData?) {
        d?.let {

            if (api == null) {
                api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true)
            }
            loading.show()
            if (api!!.isWXAppInstalled) {
                val req = WXLaunchMiniProgram.Req()
                req.userName = it.ghId
                // The mini-program path is the config's path and query joined by "?", so path
                // "pages/a" and query "k=1" become "pages/a?k=1".
                req.path = "${it.path}?${it.query}"
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                api!!.sendReq(req)
            } else {
                Toast.makeText(this, getString(R.string.no_wx_client), Toast.LENGTH_SHORT).show()
                loading.dismiss()
            }
        }

    }

    private fun showAlert(ctx: Context, info: String) {
        showAlert(ctx, info, null)
    }

    /**
     * Shows a message with a confirm button; passing null as the listener means nothing runs on
     * dismiss.
     */
    private fun showAlert(
        ctx: Context,
        info: String,
        onDismiss: DialogInterface.OnDismissListener?
    ) {
        AlertDialog.Builder(ctx)
            .setMessage(info)
            .setPositiveButton("确定", null)
            .setOnDismissListener(onDismiss)
            .show()
    }

    /**
     * Writes one "key=>value" line per entry, or the text "null" for a missing bundle.
     */
    private fun bundleToString(bundle: Bundle?): String {
        if (bundle == null) return "null"
        val sb = java.lang.StringBuilder()
        for (key in bundle.keySet()) {
            sb.append(key).append("=>").append(bundle[key]).append("\n")
        }
        return sb.toString()
    }

    private var TAG = "WithdrawActivity"


    /**
     * Runs on the main thread, so the toasts and view-model calls in each branch are safe to make
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        LogUtils.e("EVENT_WX_LOGIN_SUCCESS1")
        when (messageEvent.event) {
            "event_wx_login_fail" -> {
                ToastUtils.showShort("绑定失败")
            }
            "event_wx_login_success" -> {
                // Only a login started by checkBind is handled here; isBind is reset at once, so a
                // repeated success event does not bind twice.
                if (!isBind) {
                    return
                }
                isBind = false
                ToastUtils.showShort(getString(R.string.wx_bind_success))
                weChatCode = messageEvent.code
                val map = LinkedHashMap<String, Any>()
                // The device's unique ID is sent as wxUnionid, and a null code is sent as an empty
                // string.
                map["wxUnionid"] = "" + DeviceUtils.getUniqueDeviceId()
                map["code"] = messageEvent.code ?: ""
                mMainViewModel.getWeChatBind(map)
            }
            //微信小程序首次授权回调成功
            "event_wx_mini_success" -> {
                // After mini-program authorization, re-fetching the OAuth config lets the observer
                // see isAuth == 1 and mark the account bound.
                mMainViewModel.getHfbfOauthConfig()
            }
        }

    }

    private var isBind = false
    private var weChatCode: String? = null

    /**
     * WithdrawFinishEvent is posted while this activity is still registered, and unregistering
     * afterwards stops further deliveries.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAlertErrorChoiceDialog = null
        EventBus.getDefault().post(WithdrawFinishEvent())
        EventBus.getDefault().unregister(this)
    }


    private fun setWithdrawViewProgress(progress: Float) {
        findViewById<WithdrawPercentAnimation>(R.id.withdraw_process_animation)
            .setProgress(progress)
    }

    /**
     * Maps a video count to a 0..1 progress for the progress view and highlights the percent
     * labels and nodes reached; a negative count falls into else and gives full progress.
     */
    private fun judgeWithdrawPercent(videoNumber: Int) {
        Log.e("wey", "videoNumber: " + videoNumber)
        val progress =
            when (videoNumber) {
                /*1/3*/
                in 0..499 -> {
                    // In the first band, progress is a third of the count divided by 100; for
                    // example 90 gives 0.9 × 0.3333 ≈ 0.30.
                    val x: Float = videoNumber / 100f
                    (x * 0.3333).toFloat()
                }
                in 500..799 -> {
                    // Each later band adds the sum of the earlier thirds (0.3333, then 0.6666) to
                    // its own term, and marks the 10 node, then the 50 node, as reached.
                    val x: Float = (videoNumber - 100) / 100f
                    //注意 这里使用的是前面的区间总和
                    val result = (x * 0.3333 + 0.3333).toFloat()
                    findViewById<WithdrawPercentAnimation>(R.id.withdraw_process_animation).apply {
                        setTextStyle(
                            this@WithdrawActivity.findViewById(R.id.tv_withdraw_percent_1),
                            false
                        )
                        setTextStyle(
                            this@WithdrawActivity.findViewById(R.id.tv_withdraw_percent_10),
                            true
                        )
                        setImageViewStyle(this@WithdrawActivity.findViewById(R.id.iv_node_percent_10), true)
                    }
                    result
                }

                in 800..1499 -> {
                    val x: Float = (videoNumber - 200) / 300f
                    //注意 这里使用的是前面的区间总和
                    val result = (x * 0.3333 + 0.6666).toFloat()
                    findViewById<WithdrawPercentAnimation>(R.id.withdraw_process_animation).apply {
                        setTextStyle(
                            this@WithdrawActivity.findViewById(R.id.tv_withdraw_percent_1),
                            false
                        )
                        setTextStyle(
                            this@WithdrawActivity.findViewById(R.id.tv_withdraw_percent_10),
                            false
                        )
                        setTextStyle(
                            this@WithdrawActivity.findViewById(R.id.tv_withdraw_percent_50),
                            true
                        )
                        setImageViewStyle(this@WithdrawActivity.findViewById(R.id.iv_node_percent_10), true)
                        setImageViewStyle(this@WithdrawActivity.findViewById(R.id.iv_node_percent_50), true)
                    }
                    result
                }
                else -> {
                    // For 1500 and above, all four labels are restyled with only the 100 label
                    // active, and all three nodes are marked reached.
                    findViewById<WithdrawPercentAnimation>(R.id.withdraw_process_animation).apply {
                        setTextStyle(
                            this@WithdrawActivity.findViewById(R.id.tv_withdraw_percent_1),
                            false
                        )
                        setTextStyle(
                            this@WithdrawActivity.findViewById(R.id.tv_withdraw_percent_10),
                            false
                        )
                        setTextStyle(
                            this@WithdrawActivity.findViewById(R.id.tv_withdraw_percent_50),
                            false
                        )
                        setTextStyle(
                            this@WithdrawActivity.findViewById(R.id.tv_withdraw_percent_100),
                            true
                        )
                        setImageViewStyle(this@WithdrawActivity.findViewById(R.id.iv_node_percent_10), true)
                        setImageViewStyle(this@WithdrawActivity.findViewById(R.id.iv_node_percent_50), true)
                        setImageViewStyle(this@WithdrawActivity.findViewById(R.id.iv_node_percent_100), true)
                    }
                    1f
                }
            }
        setWithdrawViewProgress(progress)
    }

    /**
     * desc   : 实际提现金额：可领取复制金币（ 1： 100 500  ）
     * param  : 可领取复制金币 num 可领取复制金币（ 1： 100 500  ）
     */
    private fun actualWithdrawAmount(videoNumber: Int, num: Int): String {
        // The divisor shrinks as the video count grows, so the same coin amount converts to more
        // money; for example 600 videos and 5000 coins give 5000 / 1000 = 5.0 before twoDecimal.
        val result = num.toFloat()
        val smallAmount =
            when (videoNumber) {
                in 0..499 -> 10000
                in 500..799 -> 1000
                in 800..1499 -> 200
                else -> 100
            }
        return (result / smallAmount).twoDecimal()
    }

    /**
     * Supplies the layout that BaseVMActivity inflates; every findViewById in this class looks up
     * views in it.
     */
    override fun setLayoutId(): Int = R.layout.withdraw_activity
}
