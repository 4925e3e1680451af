/*
 * Runs the cash-out screen. It shows the balance and lets the user pick one of seven amount gears,
 * then sends a withdrawal through MakeMoneyViewModel.doCash, but only after a rewarded ad has
 * played. Three view models feed it: MakeMoneyViewModel handles the cash request, real-name checks
 * and limit counts; InviteViewModel supplies the balance; MainViewModel supplies the gear
 * products, withdrawal count, binding state, contract data and ad reward results. awardPool,
 * productCodeList, isSelect and textViewList line up by gear index, and setDefaultWithdraw turns
 * an index into currentSelect and currentSelectProductCode. Before a request, checkBind requires
 * WeChat binding and then either a signed contract or authorization, depending on
 * WmConstans.hfbfOrCloud; events from the WeChat flow return through onEvent.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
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
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.garnevik.weiju.shi.jie.dialog.LoadingDialogWm
import com.garnevik.weiju.shi.jie.dialog.WithRuleDialog
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ui.H5WebViewActivity
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.ClickUtil
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.view.WithdrawPercentAnimation
import com.garnevik.weiju.shi.jie.vm.InviteViewModel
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
import com.garnevik.weiju.shi.jie.ext.alertTitleSpan
import com.garnevik.weiju.shi.jie.ext.getDoubleCount
import com.garnevik.weiju.shi.jie.ext.showDoubleGetDialog
import com.garnevik.weiju.shi.jie.ext.click
import com.garnevik.weiju.shi.jie.ext.bindWx
import com.garnevik.weiju.shi.jie.ext.twoDecimal
import com.garnevik.weiju.shi.jie.util.showAdvertisement2

class WithdrawNewActivity : BaseVMActivity<MakeMoneyViewModel>() {

    /**
     * Log tag, used only by the payModel log line in initView.
     */
    private var TAG = "WithdrawActivity"
    /**
     * Number of rewarded ads counted against watchAdMaxNumber in showAdvert. It is loaded from
     * SPUtils key watch_ad_number in initView and incremented when a 1014 or 1115 reward result
     * arrives.
     */
    private var watchAdNumber = 0
    /**
     * Ad cap read from SPUtils in initView. With the default 0, every reward in showAdvert falls
     * through to the task-finished dialog.
     */
    private var watchAdMaxNumber = 0
    /**
     * Amount of the selected gear, copied from awardPool. withDrawMoney blocks the request when
     * the balance is below it. The member gear holds 0.0, so it passes whenever a balance is
     * known.
     */
    private var currentSelect: Double = 0.0
    /**
     * Gear views in index order 0..6, matching isSelect and, once loaded, awardPool and
     * productCodeList. Index 6 is the member gear tv_withdraw_11.
     */
    private lateinit var textViewList: ArrayList<TextView>

    /**
     * One flag per gear; setDefaultWithdraw keeps exactly one of them true. Its seven entries
     * bound the loop there, so a new gear needs an entry both here and in textViewList.
     */
    private val isSelect = arrayListOf(true, false, false, false, false, false, false)
    internal val mMainViewModel by lazy { getViewModel<MainViewModel>() }
    internal val mInviteViewModel by lazy { getViewModel<InviteViewModel>() }
    /**
     * Balance as Float. setDefaultWithdraw rewrites it from totalCoin and withDrawMoney from
     * totalCoinRmb; only the value from withDrawMoney is compared with currentSelect.
     */
    var totalRMBFLOAT: Float? = null
    private var ruleDialog: WithRuleDialog? = null

    //微信绑定
    internal var mBindWxAlertDialog: ImageAlertDialog? = null
    /**
     * Set from userAccountBeanData. When WmConstans.hfbfOrCloud is false, checkBind requires it
     * once WeChat binding is done.
     */
    private var hfbfAuth = false
    /**
     * The observers below assign this only while it is false, so once true it stays true. While it
     * is false, checkBind starts the WeChat bind flow.
     */
    private var isBindWx = false
    /**
     * Required by checkBind when WmConstans.hfbfOrCloud is true. It is set by userAccountBeanData
     * and by a successful userSign.
     */
    private var isYzhSignStatus = false
    /**
     * Gear amounts by index, rebuilt on each withCountData. The list is empty until then, which
     * makes setDefaultWithdraw select nothing.
     */
    private val awardPool: ArrayList<Double> = arrayListOf()
    /**
     * Product codes in the same order as awardPool; the selected one is sent as productCode.
     */
    private val productCodeList: ArrayList<Int> = arrayListOf()
    /**
     * Stays -1 until setDefaultWithdraw selects a gear that exists.
     */
    private var currentSelectProductCode = -1
    private val sp by lazy { SPUtils.getInstance() }
    /**
     * Remaining withdrawal count from withCountData; withDrawMoney stops with a toast when it is
     * 0.
     */
    private var withCount = 0
    /**
     * True only after the member gear was tapped. A successful cash request then hides that gear
     * and clears the new_member_pay_back_show flag.
     */
    var isMemberCash = false

    //激励视频
    val loading by lazy { LoadingDialogWm(this) }
    private var videoNumber: Int by Delegates.notNull()
    /**
     * Sent as payModel in the doCash request.
     */
    var payModel = "WECHAT"

    override fun initVM() = getViewModel<MakeMoneyViewModel>()

    /**
     * Wires all LiveData observers. Results arrive asynchronously, and several observers start
     * further requests: a successful cash request refreshes balance and count, and wxData
     * refreshes the account state.
     */
    override fun startObserve() {
        mViewModel.apply {
            realNameAuthBean.observe(this@WithdrawNewActivity) {
                loading.dismiss()
                if (it) {
                    ToastUtils.showShort("实名认证成功")
                }
            }
            // Cash result. Status 2 with needRealNameAuth opens a real-name dialog instead of
            // reporting success; any other result is treated as success here.
            doCashBean.observe(this@WithdrawNewActivity) {
                // 需要实名认证
                if (it.status == 2 && it.needRealNameAuth == true) {
                    // Uses the same WmConstans.hfbfOrCloud switch as checkBind. The contract
                    // dialog posts to MainViewModel.userSign, whose result sets isYzhSignStatus.
                    // The other dialog posts to realNameAuth, handled by the realNameAuthBean
                    // observer above.
                    if (WmConstans.hfbfOrCloud) {
                        AuthenticationDialogNewWm(this@WithdrawNewActivity,
                            adCall = { name: String, idCard: String ->
                                val map = mutableMapOf<String, Any>()
                                map["realName"] = name
                                map["idCard"] = idCard
                                mMainViewModel.userSign(map)
                            },
                            showInfo = {
                                mMainViewModel.getUserSignContract_2()
                            }).show()
                    } else {
                        AuthenticationDialogWm(this@WithdrawNewActivity) { name: String, phone: String, idCard: String ->
                            loading.show()
                            val map = mutableMapOf<String, Any>()
                            map["realName"] = name
                            map["idCard"] = idCard
                            map["phone"] = phone
                            mViewModel.realNameAuth(map)
                        }.show()
                    }
                } else {
                    // A member withdrawal happens only once. The gear is hidden now, and
                    // setWithdrawLimitUI keeps it hidden because the stored flag is cleared.
                    if (isMemberCash) {
                        findViewById<LinearLayout>(R.id.ll_gear_3).visibility = View.GONE
                        sp.put("new_member_pay_back_show", false)
                    }
                    // Refreshes balance and remaining count so the next attempt sees current
                    // values.
                    mInviteViewModel.getUserInviteAccount_2()
                    mMainViewModel.getWithCount()
                    EventBus.getDefault().post(RefreshUserEvent())
                    showSuccessDialog(
                        alertTitleSpan(
                            this@WithdrawNewActivity,
                            "您已成功发起",
                            "提现",
                            "，请耐心等待"
                        ),
                        resources.getDrawable(R.mipmap.ic_dialog_withdraw_success),
                        getString(R.string.sure)
                    )
                }
            }
            // Limit badges per product code; see setWithdrawLimitUI.
            withdrawLimitBean.observe(this@WithdrawNewActivity) {
                LogUtils.d(it)
                setWithdrawLimitUI(it.withdrawalProductNumbers)
            }
            // Server errors for the cash request appear as a dialog showing the message text.
            errorMessageBean.observe(this@WithdrawNewActivity) {
                showBalanceErrorDialog(
                    getString(R.string.so_sorry),
                    it,
                    getString(R.string.know_text)
                )
            }
        }
        mInviteViewModel.apply {
            // Balance source for both the header text and the withDrawMoney check, which reads the
            // value back from this LiveData.
            userInviteAccount.observe(this@WithdrawNewActivity) {
                findViewById<TextView>(R.id.tv_money_count).text = it.totalCoinRmb.toString()
                if (!isBindWx) {
                    isBindWx = it.isBindWx
                }
                EventBus.getDefault().post(RefreshUserEvent())
            }
        }
        mMainViewModel.apply {
            // Account state. The bind flag follows yzhSignStatus in one mode and hfbfAuth in the
            // other, with 1 meaning true. Example: hfbfOrCloud false and hfbfAuth 1 set both
            // isBindWx and hfbfAuth to true, so checkBind passes.
            userAccountBeanData.observe(this@WithdrawNewActivity) {
                Log.e("withDrawActivity", "userAccountBeanData111: $it")
                isYzhSignStatus = it.yzhSignStatus == 1
                hfbfAuth = it.hfbfAuth == 1
                if (WmConstans.hfbfOrCloud) {
                    if (!isBindWx) {
                        isBindWx = it.yzhSignStatus == 1
                    }
                } else if (!isBindWx) {
                    isBindWx = it.hfbfAuth == 1
                }
                EventBus.getDefault().post(RefreshUserEvent())
            }
            bindAliPay.observe(this@WithdrawNewActivity) { }
            loadCheck.observe(this@WithdrawNewActivity) { }
            // Gear products from the server. The six amount labels are filled only when exactly
            // six products arrive; the member gear is then appended as index 6, giving seven pool
            // entries. Any other count leaves the labels unchanged and makes the pool as long as
            // the list.
            withCountData.observe(this@WithdrawNewActivity) {
                findViewById<TextView>(R.id.withdrawCount).text = "提现次数:${it.cnt}"
                withCount = it.cnt
                if (it != null) {
                    awardPool.clear()
                    productCodeList.clear()
                    // Amounts and codes are copied in list order, so gear i maps to product i.
                    val size = it.productList?.size!!
                    for (i in 0 until size) {
                        awardPool.add(it.productList[i].amount)
                        productCodeList.add(it.productList[i].code)
                    }
                    if (it.productList.size == 6) {
                        findViewById<TextView>(R.id.tv_withdraw_zero_point_3).text =
                            "${it.productList[0].amount}元"
                        findViewById<TextView>(R.id.tv_withdraw_1).text =
                            "${it.productList[1].amount}元"
                        findViewById<TextView>(R.id.tv_withdraw_5).text =
                            "${it.productList[2].amount}元"
                        findViewById<TextView>(R.id.tv_withdraw_10).text =
                            "${it.productList[3].amount}元"
                        findViewById<TextView>(R.id.tv_withdraw_50).text =
                            "${it.productList[4].amount}元"
                        findViewById<TextView>(R.id.tv_withdraw_100).text =
                            "${it.productList[5].amount}元"
                        // The member gear (index 6) withdraws the daily task's pay-back product,
                        // which needs no balance, as on WithdrawActivity.
                        awardPool.add(0.0)
                        // A stored code that is missing or not numeric becomes -1.
                        productCodeList.add(sp.getString("new_member_pay_back_productCode").toIntOrNull() ?: -1)
                    }
                }
                // Re-selects gear 0 whenever products arrive, replacing any earlier choice.
                setDefaultWithdraw(0)
            }
            // Reward result from getHomeAlert in showAdvert. doneTaskType was set just before that
            // call. For 1014 and 1115 results, one more ad is counted and the double-reward dialog
            // is offered; its block starts another ad through showAdvert.
            data.observe(this@WithdrawNewActivity) { bean ->
                mInviteViewModel.getUserInviteAccount_2()
                when (doneTaskType) {
                    "1115", "1014" -> {
                        if (resources != null) {
                            watchAdNumber++
                            showDoubleGetDialog(
                                this@WithdrawNewActivity, this@WithdrawNewActivity,
                                bean.awardCoin,
                                block = {
                                    showAdvert()
                                },
                                refreshBlock = {
                                    mInviteViewModel.getUserInviteAccount_2()
                                }
                            )
                        }
                    }
                }
            }
            productList.observe(this@WithdrawNewActivity) { }
            // WeChat bind result. Refreshes balance and account; the account observer then updates
            // isBindWx.
            wxData.observe(this@WithdrawNewActivity) {
                mInviteViewModel.getUserInviteAccount_2()
                getUserAccount()
            }
            alipayData.observe(this@WithdrawNewActivity) {
                mInviteViewModel.getUserInviteAccount_2()
                mMainViewModel.getUserAccount()
                ToastUtils.showShort(getString(R.string.alipay_bind_success))
            }
            errorMessageBean.observe(this@WithdrawNewActivity) { }
            // Config fetched after the authorization dialog or after a mini-program return event.
            // isAuth 1 means authorization is done. Otherwise bindWx launches the mini program,
            // and on return onEvent fetches this config again.
            hfbfOauthConfigData.observe(this@WithdrawNewActivity) {
                if (it != null && it.isAuth == 1) {
                    isBindWx = true
                    hfbfAuth = true
                    ToastUtils.showShort("微信绑定成功")
                    loading.dismiss()
                } else {
                    bindWx(it)
                }
            }
            // A successful contract sign lets checkBind pass the hfbfOrCloud branch.
            userSignData.observe(this@WithdrawNewActivity) {
                ToastUtils.showShort("签约成功")
                isYzhSignStatus = true
            }
            userSignRelease.observe(this@WithdrawNewActivity) { }
            // Contract page, opened in H5WebViewActivity with url and title extras.
            userSignBean.observe(this@WithdrawNewActivity) {
                val intent = Intent()
                intent.putExtra("url", it?.url)
                intent.putExtra("title", it?.title)
                intent.setClass(this@WithdrawNewActivity, H5WebViewActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Requests the ad load check; its LiveData has an empty observer.
     */
    fun checkAd() {
        mMainViewModel.adLoadCheck()
    }

    /**
     * Order matters here. EventBus is registered before any WeChat flow can post back.
     * textViewList must exist before setDefaultWithdraw can highlight a gear. hideWithdrawUI hides
     * the limit badges until withdrawLimitBean arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<ConstraintLayout>(R.id.titleLayout))
        checkAd()
        // Gear products and count come back through withCountData.
        mMainViewModel.getWithCount()

        findViewById<ImageView>(R.id.backIv).setOnClickListener { finish() }
        EventBus.getDefault().register(this)
        textViewList = arrayListOf(
            findViewById(R.id.tv_withdraw_zero_point_3),
            findViewById(R.id.tv_withdraw_1),
            findViewById(R.id.tv_withdraw_5),
            findViewById(R.id.tv_withdraw_10),
            findViewById(R.id.tv_withdraw_50),
            findViewById(R.id.tv_withdraw_100),
            findViewById(R.id.tv_withdraw_11)
        )

        setDefaultWithdraw(0)
        hideWithdrawUI()

        setClickListener()

        // Both ad counters default to 0 when nothing is stored.
        watchAdNumber = sp.getInt("watch_ad_number", 0)
        watchAdMaxNumber = sp.getInt("watch_ad_max_number", 0)
        // The banner ad loads only when CheckUtils.noAdReason(false) is false.
        if (!CheckUtils.noAdReason(false)) {
            val fl_ad_container = findViewById<FrameLayout>(R.id.fl_ad_container)
            CkMineFragment.showAd(viewGroup = fl_ad_container)
        }
        LogUtils.d(TAG, "checkBind" + MmkvUtil.getInt("payModel"))

        // A new rule dialog is built on each tap.
        findViewById<TextView>(R.id.ruleTv).setOnClickListener {
            ruleDialog = WithRuleDialog(this)
            ruleDialog?.show()
        }
    }

    /**
     * Loads the balance; the result fills tv_money_count through userInviteAccount.
     */
    override fun initData() {
        mInviteViewModel.getUserInviteAccount_2()
    }

    /**
     * Styles one gear: red text on the selected background, grey text on the grey one otherwise.
     */
    private fun setSelect(view: TextView, isFocus: Boolean) {
        if (isFocus) {
            view.setTextColor(ResourcesCompat.getColor(view.resources, R.color.color_FF2532, null))
            view.background = ResourcesCompat.getDrawable(
                view.resources,
                R.drawable.withdraw_num_bg_radius_10_new, null
            )
        } else {
            view.setTextColor(ResourcesCompat.getColor(view.resources, R.color.color_666666, null))
            view.background = ResourcesCompat.getDrawable(
                view.resources,
                R.drawable.withdraw_num_bg_grey_radius_10_new, null
            )
        }
    }

    var currIndex = -1
    /**
     * Selects a gear: marks isSelect, copies the awardPool and productCodeList entries at index
     * into currentSelect and currentSelectProductCode, and restyles all seven views. Example: pool
     * [0.3, 1, 5, 10, 50, 100, 0.0] with index 2 gives currentSelect 5.0 and the third product
     * code.
     */
    private fun setDefaultWithdraw(index: Int) {
        val userInviteAccount = mInviteViewModel.userInviteAccount.value
        totalRMBFLOAT = userInviteAccount?.totalCoin?.toFloat()
        // Before withCountData arrives the pool is empty, so nothing is highlighted yet.
        // totalRMBFLOAT is still refreshed first. A gear with no server product (the member gear
        // when fewer than six products came) selects nothing.
        if (index >= awardPool.size) return
        currIndex = index
        // mapIndexed is used only to iterate; its returned list is discarded.
        isSelect.mapIndexed { i, _ ->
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
     * Rebuilds the limit badges. All are hidden first, then one is shown per recognised code with
     * its count; codes other than 1, 2, 9 and 10 are ignored. Example: [{code 9, count 3}] shows
     * ll_limit_num_1 with text 3.
     */
    private fun setWithdrawLimitUI(list: List<LimitNumbersBean>) {
        hideWithdrawUI()
        list.forEach {
            when (it.code) {
                1 -> {
                    findViewById<LinearLayout>(R.id.ll_limit_num_zero_point_3).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_limit_num_zero_point_3).text =
                        it.count.toString()
                }
                2 -> {
                    findViewById<LinearLayout>(R.id.ll_limit_num_5).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_limit_num_5).text = it.count.toString()
                }

                9 -> {
                    findViewById<LinearLayout>(R.id.ll_limit_num_1).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_limit_num_1).text = it.count.toString()
                }
                10 -> {
                    findViewById<LinearLayout>(R.id.ll_limit_num_10).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_limit_num_10).text = it.count.toString()
                }
            }
        }
        // The 50 and 100 badges are shown whatever the list holds, and their text is not changed.
        findViewById<LinearLayout>(R.id.ll_limit_num_100).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_limit_num_50).visibility = View.VISIBLE
        // The member gear appears, labelled with the stored price text, only while
        // new_member_pay_back_show is true. The success path of a member withdrawal clears that
        // flag.
        if (sp.getBoolean("new_member_pay_back_show")) {
            findViewById<TextView>(R.id.tv_withdraw_11).text =
                sp.getString("new_member_has_buy_first_product_price")
        } else {
            findViewById<LinearLayout>(R.id.ll_gear_3).visibility = View.GONE
        }
    }

    /**
     * Hides the six limit badges; the member gear ll_gear_3 is handled separately in
     * setWithdrawLimitUI.
     */
    private fun hideWithdrawUI() {
        findViewById<LinearLayout>(R.id.ll_limit_num_zero_point_3).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_limit_num_1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_limit_num_5).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_limit_num_10).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_limit_num_50).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_limit_num_100).visibility = View.GONE
    }

    /**
     * Each gear tap sets isMemberCash, so only the member gear at index 6 marks a member
     * withdrawal.
     */
    private fun setClickListener() {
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

        // Taps are debounced through ClickUtil. Binding must be complete and CheckUtils.wxLogin
        // must be true before the ad starts.
        findViewById<TextView>(R.id.btn_withdraw).click {
            if (ClickUtil.isFastClick()) {
                return@click
            }
            // The withdrawal is not sent on click. It only runs from onAdClose (WithdrawAdCallback), after the rewarded
            // ad completes. Loading is dismissed when the ad shows or fails.
            if (checkBind() && CheckUtils.wxLogin()) {
                loading.show()
                showAdvertisement2(
                    this,
                    true,
                    block = {
                    },
                    callBack = WithdrawAdCallback(this)
                )

            }
        }
        // Opens withdrawal records with withdrawType 1.
        findViewById<TextView>(R.id.tv_withdraw_history).click {
            Analytics.view_click("get_page", "records_click", "")
            val intent = Intent(this, WithDrawRecordsActivity::class.java)
            intent.putExtra(
                "withdrawType",
                1
            )
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Runs after the rewarded ad. It checks the remaining count, then the balance, then binding,
     * and sends doCash only when all three pass. A null balance counts as too low. Example:
     * balance 0.5 with gear 1.0 shows the no-money dialog, whose button starts another ad; balance
     * 1.0 with gear 1.0 passes because the test is strictly less-than.
     */
    internal fun withDrawMoney() {
        if (withCount == 0) {
            ToastUtils.showShort(resources.getString(R.string.no_count_to_withdraw))
            return
        }
        val userInviteAccount = mInviteViewModel.userInviteAccount.value
        totalRMBFLOAT = userInviteAccount?.totalCoinRmb?.toFloat()
        Log.e("withDrawActivity", totalRMBFLOAT.toString() + "-----" + currentSelect)
        if (totalRMBFLOAT == null || totalRMBFLOAT!! < currentSelect) {
            showBalanceFailDialog(
                alertTitleSpan(
                    this,
                    "提现",
                    resources.getString(R.string.no_money_to_withdraw_1),
                    resources.getString(R.string.no_money_to_withdraw_2)
                ),
                resources.getDrawable(R.mipmap.ic_dialog_no_money),
                getString(R.string.go_make_money),
                false
            )
            return
        }
        try {
            // checkBind runs again because the binding state may change while the ad plays. If it
            // fails, it opens the missing bind or sign step instead.
            if (checkBind()) {
                val map = HashMap<String, Any>()
                // Device and ad SDK identifiers from JPSky and JPConfig are sent with the request.
                map["fingerprint"] = JPSky.getFingerprint()
                map["productCode"] = currentSelectProductCode
                map["adxId"] = JPSky.getAdXId()
                JPConfig.getInstance()
                map["platform"] = JPConfig.getPlatform()
                map["fid"] = JPSky.getRegisterId()
                map["channel"] = JPSky.getCnl()
                // thirdPay follows the same switch as checkBind: YZH when hfbfOrCloud is true,
                // otherwise HFBF.
                map["thirdPay"] = if (WmConstans.hfbfOrCloud) "YZH" else "HFBF"
                map["deviceType"] = DeviceUtils.getModel()
                map["payModel"] = payModel
                map["iid"] = CkMyApplication.iid
                map["userAccountType"] = "INVITE_CASH_COIN"
                mViewModel.doCash(map)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true only when every binding step for the current mode is done; otherwise it starts
     * the first missing step and returns false. WeChat binding comes first and sets isBind, so
     * onEvent accepts the next login-success event. After that, hfbfOrCloud true needs a signed
     * contract, and false needs hfbfAuth, which the authorization dialog obtains through
     * getHfbfOauthConfig.
     */
    private fun checkBind(): Boolean {
        if (!isBindWx) {
            isBind = true
            // The Application context goes to the imported bindWx helper, not to the
            // HfbfOauthConfigData overload in this class.
            bindWx(Utils.getApp())
            return false
        }
        if (WmConstans.hfbfOrCloud) {
            if (!isYzhSignStatus) {
                showCloudAuthorization()
                return false
            }
        } else if (!hfbfAuth) {
            // payModel = 1 selects the branch in showAuthorizationDialog that fetches the oauth
            // config.
            showAuthorizationDialog(
                alertTitleSpan(
                    this,
                    "为了账户安全，需要先",
                    "绑定微信或者支付宝",
                    ""
                ), ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.ic_dialog_wx_bind,
                    null
                )!!, payModel = 1
            )
            return false
        }
        return true
    }

    /**
     * Holds whichever image dialog was shown last, no-money or success; each dialog's button
     * dismisses through this field.
     */
    private var mAlertChoiceDialog: ImageAlertDialog? = null
    /**
     * Error dialog reference, cleared in onDestroy.
     */
    private var mAlertErrorChoiceDialog: AlertChoiceDialog? = null

    /**
     * Contract dialog: the entered name and ID go to userSign, and the info action fetches the
     * contract page that the userSignBean observer opens.
     */
    private fun showCloudAuthorization() {
        AuthenticationDialogNewWm(this,
            adCall = { name: String, idCard: String ->
                val map = mutableMapOf<String, Any>()
                map["realName"] = name
                map["idCard"] = idCard
                mMainViewModel.userSign(map)
            },
            showInfo = {
                mMainViewModel.getUserSignContract_2()
            }).show()
    }

    /**
     * No-money dialog. Its button starts a rewarded ad so the user can earn balance; taps are
     * debounced and the close button is visible.
     */
    private fun showBalanceFailDialog(
        title: SpannableStringBuilder, drawable: Drawable, btnText: String, showlottie_light: Boolean
    ) {
        val builder = ImageAlertDialog.Builder(this, this)
            .setTitle(title).setImageHead(drawable).setShowlottie_light(showlottie_light)
            .setKnowButton(btnText) {
                if (!ClickUtil.isFastClick()) {
                    mAlertChoiceDialog?.dismiss()
                    showAdvert()
                }
            }.setCloseBtnVisible(true).create()
        mAlertChoiceDialog = builder
        mAlertChoiceDialog?.setCanceledOnTouchOutside(false)
        // Shown only while the activity is not finishing and the dialog is not already up.
        if (!isFinishing && !mAlertChoiceDialog!!.isShowing) mAlertChoiceDialog!!.show()
    }

    /**
     * Plays a rewarded ad only when ads are allowed and CheckUtils.wxLogin is true. Loading covers
     * the wait until the ad shows or fails.
     */
    fun showAdvert() {
        if (!CheckUtils.noAdReason(true) && CheckUtils.wxLogin()) {
            loading.show()
            showAdvertisement2(
                this,
                false,
                block = {
                },
                callBack = object : JPResultCallBack() {
                    override fun onFail(error: JPAdError?) {
                        super.onFail(error)
                        com.solrato.base.jpbuts.ToastUtils.showShort(error?.errorInfo.toString())
                        loading.dismiss()
                    }

                    override fun onAdShow(tag: String?, adInfo: AtadInfoBean?) {
                        super.onAdShow(tag, adInfo)
                        loading.dismiss()
                    }

                    // On reward, asks for the task reward while watchAdNumber is below
                    // watchAdMaxNumber; otherwise it reports the video task as finished. The ecpm
                    // reports below run in both cases.
                    override fun onReward(
                        tag: String?, adInfo: AtadInfoBean?, trans_id: String
                    ) {
                        super.onReward(tag, adInfo, trans_id)
                        if (watchAdNumber < watchAdMaxNumber) {
                            val map = HashMap<String, Any>()
                            // doneTaskType is written before getHomeAlert so the data observer
                            // knows which task the result belongs to.
                            if (getDoubleCount() == 0) {
                                map["rewardType"] = "1014"
                                mMainViewModel.doneTaskType = "1014"
                            } else {
                                map["rewardType"] = "1115"
                                mMainViewModel.doneTaskType = "1115"
                            }
                            map["checkApp"] = 1
                            adInfo?.mediationAdEcpmInfo?.ecpm?.let {
                                // Only the integer part is sent: ecpm 123.45 becomes 123.
                                map["ecpm"] = it.split(".")[0]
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

                        adInfo?.mediationAdEcpmInfo?.ecpm?.let {
                            // Reported only while the MMKV flag AdType5 is false, with that key
                            // passed to reportEcmp.
                            if (it.isNotEmpty() && !MMKV.defaultMMKV().getBoolean("AdType5", false)) {
                                mMainViewModel.reportEcmp(5, it,"AdType5")
                                Log.d(
                                    "HomeSmallVideoFragment", "reportEcmp AdType5 = $it"
                                )
                            }
                        }
                        // rewardAdReport is sent only when an ecpm value exists. Besides ecpm, it
                        // carries fixed strings, a random UUID without dashes and the current time
                        // in milliseconds.
                        val rewardMap = mutableMapOf<String, Any>()
                        rewardMap["adType"] = 5
                        rewardMap["encEcpmInfo"] = "0"
                        adInfo?.mediationAdEcpmInfo?.ecpm?.let {
                            rewardMap["ecpm"] = it.split(".")[0]
                            rewardMap["secretId"] = "0"
                            rewardMap["usdChangeToRmbRate"] = "0"
                            rewardMap["uuid"] = UUID.randomUUID().toString().replace("-", "")
                            rewardMap["adPlatform"] = "0"
                            rewardMap["ts"] = System.currentTimeMillis()
                            mMainViewModel.rewardAdReport(rewardMap)
                        }
                    }
                }
            )
        }
    }

    /**
     * Success dialog without a close button; its button dismisses through mAlertChoiceDialog.
     */
    private fun showSuccessDialog(title: SpannableStringBuilder, drawable: Drawable, btnText: String) {
        val builder = ImageAlertDialog.Builder(this, this)
            .setTitle(title).setImageHead(drawable).setKnowButton(btnText) {
                mAlertChoiceDialog?.dismiss()
                ClickUtil.isFastClick()
            }.setCloseBtnVisible(false).create()
        mAlertChoiceDialog = builder
        mAlertChoiceDialog?.setCanceledOnTouchOutside(false)
        if (!mAlertChoiceDialog!!.isShowing) mAlertChoiceDialog!!.show()
    }

    /**
     * Plain message dialog for server errors and the ad cap; it replaces mAlertErrorChoiceDialog
     * each time.
     */
    private fun showBalanceErrorDialog(title: String, msg: String, knowText: String) {
        val builder = AlertChoiceDialog.Builder(this, this).setTitle(title)
            .setMessage(msg, Gravity.CENTER).setKnowButton(knowText) {
                mAlertErrorChoiceDialog?.dismiss()
            }.setCloseBtnVisible(false).create()
        mAlertErrorChoiceDialog = builder
        mAlertErrorChoiceDialog?.setCanceledOnTouchOutside(false)
        if (!isFinishing && !mAlertErrorChoiceDialog!!.isShowing) mAlertErrorChoiceDialog!!.show()
    }

    /**
     * The Int payModel parameter hides the String field of the same name inside this method. Only
     * value 1 fetches the oauth config, whose observer either completes or launches binding.
     */
    private fun showAuthorizationDialog(
        title: SpannableStringBuilder, drawable: Drawable, payModel: Int
    ) {
        val builder = ImageAlertDialog.Builder(this, this).setTitle(title).setImageHead(drawable)
            .setShowlottie_light(false)
            .setKnowButton(
                resources.getString(R.string.go_bind)
            ) {
                mAlertChoiceDialog?.dismiss()
                if (payModel == 1) {
                    loading.show()
                    mMainViewModel.getHfbfOauthConfig()
                }
                mBindWxAlertDialog?.dismiss()
            }.setCloseBtnVisible(true).create()
        mBindWxAlertDialog = builder
        mBindWxAlertDialog?.setCanceledOnTouchOutside(false)
        if (!mBindWxAlertDialog!!.isShowing) mBindWxAlertDialog!!.show()
    }


    var api: IWXAPI? = null
    /**
     * Launches the WeChat mini program given by the config, with the path built as path?query; for
     * example, path pages/a and query x=1 give pages/a?x=1. A null config does nothing, and a
     * missing WeChat app shows a toast.
     */
    fun bindWx(d: HfbfOauthConfigData?) {
        d ?: return
        // The API object is created once and reused.
        if (api == null) api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        loading.show()
        if (!api!!.isWXAppInstalled) {
            Toast.makeText(this, getString(R.string.no_wx_client), Toast.LENGTH_SHORT).show()
        } else {
            val req = WXLaunchMiniProgram.Req()
            // 填小程序原始id
            req.userName = d.ghId
            //拉起对应小程序的路径
            req.path = "${d.path}?${d.query}"
            // 可选打开
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            api!!.sendReq(req)
        }
        // Loading closes right after the request is sent, not when the mini program returns; the
        // return arrives as event_wx_mini_success.
        loading.dismiss()
    }

    private fun showAlert(ctx: Context, info: String) {
        showAlert(ctx, info, null)
    }

    private fun showAlert(ctx: Context, info: String, onDismiss: DialogInterface.OnDismissListener?) {
        AlertDialog.Builder(ctx).setMessage(info).setPositiveButton("确定", null)
            .setOnDismissListener(onDismiss).show()
    }


    private fun bundleToString(bundle: Bundle?): String {
        if (bundle == null) {
            return "null"
        }
        val sb = StringBuilder()
        for (key in bundle.keySet()) {
            sb.append(key).append("=>").append(bundle[key]).append("\n")
        }
        return sb.toString()
    }

    /**
     * Receives WeChat results on the main thread. Login success is handled only after checkBind
     * has set isBind, and clearing the flag makes a repeated event do nothing. The code goes to
     * getWeChatBind, with the device ID as wxUnionid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        LogUtils.e("EVENT_WX_LOGIN_SUCCESS1")
        messageEvent.event?.apply {
            when (this) {
                "event_wx_login_success" -> {
                    if (!isBind) return
                    isBind = false
                    ToastUtils.showShort(getString(R.string.wx_bind_success))
                    weChatCode = messageEvent.code
                    val params = mutableMapOf<String, Any>()
                    params["wxUnionid"] = DeviceUtils.getUniqueDeviceId() + ""
                    params["code"] = messageEvent.code ?: ""
                    mMainViewModel.getWeChatBind(params)
                }
                "event_wx_login_fail" -> {
                    ToastUtils.showShort("绑定失败")
                }

                "event_wx_mini_success" -> {
                    // After returning from the mini program, re-reads the config to see whether
                    // authorization now holds.
                    mMainViewModel.getHfbfOauthConfig()
                }
            }
        }
    }

    /**
     * Set by checkBind before WeChat binding starts; onEvent consumes it.
     */
    private var isBind = false
    private var weChatCode: String? = null

    /**
     * WithdrawFinishEvent is posted before this activity unregisters from the EventBus it joined
     * in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAlertErrorChoiceDialog = null
        EventBus.getDefault().post(WithdrawFinishEvent())
        EventBus.getDefault().unregister(this)
    }

    override fun setLayoutId() = R.layout.withdraw_new_activity

    private fun setWithdrawViewProgress(progress: Float) {
        val withdraw_process_animation =
            findViewById<WithdrawPercentAnimation>(R.id.withdraw_process_animation)
        withdraw_process_animation.setProgress(progress)
    }

    private fun judgeWithdrawPercent(videoNumber: Int) {
        var progress = 0F
        Log.e("wey", "videoNumber: $videoNumber")
        when (videoNumber) {
            in 0 until 500 -> {
                progress = (0.3333 * (videoNumber.toFloat() / 100)).toFloat()
            }
            in 500 until 800 -> {
                progress = (0.3333 + 0.3333 * ((videoNumber - 100).toFloat() / 100)).toFloat()
                val withdraw_process_animation =
                    findViewById<WithdrawPercentAnimation>(R.id.withdraw_process_animation)
                withdraw_process_animation.setTextStyle(
                    findViewById(R.id.tv_withdraw_percent_1),
                    isEnable = false
                )
                withdraw_process_animation.setTextStyle(
                    findViewById(R.id.tv_withdraw_percent_10),
                    isEnable = true
                )
                withdraw_process_animation.setImageViewStyle(
                    findViewById(R.id.iv_node_percent_10),
                    enable = true
                )
            }
            in 800 until 1500 -> {
                progress = (0.6666 + 0.3333 * ((videoNumber - 200).toFloat() / 300)).toFloat()
                val withdraw_process_animation =
                    findViewById<WithdrawPercentAnimation>(R.id.withdraw_process_animation)
                withdraw_process_animation.setTextStyle(
                    findViewById(R.id.tv_withdraw_percent_1),
                    isEnable = false
                )
                withdraw_process_animation.setTextStyle(
                    findViewById(R.id.tv_withdraw_percent_10),
                    isEnable = false
                )
                withdraw_process_animation.setTextStyle(
                    findViewById(R.id.tv_withdraw_percent_50),
                    isEnable = true
                )
                withdraw_process_animation.setImageViewStyle(
                    findViewById(R.id.iv_node_percent_10),
                    enable = true
                )
                withdraw_process_animation.setImageViewStyle(
                    findViewById(R.id.iv_node_percent_50),
                    enable = true
                )
            }
            else -> {
                progress = 1F
                val withdraw_process_animation =
                    findViewById<WithdrawPercentAnimation>(R.id.withdraw_process_animation)
                withdraw_process_animation.setTextStyle(
                    findViewById(R.id.tv_withdraw_percent_1),
                    isEnable = false
                )
                withdraw_process_animation.setTextStyle(
                    findViewById(R.id.tv_withdraw_percent_10),
                    isEnable = false
                )
                withdraw_process_animation.setTextStyle(
                    findViewById(R.id.tv_withdraw_percent_50),
                    isEnable = false
                )
                withdraw_process_animation.setTextStyle(
                    findViewById(R.id.tv_withdraw_percent_100),
                    isEnable = true
                )
                withdraw_process_animation.setImageViewStyle(
                    findViewById(R.id.iv_node_percent_10),
                    enable = true
                )
                withdraw_process_animation.setImageViewStyle(
                    findViewById(R.id.iv_node_percent_50),
                    enable = true
                )
                withdraw_process_animation.setImageViewStyle(
                    findViewById(R.id.iv_node_percent_100),
                    enable = true
                )
            }
        }
        setWithdrawViewProgress(progress)
    }

    private fun actualWithdrawAmount(videoNumber: Int, goldNumber: Int): String {
        when (videoNumber) {
            in 0 until 500 -> {
                return twoDecimal(goldNumber.toFloat() / 10000)
            }
            in 500 until 800 -> {
                return twoDecimal(goldNumber.toFloat() / 1000)
            }
            in 800 until 1500 -> {
                return twoDecimal(goldNumber.toFloat() / 200)
            }
        }
        return twoDecimal(goldNumber.toFloat() / 100)
    }

}
