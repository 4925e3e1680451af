/*
 * Hosts the app's bottom-tab shell. Its pages are the home video list, the red-bag group,
 * earn-money, mine and game, and each is created on first use and afterwards only shown or hidden
 * inside one transaction built with hideFragment and updateDefault. Beside the tabs it runs a
 * floating red-bag ring driven by valueAnimatorNormal, and a daily box whose stored statusBox (1
 * claimable, 2 waiting, 3 done) decides what a tap does. Interstitial, reward and splash ads
 * report their eCPM through MainViewModel. Server results come back as LiveData bound in
 * startObserve, while EventBus subscribers and the Bus listeners set up in initView feed in
 * outside events. Withdraw orders are polled through companion fields, so that polling state
 * survives a recreated activity.
 */
package com.garnevik.weiju.shi.jie.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.garnevik.weiju.shi.jie.BuildConfig
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.bean.GetbyconfigkeyRequest
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean
import com.garnevik.weiju.shi.jie.dialog.CkFloatDialogWm
import com.garnevik.weiju.shi.jie.dialog.LoadingDialogWm
import com.garnevik.weiju.shi.jie.dialog.NewWelfareDialogWm
import com.garnevik.weiju.shi.jie.dialog.WmNewVersionDialog
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.ext.showVipDialog
import com.garnevik.weiju.shi.jie.receiver.HomeWatcher
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.FixCountDownTimer
import com.garnevik.weiju.shi.jie.util.bus.Bus
import com.garnevik.weiju.shi.jie.util.bus.BusEvent
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel
import com.garnevik.weiju.shi.jie.widget.GuideBtnDialog
import com.garnevik.weiju.shi.jie.widget.ImageCommonDialog
import com.garnevik.weiju.shi.jie.widget.QQStepView
import com.seldemex.luck.LuckHelper
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.mode.LuckTypeId
import com.kwad.sdk.api.KsContentPage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.djx.core.act.DJXDramaDetailActivity
import com.garnevik.weiju.shi.jie.dialog.RedBag1DialogWm
import com.garnevik.weiju.shi.jie.ui.invite.InviteNewActivity
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoDetailActivity
import com.garnevik.weiju.shi.jie.util.ClickUtil
import com.garnevik.weiju.shi.jie.util.bus.event.AdCountEvent
import com.garnevik.weiju.shi.jie.util.bus.event.AdPalyEvent
import com.garnevik.weiju.shi.jie.util.bus.event.DeviceRegisterEvent
import com.garnevik.weiju.shi.jie.util.generateRandomNumberInRange
import com.garnevik.weiju.shi.jie.widget.DropViewConstraint
import com.solrato.base.jputs.JPActivityUtil
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.umeng.analytics.MobclickAgent
import kotlin.random.Random
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.garnevik.weiju.shi.jie.adapter.HfbfOauthConfigData
import com.garnevik.weiju.shi.jie.callback.GetResponseListener
import com.garnevik.weiju.shi.jie.ui.makemoney.WithdrawActivity
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.garnevik.weiju.shi.jie.ui.videoFragment.RedGroupFragment
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoFragment2
import com.garnevik.weiju.shi.jie.util.RiskCheckUtils
import com.garnevik.weiju.shi.jie.util.ks.KSSdkInitUtil
import com.dorvonix.mygame.game.GameHomeFragment
import com.dorvonix.mygame.game.IGameHomeFragment
import com.kwad.sdk.api.KsScene
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import android.app.Activity
import android.app.Dialog
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.hjq.permissions.OnPermissionCallback
import com.garnevik.weiju.shi.jie.app.Analytics
import com.garnevik.weiju.shi.jie.bean.MessageEvent
import com.garnevik.weiju.shi.jie.bean.RefreshRiskEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.NewUserPayEvent
import com.garnevik.weiju.shi.jie.dialog.NewPeopleDialog2Wm
import com.garnevik.weiju.shi.jie.ui.makemoney.MakeMoneyFragment
import com.garnevik.weiju.shi.jie.ui.makemoney.PrivateMakeMoney2Fragment
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.showAdvertisement2
import com.garnevik.weiju.shi.jie.util.showInterstitial
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import io.github.ChinaVolvocars.common.dialogs.Builders
import io.github.ChinaVolvocars.common.dialogs.DialogxOnClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID
import java.util.Calendar
import java.util.HashMap
import android.view.KeyEvent
import android.view.ViewGroup
import com.garnevik.weiju.shi.jie.bean.hgBean.ShowBoxGuideHightMessageEvent
import com.garnevik.weiju.shi.jie.util.AppRomutils
import com.garnevik.weiju.shi.jie.util.showSplashAd
import com.dorvonix.mygame.game.MyGame
import java.util.LinkedHashMap
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.view.Gravity
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.garnevik.weiju.shi.jie.bean.RefreshCoinsCountEvent
import com.garnevik.weiju.shi.jie.bean.RefreshCoinsMoneyEvent
import com.garnevik.weiju.shi.jie.bean.RefreshUserAccount
import com.garnevik.weiju.shi.jie.bean.RiskAdPlatformBean
import com.garnevik.weiju.shi.jie.bean.hgBean.DailyBoxMsg
import com.garnevik.weiju.shi.jie.dialog.AnnouncementDialog
import com.garnevik.weiju.shi.jie.dialog.FirstBindDialog
import com.garnevik.weiju.shi.jie.dialog.NewPeopleDialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag2DialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag3DialogWm
import com.garnevik.weiju.shi.jie.dialog.TxDialogWm
import com.garnevik.weiju.shi.jie.ext.alipayScheme
import com.garnevik.weiju.shi.jie.ext.formatTime
import com.garnevik.weiju.shi.jie.ext.getSp
import com.garnevik.weiju.shi.jie.ext.leftCountTime
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.solrato.base.data.JPConfig
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentTransaction
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ObjectUtils
import com.garnevik.weiju.shi.jie.bean.OpenMoneyEvent
import com.garnevik.weiju.shi.jie.bean.RefreshRedBagCountEvent
import com.garnevik.weiju.shi.jie.bean.RefreshRewardGetEvent
import com.garnevik.weiju.shi.jie.bean.RefreshRewardGiftEvent
import com.garnevik.weiju.shi.jie.bean.ReportEcmpEvent
import com.garnevik.weiju.shi.jie.bean.RewardAdEvent
import com.garnevik.weiju.shi.jie.bean.YWallMsg
import com.garnevik.weiju.shi.jie.bean.hgBean.CompleteGuideEvent
import com.garnevik.weiju.shi.jie.bean.video.RefreshHomeVipEvent
import com.garnevik.weiju.shi.jie.ui.splash.SplashActivity
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import com.hyy.highlightpro.HighlightPro
import com.hyy.highlightpro.parameter.HighlightParameter
import kotlinx.android.synthetic.main.activity_main_wm.*

class MainActivity : BaseVMActivity<MainViewModel>() {

    /**
     * These values are shared by all instances and outlive the activity. cashOrderId 0 means no
     * order is being polled. cashOrderTimes counts the status queries made for that order.
     * These fields are static, so they are shared by all MainActivity instances and outlive a
     * recreated activity.
     */
    companion object {
        /**
         * Set to 8 when the red-bag ring is tapped, just before loadRedBag opens the claim dialog.
         */
        @JvmField
        var adLoadCheck = 0
        @JvmField
        var cashOrderId = 0L
        /**
         * Both orderBean observers stop re-querying once this reaches 6, and then reset it and
         * cashOrderId to 0. A status-1 (success) order also resets both.
         */
        @JvmField
        var cashOrderTimes = 0
        /**
         * True while the ring animation runs, and beginRedBag returns early while it is set. The
         * claim callback in loadRedBag clears it before calling beginRedBag again.
         * RefreshRewardGiftEvent rewrites the ring labels only while it is true.
         */
        @JvmField
        var loadRedBag = false
        /**
         * The account observer opens NewWelfareDialogWm only while this is false, then sets it.
         * Being static, it keeps the dialog from reopening for the rest of the process.
         */
        @JvmField
        var mAuth = false
        /**
         * Set when the account reports an Alipay or WeChat binding, or when wxData arrives, and
         * never cleared in this class. While it is true, the hfbfOrCloud branch of the account
         * observer skips the welfare dialog.
         */
        @JvmField
        var mBindWx = false
        /**
         * Incremented by each RefreshRedBagCountEvent. At exactly 6, loadRedBag starts the 90-tick
         * countdown. Above 5, the ring's update listener stops rewriting its labels. While it is
         * below 1, the first tab's click can rotate through the configured Click_id targets.
         */
        @JvmField
        var redBagCount = 0
        @JvmField
        var redBagTimes = 0
        /**
         * Filled from RefreshRewardGetEvent. When it plus rewardGift reaches 5000 or more, the
         * ring label says that 5000 coins can be claimed.
         */
        @JvmField
        var rewardGet = 0
        @JvmField
        var rewardGift = 0
        /**
         * Last account delivered by userAccountBeanData. The withdraw dialogs in the orderBean
         * observers read the amount and the remaining count (rewardWithdrawalCnt minus
         * rewardWithdrawalUseCnt) from it, using 0 when it is null.
         */
        @JvmField
        var userAccount: UserAccountBean? = null
        /**
         * Replaced by the public IP that checkRisk fetches, before RiskCheckUtils.RLRisk runs.
         */
        @JvmField
        var commonIp = "127.0.0.1"
    }

    // Sees every touch dispatched to this activity before the view tree gets it.
    // dispatchTouchEvent ignores the Boolean it returns.
    interface MyTouchListener {
        fun onTouchEvent(event: MotionEvent): Boolean
    }

    // Copy of the box state taken at construction and reread on a Bus UpdateMain event.
    // judgeBoxStatus reads statusBox through sp directly rather than using this copy.
    private var statusBox = sp.getInt("statusBox", 0)
    // Set in onResume from the floating-window permission check. On vivo it is set without
    // checking.
    private var isHaveXfc = false
    private var dialogWm: CkFloatDialogWm? = null
    var TAG = "MainActivity"
    private var isShow = false
    private var dayCount: Int = 0
    private var isNotSplash = false
    // Push target: read from the "intent" extra in dealPushResponse, or from an extras "url" in
    // handleOpenClick. A malformed push JSON sets it to null.
    private var action :String?= null
    private var api: IWXAPI? = null
    private var countDownTimer: CountDownTimer? = null
    // Time of the last back press that showed the exit toast. A second press within 2000 ms of it
    // finishes the activity.
    private var firstTime: Long = 0
    private var haotudata: String? = null //通过点击推送消息进入
    // onResume runs the floating-window permission check only while this is false. A YWallMsg with
    // code 222 sets it back to false.
    var isbz = false
    private var lastIntent: Intent? = null
    private var lastPosition: Int = 0
    var loadTime: Long = 0
    private var mHomeWatcher: HomeWatcher? = null
    var mKsContentPage: KsContentPage? = null
    private var makeMoneyFragment: Fragment? = null
    private var manufacturer: String? = null
    private var newWelfareDialogWm: NewWelfareDialogWm? = null
    private var guideBtnDialog: GuideBtnDialog? = null
    private var mMoneyConfirmDialog: ImageCommonDialog? = null
    private var mainAdvertNoticeDialog: ImageCommonDialog? = null
    private var versionDialogWm: WmNewVersionDialog? = null
    /*** 首页fragment */
    private var wmHomeFragment: Fragment? = null
    /*** 我的fragment */
    private var wmMineFragment: Fragment? = null
    private var videoFragment: Fragment? = null
    private var gameFragment: Fragment? = null
    /**
     * 当前的Fragment 页面
     */
    private var currentFragmentIndex: Int = -1
    private val mMakeMoneyViewModel: MakeMoneyViewModel by viewModel()
    // Its 0 to 4000 range matches the ring's setStepMax(4000). beginRedBag gives it a 45-second
    // linear loop, so the step grows by about 89 per second (4000 / 45).
    val valueAnimatorNormal: ValueAnimator = ValueAnimator.ofFloat(0.0f, 4000.0f)
    var usedays = 0
    var payModel = "WECHAT"
    // Withdraw flow marker. 3 is set when startObserve sends an automatic doCash. 2 is set when
    // that doCash errors and the account is refetched. 1 and 2 make the account observer show a
    // success or failure dialog, and 4 makes it poll the order. Each handled value is reset to -1.
    var autoTxType = -1
    // Set by the new-user reward dialog and passed to showAdert. There, true turns the reward into
    // a rewardType-1 home alert instead of a box reward. wxData also replays the ad with this
    // value.
    var newP = false
    private var signed = true
    var builder :NotificationCompat.Builder? = null
    private var timer : FixCountDownTimer? = null
    // Box-guide handler. showMostMoneyDialog posts message 1 after 500 ms when the guide step is
    // 7, and any message opens the double-get guide dialog.
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            showGuideDoubleGetDialog()
        }
    }
    val loading: LoadingDialogWm by lazy { LoadingDialogWm(this) }
    // What-code of the payment-return message that payBack posts 1000 ms after a matching deep
    // link.
    private var payBackcode = 88
    // Bound to the main looper, so the toast and showVipDialog run on the UI thread even though
    // the message is delayed.
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == payBackcode) {
                ToastUtils.showShort("支付成功")
                this@MainActivity.showVipDialog()
            }
        }
    }
    // JSON keys of a JPush click payload read by handleOpenClick: message id, push channel (sent
    // back to JPush as a byte), title, content, and the extras object held as a string.
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"
    private val myTouchListeners = ArrayList<MyTouchListener>()

    // Sets up the screen after the layout is in place: status bar, EventBus, risk and ad-config
    // requests, the first page, tab handlers, a delayed permission check, ad preloads and the
    // red-bag ring. WmConstans.SHOW_WZ picks the first page: the red-bag group when true, the home
    // video list otherwise.
    override fun initView(savedInstanceState: Bundle?) {
        val getSpShowGuideTemp = sp.getInt("show_guide_TEMP")
        Log.e("MainActivity","引导-------$getSpShowGuideTemp")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).init()
        // Days of use handed over by the launching intent, 0 when absent. Below 5, with SHOW_WZ
        // on, the daily task is fetched below.
        usedays = intent.getIntExtra("usedays", 0)
        // Registration has to come before any event this screen should receive. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
        loadTime = System.currentTimeMillis()
        // An empty ad-exchange id sets hfbfOrCloud. The account observers use that flag to choose
        // between the YZH and the HFBF withdraw and welfare rules.
        WmConstans.hfbfOrCloud = TextUtils.isEmpty(JPSky.getAdXId())
        // With no device fid yet, the risk-platform request waits for a Bus EventRisk. It reads
        // CkMyApplication.fid again when the event arrives.
        if (CkMyApplication.fid.isEmpty()) {
            Bus.getInstance().addListener { event: BusEvent ->
                when (event) {
                    is BusEvent.EventRisk -> mViewModel.riskAdPlatform(CkMyApplication.fid)
                    else -> {}
                }
            }
        } else {
            mViewModel.riskAdPlatform(CkMyApplication.fid)
        }
        // The AdPalyEvent timing and the home-key splash below read their intervals and rates from
        // WmConstans.adFrequencyConfigBean.
        mViewModel.getAdFrequencyConfig()

        // A risk hit hides the red-bag box and disables four tabs through onHide, then reports the
        // hit level and tag. UpdateMain refreshes the boot-screen ad config and rereads statusBox.
        Bus.getInstance().addListener { event: BusEvent ->
            when (event) {
                is BusEvent.RiskHitEvent -> {
                    onHide()
                    mViewModel.reportRiskHit(event.hitLevel, event.hitTag)
                    ToastUtils.showShort("检测到异常环境，正在启用安全模式...")
                }
                is BusEvent.UpdateMain -> {
                    mViewModel.getAdBootScreenConfig()
                    statusBox = sp.getInt("statusBox")
                }

                else -> {}
            }
        }
        // The second tab is titled red-bag group whichever mode is active.
        findViewById<TextView>(R.id.tv_two).text = "红包群"
        if (WmConstans.SHOW_WZ) {
            setDefaultFragment2()
        } else {
            // Inside this branch SHOW_WZ is false, so the expression always hides the second tab
            // here.
            findViewById<LinearLayout>(R.id.ll_two).visibility = if (!WmConstans.SHOW_WZ) View.GONE else View.VISIBLE
            setDefaultFragment()
        }
        // Tries an interstitial right away. showInterstitialEcpm returns early when
        // CheckUtils.noAdReason(false) gives a reason.
        showInterstitialEcpm(this)
        mViewModel.getbyconfig(GetbyconfigkeyRequest("gxjh_wjsj", "tt", 108, "retain_unlock_episodes"))
        updateApp()
        latestannouncement()
        if (WmConstans.SHOW_WZ) {
            showBox()
        }
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            // Default target of the first tab comes from WmConstans.Click_id. A value of 0 becomes
            // 8, which reaches the else branch below and opens home.
            var red_bag_onclick = WmConstans.Click_id
            if (red_bag_onclick == 0) {
                red_bag_onclick = 8
            }
            // Until a red bag has been counted, the first two taps rotate by the stored
            // Click_shunxu counter modulo 3. Counter 0 picks Click_id and stores 1, and counter 1
            // picks Click_id1 and stores 2. After that the counter check fails and the default
            // applies. A picked 0 again becomes 8.
            if (redBagCount<1 && sp.getInt(WmConstans.Click_shunxu)<2) {
                val nextNum=sp.getInt(WmConstans.Click_shunxu)+1
                red_bag_onclick = when (sp.getInt(WmConstans.Click_shunxu)%3) {
                    0-> WmConstans.Click_id
                    1-> WmConstans.Click_id1
                    2-> WmConstans.Click_id2
                    else -> 0
                }
                if (red_bag_onclick==0) {
                    red_bag_onclick=8
                }
                sp.put(WmConstans.Click_shunxu, nextNum)
            }
            // Target codes: 1 opens earn-money, 2 opens home, 3 opens the red-bag group and 4
            // opens the game. 5, 6, 7 and any other value open home, because setDefaultFragment7
            // to 9 all call clickToHome.
            when (red_bag_onclick) {

                1 -> {
                    setDefaultFragment3()
                }
                2 -> {
                    clickToHome()
                }
                3 -> {
                    setDefaultFragment6()
                }
                4 -> {
                    setDefaultFragmentGame()
                }
                5 -> {
                    setDefaultFragment7()
                }
                6 -> {
                    setDefaultFragment8()
                }
                7 -> {
                    setDefaultFragment9()
                }
                else -> {
                    setDefaultFragment9()
                }
            }
        }
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            // setDefaultFragment/2 remove every page first, so only the tab switches keep the others
            if (WmConstans.SHOW_WZ) {
                clickToVideo()
            } else {
                clickToHome()
            }
        }
        // The earn-money tab only appears with SHOW_WZ on. The game tab below follows the
        // GAMESWITCH build flag.
        findViewById<LinearLayout>(R.id.ll_three).visibility = if (!WmConstans.SHOW_WZ) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {
            setDefaultFragment3()
        }
        findViewById<LinearLayout>(R.id.ll_four).setOnClickListener {
            setDefaultFragment5()
        }
        findViewById<LinearLayout>(R.id.ll_game).visibility = if (!BuildConfig.GAMESWITCH) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_game).setOnClickListener {
            setDefaultFragmentGame()
        }

        // Waits 8 s on the main dispatcher, then checks permission. checkPermission opens a dialog
        // only when storage is not granted, the guide step is 88 and the dialog was never offered
        // before.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                delay(8000)
                checkPermission()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (JPSky.getYIsShow()) {
            Log.e("XMNative", "preload")
            // Preload the two native slots and the reward slot
            val map = mutableMapOf(
                (JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.luckId ?: "") to LuckTypeId.NATIVE,
                (JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.luckId ?: "") to LuckTypeId.NATIVE,
                (JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.luckId ?: "") to LuckTypeId.REWARD
            )
            // The callback overrides nothing, so preload results are not acted on here.
            LuckHelper.preloadAd(this, map, object : JPResultCallBack() {
            })
        }
        // The daily task result reaches dailyTaskBean in startObserve, which sets up the box state
        // and may open the new-user dialog.
        if (WmConstans.SHOW_WZ && usedays < 5) {
            mMakeMoneyViewModel.getDailyTask()
        }
        checkAd()
        registerHomeLis()
        // The risk check runs on every creation until the REPORT_RISK flag in default MMKV is
        // true.
        if (!MMKV.defaultMMKV().getBoolean("REPORT_RISK", false)) {
            checkRisk()
        }
        // Tapping the ring and tapping redBagRl both open the claim dialog through loadRedBag. The
        // ring tap also sets adLoadCheck.
        findViewById<QQStepView>(R.id.redBagView).setOnClickListener {
            adLoadCheck = 8
            loadRedBag()
        }
        // The floating box tap is handled by statusBox, the same way as the click_btn_task_box
        // EventBus string.
        findViewById<LottieAnimationView>(R.id.lv_float_box).setOnClickListener { judgeBoxStatus() }
        initMobPush()
        initView()
    }

    // true paints the bottom bar black and false paints it white. The next updateDefault resets it
    // to main_color1.
    fun switchover(color: Boolean) {
        if (color) {
            findViewById<LinearLayout>(R.id.ll_bot).setBackgroundColor(Color.BLACK)
        } else {
            findViewById<LinearLayout>(R.id.ll_bot).setBackgroundColor(Color.WHITE)
        }
    }

    // Starts the floating red-bag ring. It shows the layout, resets the labels to zero, asks for
    // the estimated reward, and loops the animator forever. The first listener moves the ring and
    // the second also rewrites the labels. The loadRedBag guard keeps a running ring from being
    // restarted.
    @SuppressLint("SetTextI18n")
    fun beginRedBag() {
        if (loadRedBag) return
        findViewById<QQStepView>(R.id.redBagView).setStepMax(4000)
        (findViewById<DropViewConstraint>(R.id.redBagLayout)).visibility =
            View.VISIBLE
        findViewById<QQStepView>(R.id.redBagView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.redBagCountTv).text  = "金币增长中"
        findViewById<TextView>(R.id.redBagTv).text = "0"
        // The estimate comes back through reward events that set rewardGet and rewardGift, which
        // the label logic below reads.
        mViewModel.getEstimateRewardCoin_2()
        valueAnimatorNormal.interpolator = LinearInterpolator()
        valueAnimatorNormal.duration = 45*1000L
        valueAnimatorNormal.repeatMode = ValueAnimator.RESTART
        valueAnimatorNormal.repeatCount = ValueAnimator.INFINITE
        // 添加值变化监听器
        valueAnimatorNormal.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            findViewById<QQStepView>(R.id.redBagView).setCurrentStep(value.toInt())
        }
        valueAnimatorNormal.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener,
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                findViewById<QQStepView>(R.id.redBagView)?.setCurrentStep(value.toInt())
                // After more than five bags the labels stop changing and keep their last text,
                // while the ring itself still moves.
                if (redBagCount>5)return
                // Label per frame. A combined reward of 5000 or more wins. Otherwise steps 100 to
                // 3800 say coins are growing, and the first 100 and last 200 steps show
                // +rewardGift. For example, step 3900 with rewardGift 30 reads +30 coins.
                if (rewardGet+rewardGift>=5000) {
                    findViewById<TextView>(R.id.redBagCountTv).text ="可领5000金币"
                } else if (value >= 100 && value<3801){
                    findViewById<TextView>(R.id.redBagCountTv).text ="金币增加中"
                } else {
                    findViewById<TextView>(R.id.redBagCountTv).text  ="+${rewardGift}金币"
                }
                findViewById<TextView>(R.id.redBagTv).text="${rewardGift}"
            }
        })
        valueAnimatorNormal.start()
        // Set after start, so a re-entrant call during start still passes the guard. Every later
        // call returns until the claim callback clears the flag.
        loadRedBag =true
    }

     // Sends the MobPush registration id to the view model. It also routes opened notifications by
     // the trimmed "path" extra: red-bag group, welfare center (earn-money page) or invite. Any
     // other path, or empty extras, does nothing.
     fun initMobPush() {
         MobPush.getRegistrationId { registerId ->
             LogUtils.d(TAG, "getRegistrationId $registerId")
             mViewModel.mobRegistrationId(registerId)
         }
         MobPush.addPushReceiver(object : MobPushReceiver {
             override fun onCustomMessageReceive(
                 context: Context?, message: MobPushCustomMessage?
             ) {
                 LogUtils.d(TAG, "onNotifyMessageOpenedReceive onCustomMessageReceive" + GsonUtils.toJson(message))
             }

             override fun onNotifyMessageReceive(context: Context?, message: MobPushNotifyMessage?) {
                 LogUtils.d(TAG, "onNotifyMessageOpenedReceive onNotifyMessageReceive" + GsonUtils.toJson(message))
             }

             override fun onNotifyMessageOpenedReceive(context: Context?, message: MobPushNotifyMessage?) {
                 LogUtils.d(TAG, "onNotifyMessageOpenedReceive onNotifyMessageOpenedReceive" + GsonUtils.toJson(message))
                 // Any exception while routing is swallowed, so a bad extra leaves the current
                 // page unchanged.
                 if (!message?.extrasMap.isNullOrEmpty()) {
                     try {
                         if (message?.extrasMap?.get("path")?.trim().equals("红包群")) {
                             clickToVideo()
                         } else if (message?.extrasMap?.get("path")?.trim().equals("福利中心")) {
                             click2MakeMoney()
                         } else if (message?.extrasMap?.get("path")?.trim().equals("邀请")) {
                             ActivityUtils.startActivity(this@MainActivity, InviteNewActivity::class.java)
                         }
                     } catch (e: Exception) {

                     }
                 }
                }

             override fun onTagsCallback(
                 context: Context?, tags: Array<out String>?, operation: Int, errorCode: Int
             ) {
             }

             override fun onAliasCallback(
                 context: Context?, alias: String?, operation: Int, errorCode: Int
             ) {
             }


         })

     }
    // Second setup stage, called at the end of initView(Bundle). It binds the BusEvent stream to
    // this lifecycle and wires the remaining bottom views.
    private fun initView() {
        // A device registration event carries its own fid, so the risk request does not depend on
        // CkMyApplication.fid being filled yet.
        BusEvent.getObservable().observe(this) {
            if (it is DeviceRegisterEvent) {
                mViewModel.riskAdPlatform(it.fid)
            }
        }
        BusEvent.getObservable().observe(this) {
            if (it is AdCountEvent) {
                if (CkMyApplication.fid.length>0) {
                    mViewModel.riskAdPlatform(CkMyApplication.fid)
                }
            } else if (it is AdPalyEvent) {
                // Interstitial timing while video plays. It compares the adVideoTime and
                // adVideoOldTime counters in CkMyApplication, and showInterstitialEcpm's onAdShow
                // copies adVideoTime into adVideoOldTime.
                var activity = JPActivityUtil.getInstance().currentActivity()
                if (activity is VideoDetailActivity || activity is DJXDramaDetailActivity || WmConstans.SHOW_VIDEO) {
                    // On a video detail page, or with SHOW_VIDEO on, an ad shows when adVideoTime
                    // is a positive multiple of a random interval between cpMinInterval and
                    // cpMaxInterval. An interval of 30 fires at 30, 60 and 90. Until any
                    // interstitial has shown (adVideoOldTime 0), every multiple of 5 also fires.
                    var property =generateRandomNumberInRange(WmConstans.adFrequencyConfigBean.cpMinInterval,WmConstans.adFrequencyConfigBean.cpMaxInterval)
                    if (CkMyApplication.adVideoTime>0 && CkMyApplication.adVideoTime % property==0L) {
                        Log.d("bdd", "adPaly: 现在是视频播放页面"+ property + "s显示" + activity!!.javaClass.name)
                        showInterstitialEcpm(activity)
                    } else if (CkMyApplication.adVideoOldTime == 0L &&CkMyApplication.adVideoTime%5==0L) {
                        showInterstitialEcpm(activity)
                    }

                } else {
                    // Elsewhere the random interval is only logged. An ad shows once the counter
                    // is more than 35 past the last shown interstitial, so old 100 fires at 136.
                    // Before any has shown, every multiple of 5 fires.
                    var property =generateRandomNumberInRange(WmConstans.adFrequencyConfigBean.cpMinInterval,WmConstans.adFrequencyConfigBean.cpMaxInterval)
                    if (CkMyApplication.adVideoOldTime>0 && CkMyApplication.adVideoTime-CkMyApplication.adVideoOldTime>35) {
                        Log.d("bdd", "adPaly: 现在是非视频播放页面"+ property + "s显示" + activity!!.javaClass.name)
                        showInterstitialEcpm(activity)
                    } else if (CkMyApplication.adVideoOldTime == 0L &&CkMyApplication.adVideoTime%5==0L) {
                        showInterstitialEcpm(activity)
                    }
                }
            }
        }
        // ClickUtil.isFastClick drops rapid repeat taps on these bottom views.
        findViewById<LinearLayout>(R.id.ll_home)!!.setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            clickToHome()
        }
        findViewById<LinearLayout>(R.id.ll_video)!!.setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            MobclickAgent.onEvent(this@MainActivity,"crowd-display")
            clickToVideo()
        }

        findViewById<FrameLayout>(R.id.fl_share).setOnClickListener {
            click2MakeMoney()
        }
        if (WmConstans.isRelease) {
            MobclickAgent.onEvent(this@MainActivity,"buyeruver")
        } else {
            MobclickAgent.onEvent(this@MainActivity,"devlop")
        }
        findViewById<LinearLayout>(R.id.ll_message)!!.setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            clickToMine()
        }

        // The ll_mine view opens the game page, while ll_message above opens the mine page.
        findViewById<LinearLayout>(R.id.ll_mine)!!.setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            clickToGame()

        }
        findViewById<RelativeLayout>(R.id.redBagRl).setOnClickListener{ loadRedBag() }
        // fl_share, which opens the earn-money page, is visible only in debug builds.
        if (BuildConfig.DEBUG) findViewById<FrameLayout>(R.id.fl_share).visibility =
            View.VISIBLE
        else findViewById<FrameLayout>(R.id.fl_share).visibility =
            View.GONE
    }

    /** The red-bag ring: opens RedBag1DialogWm; its claim shows the reward ad, then restarts the ring. */
    fun loadRedBag() {
            // At exactly six bags a FixCountDownTimer of 90 ticks, 1000 ms apart, starts with
            // RedBagCountDown. The timer is created once and reused.
            if (redBagCount == 6) {
                if (timer == null)  timer = FixCountDownTimer(90,1000)
                timer!!.start(RedBagCountDown(this@MainActivity))
            }

            // The claim callback clears loadRedBag and hides the ring before beginRedBag shows and
            // restarts it. RedBagAdAction runs after that.
            RedBag1DialogWm(this@MainActivity, redBagTimes, rewardGet, rewardGift){
                loadRedBag =false
                findViewById< QQStepView>(R.id.redBagView).visibility =
                    View.GONE
                beginRedBag()
                RedBagAdAction(this@MainActivity).invoke()
            }.show()
    }
    // Listens for ACTION_CLOSE_SYSTEM_DIALOGS, whose "reason" extra is homekey or recentapps when
    // the user leaves through home or recents. A splash ad is then shown on the top activity with
    // a chance of taskSwitchKpRate percent.
    fun registerHomeLis() {
        val intentFilter =
            IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val SYSTEM_REASON = "reason"
                val reason: String? = intent!!.getStringExtra(SYSTEM_REASON)
                if (!TextUtils.isEmpty(reason)) {
                    if (reason == "homekey" || reason == "recentapps") {
                        //同时按住home或者长按
                        Log.d(TAG, "onReceive: 按下了主页键或者任务键")
                        if (BuildConfig.ISPRIV) {
                            // Random.nextInt(100) gives 0 to 99, so a rate of 30 fires on 30 of
                            // 100 values. Both build branches use the same rule.
                            if (Random.nextInt(100) < WmConstans.adFrequencyConfigBean.taskSwitchKpRate) {
                                adSplash()
                            }
                        } else {
                            if (Random.nextInt(100) < WmConstans.adFrequencyConfigBean.taskSwitchKpRate) {
                                adSplash()
                            }
                        }

                    }
                }
            }
        }, intentFilter)
    }

    // Builds a content-page scene for the fixed scene id and keeps the page the loader returns in
    // mKsContentPage.
    private fun initContentPage() {
        val scene: KsScene = KSSdkInitUtil.createKSSceneBuilder(90009005L).build()
        mKsContentPage = KSSdkInitUtil.getLoadManager().loadContentPage(scene)
    }

    // Launches the WeChat mini program described by data: release type, user name ghId, path plus
    // query. Null data does nothing. After sendReq the loading dialog stays up until wxCode, a
    // MessageEvent or the HFBF auth result dismisses it.
    fun bindWx(data: HfbfOauthConfigData?) {
        data?.let { item ->
            if (api == null) {
                api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
            }
            loading.show()
            val api = api!!
            if (!api.isWXAppInstalled) {
                Toast.makeText(
                    this@MainActivity,
                    getString(R.string.no_wx_client),
                    Toast.LENGTH_SHORT
                ).show()
                loading.dismiss()
            } else {
                val miniProgram = WXLaunchMiniProgram.Req()
                miniProgram.userName = item.ghId
                // Path and query are joined with "?", so path pages/a and query x=1 give
                // pages/a?x=1.
                miniProgram.path = item.path + "?" + item.query
                miniProgram.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                api.sendReq(miniProgram)
            }
        }
    }

    // Fetches the public IP from a first source and falls back to a second on error. On success it
    // stores the IP in commonIp, then runs RLRisk. If both sources fail, no risk check runs.
    fun checkRisk() {
        RiskCheckUtils.getPublicIp(this, object : GetResponseListener {
            override fun getResponse(data: String) {
                commonIp = data
                RiskCheckUtils.RLRisk(this@MainActivity)
            }

            override fun getError(data: String) {
                // 首个接口失败时改用备用接口获取公网IP
                RiskCheckUtils.getsPublicIp(this@MainActivity, object : GetResponseListener {
                    override fun getResponse(data: String) {
                        commonIp = data
                        RiskCheckUtils.RLRisk(this@MainActivity)
                    }

                    override fun getError(data: String) {
                    }
                })
            }

        })

    }

    fun updateApp() {
        mViewModel.getMainUpdate()
    }

    fun latestannouncement() {
        mViewModel.getAnnouncementdate_2()
    }

    // Only a missing storage grant leads into task, which adds the guide-step and offered-before
    // checks.
    fun checkPermission() {
        if (!XXPermissions.isGranted(
                this@MainActivity,
                Permission.Group.STORAGE
            )
        ) {
            task(0)
        }
    }

    fun checkAd() {
        mViewModel.adLoadCheck()
    }

    // Switches to the red-bag group page. It returns if ll_two is already selected. Otherwise one
    // transaction hides every page and resets all tabs, then shows the cached page or adds a new
    // RedGroupFragment, marks the tab and commits.
    private fun clickToVideo() {
        val ll_four = findViewById<LinearLayout>(R.id.ll_two)
        if (ll_four.isSelected) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        hideFragment(transaction)
        updateDefault()
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            //修改为true，状态栏字体和图标颜色是深色的；修改为false，字体和图标颜色是白色的。
            .statusBarDarkFont(true)   //默认为false
            .init()
        currentFragmentIndex = 2

        videoFragment?.let {
            transaction.show(it)
        } ?: run {
            val videoFragment = RedGroupFragment()
            this.videoFragment = videoFragment
            transaction.add(R.id.fl_container, videoFragment)
        }
        // Only this switch paints the window background white; the other tab switches leave it as
        // it is.
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        findViewById<TextView>(R.id.tv_two).setTextColor(
            resources.getColor(
                R.color.text_color3
            )
        )
        findViewById<TextView>(R.id.tv_two).getPaint().setFakeBoldText(true)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.video_fx)
        findViewById<LinearLayout>(R.id.ll_two).isSelected = true
        transaction.commit()
    }

    // Same switch pattern as clickToVideo for the home video list (VideoFragment2), with an ad
    // check and an analytics event first. It stores index 1 for setClickEvent.
    private fun clickToHome() {
        val ll_one = findViewById<LinearLayout>(R.id.ll_one)
        if (ll_one.isSelected) {
            return
        }

        checkAd()

        val transaction = supportFragmentManager.beginTransaction()
        hideFragment(transaction)
        updateDefault()
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            //修改为true，状态栏字体和图标颜色是深色的；修改为false，字体和图标颜色是白色的。
            .statusBarDarkFont(true)   //默认为false
            .init()
        MobclickAgent.onEvent(this, "wmxj_jrrd")
        currentFragmentIndex = 1

        wmHomeFragment?.let {
            transaction.show(it)
        } ?: run {
            val homeFragment = VideoFragment2()
            this.wmHomeFragment = homeFragment
            transaction.add(R.id.fl_container, homeFragment)
        }
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.text_color3))
        findViewById<TextView>(R.id.tv_one).getPaint().setFakeBoldText(true)
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.home_icon_selected)
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true
        transaction.commit()
    }


    // Same switch pattern for the mine page (CkMineFragment), stored as index 4.
    private fun clickToMine() {
        val ll_four = findViewById<LinearLayout>(R.id.ll_four)
        if (ll_four.isSelected) {
            return
        }
        checkAd()
        val transaction = supportFragmentManager.beginTransaction()
        hideFragment(transaction)
        updateDefault()
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            //修改为true，状态栏字体和图标颜色是深色的；修改为false，字体和图标颜色是白色的。
            .statusBarDarkFont(true)   //默认为false
            .init()
        MobclickAgent.onEvent(this, "gxsp")
        currentFragmentIndex = 4

        wmMineFragment?.let {
            transaction.show(it)
        } ?: run {
            val mineFragment = CkMineFragment()

            this.wmMineFragment = mineFragment
            transaction.add(R.id.fl_container, mineFragment)
        }
        findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(R.color.text_color3))
        findViewById<TextView>(R.id.tv_four).getPaint().setFakeBoldText(true)
        findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.mine_icon_selected)
        findViewById<LinearLayout>(R.id.ll_four).isSelected = true
        transaction.commit()
    }

    // Same switch pattern for the game page. Its GameHomeFragment opens WithdrawActivity from
    // onGold. It stores index 4, the same value as the mine page, so setClickEvent reports both as
    // mine_page.
    private fun clickToGame() {
        val ll_four = findViewById<LinearLayout>(R.id.ll_game)
        if (ll_four.isSelected) {
            return
        }
        checkAd()
        val transaction = supportFragmentManager.beginTransaction()
        hideFragment(transaction)
        updateDefault()
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            //修改为true，状态栏字体和图标颜色是深色的；修改为false，字体和图标颜色是白色的。
            .statusBarDarkFont(true)   //默认为false
            .init()
        currentFragmentIndex = 4

        gameFragment?.let {
            transaction.show(it)
        } ?: run {
            val gameFragment = GameHomeFragment(object:IGameHomeFragment{
                override fun onGold() {
                    startActivity(Intent(this@MainActivity, WithdrawActivity::class.java))
                }

            })
            this.gameFragment = gameFragment
            transaction.add(R.id.fl_container, gameFragment)
        }
        findViewById<TextView>(R.id.tv_game).setTextColor(resources.getColor(R.color.text_color3))
        findViewById<TextView>(R.id.tv_game).getPaint().setFakeBoldText(true)
        findViewById<ImageView>(R.id.iv_game).setImageResource(R.mipmap.game_selected)
        findViewById<LinearLayout>(R.id.ll_game).isSelected = true
        transaction.commit()
    }


    // Builds a new open-box dialog on each call. Its button plays a reward ad through
    // showAdert(false), whose reward requests the box reward. At guide step 7 the double-get guide
    // is scheduled 500 ms after showing.
    private fun showMostMoneyDialog() {
        resources?.let { res ->
            mMoneyConfirmDialog = ImageCommonDialog.Builder(this,this)
                .setTitle("开宝箱")
                .setSubTitle("观看视频广告，宝箱最高可得")
                .setImageHead(ResourcesCompat.getDrawable(res,R.mipmap.ic_dialog_unlock_box_head,null))
                .setMoney("6999")
                .setIshome()
                .setKnowButton(res.getString(R.string.take_box_now)) {
                    MobclickAgent.onEvent(this@MainActivity, "box-unpacking-play")
                    showAdert(false)
                    mMoneyConfirmDialog?.dismiss()
                }
                .setCloseBtnVisible(true)
                .create()
            mMoneyConfirmDialog?.setCanceledOnTouchOutside(false)
            // The dialog was just created, so this check passes and the click event is logged on
            // every call.
            if(!mMoneyConfirmDialog!!.isShowing){
                setClickEvent("box_click")
                mMoneyConfirmDialog!!.show()
                val isShowGuid = sp.getInt("show_guide_TEMP")
                if (isShowGuid == 7) {
                    handler.sendEmptyMessageDelayed(1, 500)
                }
            }
            mMoneyConfirmDialog!!.setOnDismissListener {
                MobclickAgent.onEvent(this@MainActivity, "box-close-play")
            }
        }
    }

    // Non-cancellable guide. Its button closes itself and the open-box dialog, then plays the
    // reward ad.
    private fun showGuideDoubleGetDialog() {
        guideBtnDialog = GuideBtnDialog.Builder(this)
            .setType(2)
            .setKnowButton { view ->
                guideBtnDialog?.dismiss()
                //关闭开宝箱弹窗
                mMoneyConfirmDialog?.dismiss()
                showAdert(false)
            }
            .create()
        guideBtnDialog?.setCanceledOnTouchOutside(false)
        guideBtnDialog?.setCancelable(false)
        if (!guideBtnDialog!!.isShowing) {
            guideBtnDialog?.show()
            // Showing it moves the guide step to 8, so showMostMoneyDialog no longer schedules it.
            sp.put("show_guide_TEMP",8)
        }

    }

    /**
     * 显示激励广告
     */
    fun showAdert(newp:Boolean = false) {
        // Returns without any message when CheckUtils.noAdReason(true) gives a reason or the user
        // has no WeChat login.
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

            override fun onAdShow(placementId: String?, atadInfo: AtadInfoBean?) {
                super.onAdShow(placementId, atadInfo)
                loading.dismiss()
            }

            // With newp false, the reward requests the box reward using the integer part of the
            // eCPM (12.34 gives 12). It reports a type-5 eCPM while the AdType5 MMKV flag is
            // false, and sends a report map. With newp true it requests the rewardType-1 home
            // alert instead.
            override fun onReward(placementId: String?, yAtAdInfo: AtadInfoBean?, trans_id: String) {
                super.onReward(placementId, yAtAdInfo, trans_id)
                if (!newp) {
                    Log.d(TAG, "onReward: bdd111111")
                    yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                        requestBoxReward(
                            it.split(".")[0],
                            trans_id
                        )
                    }
                    yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                        Log.d(TAG, "reportEcmp AdType5 = $it")
                        if (it.isNotEmpty() && !MMKV.defaultMMKV().getBoolean("AdType5", false)) {
                            mViewModel.reportEcmp(5, it, "AdType5")
                        }
                    }
                    // Apart from ecpm, uuid and ts, the report fields are fixed values. The map is
                    // sent only when an eCPM string is present.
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

    // Any currentFragmentIndex outside 1 to 4, such as the initial -1, sends no event.
    fun setClickEvent(clickEvent: String) {
        when (currentFragmentIndex) {
            1 -> Analytics.view_click("home_page", clickEvent, "")
            2 -> Analytics.view_click("video_page", clickEvent, "")
            3 -> Analytics.view_click("money_page", clickEvent, "")
            4 -> Analytics.view_click("mine_page", clickEvent, "")
        }
    }

    // Marks 1014 as the done task type before the request, so the data observer then opens
    // RedBag2DialogWm. checkApp is fixed at 1, and transId is passed through unchanged, empty for
    // game rewards.
    private fun requestBoxReward(price: String, trans_id: String) {
        val map = HashMap<String, Any>()
        map["rewardType"] = "1014"
        mViewModel.setDoneTaskType("1014")
        // The integer string from the reward callback becomes a Double here, so "12" becomes 12.0;
        // an empty one is sent as 0.0.
        map["ecpm"] = price.toDoubleOrNull() ?: 0.0
        map["transId"] = trans_id
        map["checkApp"] = 1
        mViewModel.getHomeAlert(map)
    }

    // Day of month in the default time zone, 1 to 31.
    private fun getCurrentDay(): Int {
        val calendar: Calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_MONTH]
        Log.e("yk", "getCurrentDay $day")
        return day
    }

    /**
     * 显示新人福利弹窗
     */
    private fun showLoginRewards() {
        // SHOW_NEWPEOPLEDIALOG stays true until the rewardType-1 dialog shown by the data observer
        // is dismissed. The claim sets newP and plays the reward ad only with a WeChat login.
        WmConstans.SHOW_NEWPEOPLEDIALOG = true
        NewPeopleDialog2Wm(this,1688){
            MobclickAgent.onEvent(this@MainActivity, "newpeople-receive-play")
            newP = true
            if (CheckUtils.wxLogin()) {
                showAdert(newP)
            }
        }.show()
    }

    // Shows an interstitial on the given activity unless noAdReason(false) gives a reason.
    // onAdShow stamps adVideoOldTime, which the AdPalyEvent timing measures from. onAdClose
    // reports a type-4 eCPM while the AdType4 flag is false, then sends a type-4 report map with
    // the integer part of the eCPM.
    fun showInterstitialEcpm(activity:Activity){
        if (CheckUtils.noAdReason(false)) return

        showInterstitial(activity,xCallBack = object : JPResultCallBack() {
            override fun onAdShow(placementId: String?, atadInfo: AtadInfoBean?) {
                super.onAdShow(placementId, atadInfo)
                CkMyApplication.adVideoOldTime = CkMyApplication.adVideoTime
            }

            override fun onAdClose(placementId: String?, yAtAdInfo: AtadInfoBean?) {
                super.onAdClose(placementId, yAtAdInfo)
                yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                    if (it.isNotEmpty() && !MMKV.defaultMMKV().getBoolean("AdType4", false)) {
                        mViewModel.reportEcmp(4, it, "AdType4")
                        Log.d("HomeSmallVideoFragment", "reportEcmp AdType4 = $it")
                    }
                }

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
    // Requests payment data for product 001 with pay type 2. payMessageData then hands it to
    // alipayScheme.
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
    // Every WeChat event first dismisses the loading dialog and any welfare dialog. Login success
    // binds with the unique device id as wxUnionid and the code, empty when null. Mini-program
    // success fetches the HFBF auth config, whose observer either confirms the binding or opens
    // FirstBindDialog.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        LogUtils.e("EVENT_WX_LOGIN_SUCCESS1")
        loading.dismiss()
        newWelfareDialogWm?.let { it.dismiss() }
        when (messageEvent.event) {
            "event_wx_login_success" -> {
                ToastUtils.showShort("绑定成功")
                // If reading the device id throws, the map is sent without wxUnionid.
                mViewModel.getWeChatBind(mutableMapOf<String, Any>().also {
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

    // The storage dialog appears only at guide step 88 and only while the app_config denied flag
    // is false. pDialog sets that flag before showing, so later calls stop at the second check.
    private fun task(period: Long) {
        if (sp.getInt("show_guide_TEMP")!=88)return
        if (SPUtils.getInstance("app_config")
                .getBoolean("write_external_storage_denied", false)
        ) return
        pDialog()
    }


     // Opens the earn-money page, stored as index 3. On first use it creates
     // PrivateMakeMoney2Fragment when ISPRIV is set and MakeMoneyFragment otherwise. It returns
     // early on a fast repeat click or when ll_three is already selected.
     fun click2MakeMoney() {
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
        if (makeMoneyFragment == null) {
            makeMoneyFragment =if (BuildConfig.ISPRIV){
                PrivateMakeMoney2Fragment()
            }else{
                MakeMoneyFragment()
            }
            makeMoneyFragment?.let {
                transaction.add(R.id.fl_container, it)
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
        transaction.commit()
    }
    // Stores the flag before the user chooses, so the prompt is not offered again whatever the
    // answer. The negative button, labelled authorize, runs the permission request, and the
    // positive one, labelled cancel, only closes.
    private fun pDialog() {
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

    // Requests the storage group. Only the grant callback is given, and it does nothing.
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

    // Resets every bottom tab to its unselected look
    fun updateDefault() {
        findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_one).isSelected = false
        findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_two).isSelected = false
        findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_three).isSelected = false
        findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_four).isSelected = false
        findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_game).isSelected = false
        // Also restores the bottom bar colour that switchover may have changed.
        findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_bot)
            .setBackgroundColor(resources.getColor(com.garnevik.weiju.shi.jie.R.color.main_color1))
        findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_one)
            .setTextColor(resources.getColor(com.garnevik.weiju.shi.jie.R.color.text_color4))
        findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_two)
            .setTextColor(resources.getColor(com.garnevik.weiju.shi.jie.R.color.text_color4))
        findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_three)
            .setTextColor(resources.getColor(com.garnevik.weiju.shi.jie.R.color.text_color4))
        findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_four)
            .setTextColor(resources.getColor(com.garnevik.weiju.shi.jie.R.color.text_color4))
        findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_game)
            .setTextColor(resources.getColor(com.garnevik.weiju.shi.jie.R.color.text_color4))
        findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_one).paint.isFakeBoldText = false
        findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_two).paint.isFakeBoldText = false
        findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_three).paint.isFakeBoldText = false
        findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_four).paint.isFakeBoldText = false
        findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_game).paint.isFakeBoldText = false
        findViewById<ImageView>(com.garnevik.weiju.shi.jie.R.id.iv_one)
            .setImageResource(com.garnevik.weiju.shi.jie.R.mipmap.home_icon)
        findViewById<ImageView>(com.garnevik.weiju.shi.jie.R.id.iv_two)
            .setImageResource(com.garnevik.weiju.shi.jie.R.mipmap.video_fxkong)
        findViewById<ImageView>(com.garnevik.weiju.shi.jie.R.id.iv_three)
            .setImageResource(com.garnevik.weiju.shi.jie.R.mipmap.make_money_icon)
        findViewById<ImageView>(com.garnevik.weiju.shi.jie.R.id.iv_four)
            .setImageResource(com.garnevik.weiju.shi.jie.R.mipmap.mine_icon)
        findViewById<ImageView>(com.garnevik.weiju.shi.jie.R.id.iv_game)
            .setImageResource(com.garnevik.weiju.shi.jie.R.mipmap.game_kong)
    }

    // Clears is_show_xv, starts a HomeWatcher with empty handlers and logs the home page view.
    // With the game switch on, it initialises MyGame with an ad callback that reports a type-5
    // eCPM and requests the box reward with an empty transaction id.
    override fun initData() {
        SPUtils.getInstance().put("is_show_xv", false)
        if (JPSky.getYIsShow()) {
            LogUtils.e("initData2")
        }
        // onDestroy calls stopWatch with !!, so this has to be set before the activity can be
        // destroyed.
        mHomeWatcher = HomeWatcher(this)
        mHomeWatcher!!.setOnHomePressedListener(object : HomeWatcher.OnHomePressedListener {
            override fun onHomePressed() {
            }

            override fun onHomeLongPressed() {
            }
        })
        mHomeWatcher!!.startWatch()
        Analytics.page_show("home_page")
        if (BuildConfig.GAMESWITCH) {
            MyGame.init(this, { bean: AtadInfoBean? ->
                bean?.mediationAdEcpmInfo?.ecpm?.let { ecpm ->
                    if (ecpm.isNotEmpty() && !MMKV.defaultMMKV().getBoolean("AdType5", false)) {
                        mViewModel.reportEcmp(5, ecpm, "AdType5")
                    }
                }
                val map: MutableMap<String, Any> = LinkedHashMap()
                map["adType"] = 5
                map["encEcpmInfo"] = "0"
                bean?.mediationAdEcpmInfo?.ecpm?.let { ecpm ->
                    val list = ecpm.split(".")
                    // The integer part of the eCPM, for example 8 from 8.5, is both sent in the
                    // report and used for the box reward.
                    map["ecpm"] = list[0]
                    requestBoxReward(list[0], "")
                    map["secretId"] = "0"
                    map["usdChangeToRmbRate"] = "0"
                    map["uuid"] = UUID.randomUUID().toString().replace("-", "")
                    map["adPlatform"] = "0"
                    map["ts"] = System.currentTimeMillis()
                    mViewModel.rewardAdReport(map)
                }
            }, GameInitToast)
        }
    }

    // First page when SHOW_WZ is off. It removes every fragment the manager holds, including any
    // restored after recreation, then adds the home list and marks tab one.
    private fun setDefaultFragment() {
        if (wmHomeFragment == null) {
            wmHomeFragment = VideoFragment2()
            currentFragmentIndex = 3
        }
        val fragments = supportFragmentManager
            .fragments
        // Each removal is its own committed transaction, run before the add below commits.
        if (fragments.size > 0) {
            for (fragment in fragments) {
                supportFragmentManager.beginTransaction().remove(fragment!!).commit()
            }
        }
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_container, wmHomeFragment!!)
            .commit()
        val tvName = findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_one)
        tvName.setTextColor(tvName.resources.getColor(com.garnevik.weiju.shi.jie.R.color.text_color3))
        tvName.paint.isFakeBoldText = true
        val imageView = findViewById<ImageView>(com.garnevik.weiju.shi.jie.R.id.iv_one)
        imageView.setImageResource(com.garnevik.weiju.shi.jie.R.mipmap.home_icon_selected)
        val linearLayout = findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_one)
        linearLayout.isSelected = true
    }

    // Same steps as setDefaultFragment for SHOW_WZ mode, using the red-bag group page and the
    // second tab.
    private fun setDefaultFragment2() {
        if (videoFragment == null) {
            videoFragment = RedGroupFragment()
            currentFragmentIndex = 3
        }
        val fragments =  supportFragmentManager
            .fragments
        if (fragments.size > 0) {
            for (fragment in fragments) {
                supportFragmentManager.beginTransaction().remove(fragment!!).commit()
            }
        }
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_container, videoFragment!!)
            .commit()
        val tvName = findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_two)
        tvName.setTextColor(tvName.resources.getColor(com.garnevik.weiju.shi.jie.R.color.text_color3))
        tvName.paint.isFakeBoldText = true
        val imageView = findViewById<ImageView>(com.garnevik.weiju.shi.jie.R.id.iv_two)
        imageView.setImageResource(com.garnevik.weiju.shi.jie.R.mipmap.video_fx)
        val linearLayout = findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_two)
        linearLayout.isSelected = true
    }

    // The other tab routes reuse the tabs' own switches, so every fragment is created once and then
    // only shown or hidden.
    private fun setDefaultFragment3() = click2MakeMoney()
    private fun setDefaultFragment5() = clickToMine()
    private fun setDefaultFragment6() = clickToVideo()
    private fun setDefaultFragment7() = clickToHome()
    private fun setDefaultFragment8() = clickToHome()
    private fun setDefaultFragment9() = clickToHome()
    private fun setDefaultFragmentGame() = clickToGame()

    /** Safe mode after a risk hit: the red-bag box goes away (see hideBox). */
    private fun onHide() = hideBox()

    // Double-press to exit. Presses at 0 ms and 1500 ms finish. Presses at 0 ms and 2500 ms only
    // show the toast again and reset the timer.
    override fun onBackPressed() {
        LogUtils.e("initData")
        val nowTime = System.currentTimeMillis()
        if (nowTime - firstTime > 2000) {
            Toast.makeText(this@MainActivity, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            firstTime = nowTime
        } else {
            finish()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    // Stops the HomeWatcher started in initData and removes this subscriber from EventBus.
    override fun onDestroy() {
        super.onDestroy()
        mHomeWatcher!!.stopWatch()
        EventBus.getDefault().unregister(this)
    }

    // Shows the ring layout, starts the ring if it is not running, then highlights it for the box
    // guide.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: ShowBoxGuideHightMessageEvent) {
        (findViewById<View>(com.garnevik.weiju.shi.jie.R.id.redBagLayout) as DropViewConstraint).visibility = View.VISIBLE
        beginRedBag()
        showBoxHighLight()
    }

    // At guide step 3 it highlights the earn-money tab. It refreshes the account on every resume.
    // While isbz is false and no float dialog is showing, it rechecks floating-window permission.
    override fun onResume() {
        super.onResume()
        Log.e("MainActivity", "---SHOW_GUIDE_TEMP-----" + sp.getInt("show_guide_TEMP"))
        if (sp.getInt("show_guide_TEMP") == 3) {
            showHighLight()
        }
        mViewModel.getUserAccount()
        if (!isbz) {
            if (dialogWm != null && dialogWm!!.isShowing) return
            // The manufacturer is read once and cached. vivo sets isHaveXfc and queries the
            // status, and other makers set it only when checkFloatPermission passes.
            if (TextUtils.isEmpty(manufacturer)) {
                manufacturer = DeviceUtils.getManufacturer()
            }
            if ("vivo" == manufacturer) {
                isHaveXfc = true
                AppRomutils.getFloatPermissionStatus(this@MainActivity)
            } else {
                if (AppRomutils.checkFloatPermission(this@MainActivity)) {
                    isHaveXfc = true
                }
            }
        }
        if (SPUtils.getInstance().getBoolean("is_show_xv", false))
            JPSky.getYIsShow()
    }

    /**
     * 加载启动页的广告
     */
     private fun adSplash(
        intoBlock: () -> Unit = RemoveSplashView,
    ) {
        Log.e("wey", "into start screen ad")
        // Works on whichever activity is on top, not necessarily this one. A full-size container
        // tagged splview is added to that activity's content view and the splash ad is shown in
        // it.
        val activity = JPActivityUtil.getInstance().currentActivity()
        val decorView = activity.findViewById<ViewGroup>(android.R.id.content) as FrameLayout
        //构建广告容器
        val container = FrameLayout(activity)
        container.setTag("splview")
        // -1 is MATCH_PARENT for both width and height.
        container.layoutParams = FrameLayout.LayoutParams(-1,-1)
        decorView.addView(container)
        //请求开屏广告
        showSplashAd(JPActivityUtil.getInstance().currentActivity(), container, SplashAdFinished(intoBlock), SplashAdNoReview(intoBlock), object : JPResultCallBack() {
            // Reports a type-1 eCPM while the AdType1 MMKV flag is false and an eCPM string is
            // present.
            override fun onReward(adId: String?, yAtAdInfo: AtadInfoBean?, trans_id: String) {
                super.onReward(adId, yAtAdInfo, trans_id)
                yAtAdInfo?.let {
                    if (!it.mediationAdEcpmInfo?.ecpm.isNullOrEmpty() && !MMKV.defaultMMKV().getBoolean("AdType1", false)) {
                        mViewModel.reportEcmp(1, it.mediationAdEcpmInfo?.ecpm ?: "", "AdType1")
                        Log.d(TAG, "reportEcmp AdType1 = ${it.mediationAdEcpmInfo?.ecpm}")
                    }
                }
            }

            // intoBlock (RemoveSplashView by default) runs when the ad closes or times out. It is
            // also handed to the finish and no-review callbacks.
            override fun onAdClose(adId: String?, yAtAdInfo: AtadInfoBean?) {
                super.onAdClose(adId, yAtAdInfo)
                intoBlock.invoke()
            }

            override fun onAdLoadTimeout() {
                super.onAdLoadTimeout()
                intoBlock.invoke()
            }
        })
    }

    // Marks 1 as the done task type, so the data observer opens RedBag3DialogWm when the reward
    // request returns.
    private fun getHomeAlert() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["rewardType"] = "1"
        mViewModel.setDoneTaskType("1")
        mViewModel.getHomeAlert(params)
    }

    override fun initVM(): MainViewModel {
        return getViewModel()
    }

    // Binds the LiveData of MainViewModel and MakeMoneyViewModel to this activity's lifecycle.
    // These observers drive the reward dialogs, automatic withdraw and order polling, the daily
    // box countdown, and the update and announcement prompts.
    override fun startObserve() {
        mViewModel.run {
            Log.e("MainActivity", "mainViewModel: ${mViewModel}")
            // Keeps the platforms whose limit end time is already past and only logs their ids.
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
            // Runs after a reward request returns. It refreshes the coin estimate and the totals,
            // tries an automatic withdraw, then opens the dialog matching doneTaskType.
            data.observe(this@MainActivity) { it ->
                Log.e("wey","into data observe and data="+Gson().toJson(it))
                mViewModel.getEstimateRewardCoin_2()
                //更新金币数量
                EventBus.getDefault().post(RefreshCoinsMoneyEvent())
                //还有提现次数时自动提现
                userAccountBeanData?.let { it ->
                    if (WmConstans.hfbfOrCloud) {
                        // Automatic withdraw needs YZH sign status 1 in hfbfOrCloud mode, or HFBF
                        // auth 1 otherwise, plus a nonzero remaining count (3 allowed minus 1 used
                        // gives 2). Setting autoTxType 3 lets a doCash error fall back to a
                        // failure dialog through the account refresh.
                        if (it.value?.yzhSignStatus == 1) {
                            val times =
                                (it.value?.rewardWithdrawalCnt ?: 0) - (it.value?.rewardWithdrawalUseCnt
                                    ?: 0)
                            if (times != 0) {
                                val map = hashMapOf<String, Any>()
                                map["fingerprint"] = JPSky.getFingerprint()
                                // A missing withdrawal code is sent as -1.
                                map["productCode"] = it.value?.rewardWithdrawalCode ?: -1
                                map["adxId"] = JPSky.getAdXId()
                                map["platform"] = JPConfig.getInstance().platform
                                map["fid"] = JPSky.getRegisterId()
                                map["channel"] = JPSky.getCnl()
                                map["thirdPay"] = "YZH"
                                map["deviceType"] = DeviceUtils.getModel()
                                map["payModel"] = payModel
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
                        // rewardType 1 opens RedBag3DialogWm. Its dismissal clears the flag that
                        // showLoginRewards set.
                        RedBag3DialogWm(this@MainActivity) {
                        }.apply {
                            setOnDismissListener { WmConstans.SHOW_NEWPEOPLEDIALOG = false }
                            show()
                        }
                    }

                    "1013", "1014" -> {
                        // Box and 1013 rewards open RedBag2DialogWm with the award and subsidy
                        // coins, and ShowAdertAction as the button action.
                        resources?.let { _ ->
                            RedBag2DialogWm(
                                this@MainActivity,
                                it.awardCoin,
                                it.subsidyCoin,
                                getCall = ShowAdertAction(this@MainActivity)
                            )
                                .show()
                        }
                    }

                    "daily" -> {
                    }
                }
            }
            // A non-empty WeChat code ends the wait that bindWx started.
            wxCode.observe(this@MainActivity) {
                if (!it.isNullOrEmpty()) {
                    loading.dismiss()
                }
            }
            // Opens H5WebViewActivity with the url and title of the sign result, which are null
            // when the bean is null.
            userSignBean.observe(this@MainActivity) {
                val intent = Intent()
                intent.putExtra("url", it?.url)
                intent.putExtra("title", it?.title)
                intent.setClass(this@MainActivity, H5WebViewActivity::class.java)
                startActivity(intent)
            }
            // Order status: 1 shows the success dialog and clears polling, 4 (pending) queries
            // again after 2 s, and any other status shows the failure dialog with the remark.
            orderBean.observe(this@MainActivity) {
                if (it.status == 1) {
                    TxDialogWm(
                        this@MainActivity,
                        true,
                        userAccount?.rewardWithdrawalAmount ?: 0.00f,
                        (userAccount?.rewardWithdrawalCnt ?: 0) - (userAccount?.rewardWithdrawalUseCnt ?: 0),
                        "",
                        userAccount?.rewardWithdrawalCnt ?: 0
                    )
                        .show()
                    cashOrderId = 0
                    cashOrderTimes = 0
                } else if (it.status == 4) {
                    // Stops when no order is tracked or six queries were made. Counts 0 through 5
                    // each trigger another query, and 6 ends polling.
                    if (cashOrderId == 0L || cashOrderTimes >= 6) {
                        cashOrderId = 0
                        cashOrderTimes = 0
                        return@observe
                    }
                    // The delay runs on the IO dispatcher, off the main thread, and the count goes
                    // up after the query is requested.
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
                paymentBindSuccessToast(it)
            }
            // Posts the coin total, records any binding, may open the welfare dialog once, stores
            // the account in the companion, then acts on autoTxType.
            userAccountBeanData.observe(this@MainActivity) {
                Log.e("wey", "userMsg: "+Gson().toJson(it))
                EventBus.getDefault().post(RefreshCoinsCountEvent(it.totalCoinRmb))
                it?.let { account ->

                    if (account.isBindZfb || account.bindWx) {
                        // Once set, it is never cleared here, even if a later account shows no
                        // binding.
                        mBindWx = true
                    }
                    // hfbfOrCloud mode: the welfare dialog needs the reward withdrawal on and no
                    // binding. It is built once and shown only on the first match.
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
                            if (!mAuth) {
                                newWelfareDialogWm?.show()
                            }
                            mAuth = true
                        }
                    } else {
                        // Other mode: the reward withdrawal on, HFBF auth not 1, and the dialog
                        // not yet shown.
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
                // Stored before the switch below, so the withdraw dialogs from the order observers
                // see the new counts.
                userAccount = it
                EventBus.getDefault().post(RefreshUserAccount(userAccount))
                // 1 shows success and 2 shows failure, both with the new remaining count. 4 polls
                // the tracked order while fewer than six queries were made. Other values,
                // including -1 and 3, do nothing.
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
                        txDialogWm.show()
                    }

                    4 -> {
                        autoTxType = -1
                        Log.d(
                            this@MainActivity.TAG, "startObserve: " + it.rewardWithdrawalUseCnt + "/" + it.rewardWithdrawalCnt
                        )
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
                        txDialogWm.show()
                    }
                }
            }

            // Passes the pay data string to alipayScheme.
            payMessageData.observe(this@MainActivity) {
                alipayScheme(this@MainActivity, it.payData.toString())
            }

            riskDeviceCheck.observe(this@MainActivity) {
                reportRiskFlag(it)
            }

            // boxUnlockNumber 0 makes the box claimable right away. Otherwise leftCountTime turns
            // boxUnlockAward into a remaining time, and the dailyBoxLeftTime observer turns that
            // into a countdown.
            dailyBoxMsg.observe(this@MainActivity) {
                Log.e("wey", "into dailyBox observe and " + Gson().toJson(it))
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
                AdLoadCheckObserver(it)
            }
            // A WeChat bind marks the user bound, refreshes the account and replays the reward ad
            // with the current newP.
            wxData.observe(this@MainActivity) {
                mBindWx = true
                mViewModel.getUserAccount()
                showAdert(newP)
            }
            // 0 makes the box claimable at once. Otherwise statusBox becomes 2 (wait), the float
            // box is hidden behind a countdown label, and a timer updates the label until
            // setBoxCanAward runs.
            dailyBoxLeftTime.observe(this@MainActivity) { leftCount ->
                if (leftCount == 0L) {
                    Log.e("wey","进入时，倒计时已结束")
                    setBoxCanAward()
                } else {
                    getSp().put("statusBox", 2)
                    findViewById<TextView>(R.id.tv_count_time).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.iv_count_bottom).visibility = View.VISIBLE
                    findViewById<LottieAnimationView>(R.id.lv_float_box).apply {
                        cancelAnimation()
                        visibility = View.GONE
                    }
                    Log.e("wey", "time is "+formatTime(dailyBoxLeftTime.value!!))
                    findViewById<TextView>(R.id.tv_count_time).text =
                        formatTime(dailyBoxLeftTime.value!!)
                    // Ticks every 1000 ms for the remaining time. 90000 ms gives about 90 ticks,
                    // then onFinish stores statusBox 1.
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
            // Stores whether the new-member package was bought, then refetches the daily task so
            // the box and new-user state follow.
            payNewUserHasBuyData.observe(this@MainActivity) {
                getSp().put("new_member_has_buy", it)
                Log.e("yk", "lastShowTime ${getSp().getInt("new_user_preferential_last_show_time")}")
                mMakeMoneyViewModel.getDailyTask()
            }
            errorMessageBean.observe(this@MainActivity) {
                CenterToast(it)
            }
            // Payment errors are toasted at screen center and also end the progress dialog.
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
            // Offers the update only when the server version code is higher than the installed
            // one, with null counted as 0. Installed 12 and server 13 shows it. content, apkUrl
            // and force must then be non-null, or the !! throws.
            data_update.observe(this@MainActivity) {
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

            // Stores displayCnt under display_times and reads it back. Only status TRUE shows
            // anything, and displayCnt 0 shows the announcement every time.
            announcementdate.observe(this@MainActivity) {
                Log.e(this@MainActivity.TAG, "startObserve: ${it.content}")
                MmkvUtil.set("display_times", it.displayCnt)
                if (it.status == "TRUE") {
                    val displayCnt = MmkvUtil.getInt("display_times")
                    val announcementContent = it.content
                    val announcementDialog = AnnouncementDialog(this@MainActivity, announcementContent)
                    Log.e(this@MainActivity.TAG, "Announcement: $displayCnt")
                    if (displayCnt == 0) {
                        announcementDialog.show()
                    } else {
                        val Announcementdate = MmkvUtil.getInt("announcement_counter", 0)
                        val Announcementverificationxg = MmkvUtil.getInt("announcement_verification",0)
                        Log.e(this@MainActivity.TAG, "Announcement: $displayCnt")
                        Log.e(this@MainActivity.TAG, "Announcementdate: $Announcementdate")
                        Log.e(this@MainActivity.TAG, "Announcementdate: $Announcementverificationxg")
                        // announcement_counter counts showings and announcement_verification marks
                        // a finished cycle. A counter below displayCnt shows and adds one, a
                        // counter equal to it closes the cycle and resets, and a counter above it
                        // shows and sets 1. With displayCnt 2: 0 shows, 1 shows, and at 2 nothing
                        // more shows until displayCnt changes.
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
            // isAuth 1 confirms the binding. Anything else, including null, opens FirstBindDialog
            // with FirstBindResult.
            hfbfOauthConfigData.observe(this@MainActivity) {
                if (it?.isAuth == 1) {
                    ToastUtils.showShort("绑定成功")
                    loading.dismiss()
                } else {
                    val helperDialogWm = FirstBindDialog(this@MainActivity, FirstBindResult(this@MainActivity))
                    helperDialogWm.show()
                }
            }
        }

        mMakeMoneyViewModel.run {
            Log.e("MainActivity", "makeMoneyViewModel :${mMakeMoneyViewModel}")
            // Passes the box fields to setDailyBoxMsg. firstAward 0 opens the new-user reward
            // dialog.
            dailyTaskBean.observe(this@MainActivity) {
                Log.e("wey", "dailyTaskBean: "+Gson().toJson(it))
                mViewModel.setDailyBoxMsg(DailyBoxMsg(it.boxAllUnlockAward,
                    it.boxUnlockAward,
                    it.boxUnlockNumber))
                Log.e(TAG, "adfaa:${it.firstAward}")
                if (it.firstAward == 0) {
                    Log.e(TAG, "adfaa:asdfasdfsf")
                    showLoginRewards()
                }

            }
            // Status 1 stores the order id and queries it after 2 s. Other statuses besides 2 are
            // ignored.
            doCashBean.observe(this@MainActivity) {
                when (it.status) {
                    1 -> {
                        cashOrderId = it.orderId
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(2000)
                            mViewModel.orderInfo(it.orderId)
                        }
                    }

                    // Status 2 goes to RealNameCheckHandler when real-name auth is needed, and
                    // otherwise polls like status 1.
                    2 -> if (it.needRealNameAuth == true) RealNameCheckHandler(this, this@MainActivity)(it) else {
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
            // Same order rules as the MainViewModel observer: 1 succeeds, 4 polls up to six times,
            // and anything else fails with the remark.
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
            // During an automatic withdraw (autoTxType 1 or 3), an error is turned into a failure
            // dialog by setting 2 and refetching the account. Any other error is toasted at screen
            // center.
            errorMessageBean.observe(this@MainActivity) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReportEcmpEvent) {
        (mViewModel as MainViewModel).reportEcmp(event.type, event.number, event.name)

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RewardAdEvent) {
        (mViewModel as MainViewModel).rewardAdReport(event.rewardMap)
        mViewModel.getUserAccount()
    }

    // The ring's label logic reads rewardGet and rewardGift on each animation frame.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshRewardGetEvent) {
        rewardGet = event.rewardGet
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshRewardGiftEvent) {
        rewardGift = event.rewardGift
        LogUtils.d(TAG, "rewardAdReport rewardGet=$rewardGet rewardGift=$rewardGift" + "loadRedBag" + loadRedBag)
        // While the ring runs, the labels change at once instead of waiting for the next frame.
        if (loadRedBag) {
            findViewById<TextView>(R.id.redBagCountTv).text = "+$rewardGift" + "金币"
            findViewById<TextView>(R.id.redBagTv).text = "$rewardGift"

        }
    }

    // Each event adds one bag. loadRedBag and the ring labels check this count.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshRedBagCountEvent) {
        redBagCount++

    }


    // Hides the countdown, shows and animates the float box, and stores statusBox 1, so the next
    // tap opens the open-box dialog.
    fun setBoxCanAward() {
        findViewById<TextView>(R.id.tv_count_time).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_count_bottom).visibility = View.GONE
        val floatBox = findViewById<LottieAnimationView>(R.id.lv_float_box)
        floatBox.visibility = View.VISIBLE
        floatBox.playAnimation()
        sp.put("statusBox", 1)
    }


    // handleOpenClick runs first because it copies haotudata and the url action into the intent
    // extras that dealPushResponse then reads.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleOpenClick(intent)
        dealPushResponse(intent)
        Log.e("yk", "getScheme  onCreate")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshHomeVipEvent) {
        sp.put("is_vip", true)
        mViewModel.getUserAccount()
        showVipDialog(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshCoinsMoneyEvent) {
        mViewModel.getUserAccount()

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : CompleteGuideEvent) {
        checkPermission()
    }

    // Code 222 clears isbz, so the next onResume checks floating-window permission again. It also
    // logs one analytics event for Xiaomi and another for other makers.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wallMsg: YWallMsg) {
        if (wallMsg.mess() == 222) {
            isbz = false
            if (AppRomutils.isXiaoMi(this)) {
                MobclickAgent.onEvent(this, "yy")
            } else {
                MobclickAgent.onEvent(this, "fh")
            }
        }
    }

    // go_to_watch_tv opens home and click_btn_task_box runs the box tap. Other strings are
    // ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: String) {
        if (msg == "go_to_watch_tv") {
            clickToHome()
        } else if (msg == "click_btn_task_box") {
            judgeBoxStatus()
        }
    }

    // statusBox 1 opens the box dialog, 2 toasts try again later, 3 toasts come back tomorrow, and
    // 0 or other values do nothing. go_to_guide_box is posted in every case.
    private fun judgeBoxStatus() {
        Log.e("wey", "into moveViewClick and " + sp.getInt("statusBox"))
        when (sp.getInt("statusBox")) {
            1 -> showMostMoneyDialog()
            2 -> ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(false).show("请稍后再试")
            3 -> ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(false).show("明日再来")
        }
        EventBus.getDefault().post("go_to_guide_box")
    }

    // Any Int posted on EventBus is stored as the box status that judgeBoxStatus reads.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(status: Int) {
        Log.e("wey", "into eventbus")
        sp.put("statusBox", status)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(status: OpenMoneyEvent) {
        click2MakeMoney()
    }


    // Same push handling as onCreate, plus the payment-return check for deep links.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleOpenClick(intent)
        dealPushResponse(intent)
        Log.e("yk", "getScheme  onNewIntent")
        payBack(intent)
    }

    // Only an ACTION_VIEW with scheme openapp and appsource exactly gxjh_wjsj (ignoreCase is
    // false) posts the payment message, 1000 ms later.
    private fun payBack(thisIntent: Intent?) {
        if ("android.intent.action.VIEW" == thisIntent?.action) {
            val uri: Uri? = thisIntent!!.data
            if (uri != null && "openapp" == uri.scheme
                    && uri.getQueryParameter("appsource").equals("gxjh_wjsj", false)) {
                mHandler.sendEmptyMessageDelayed(payBackcode, 1000)
            }
        }
    }


    // Finishes a live SplashActivity, then reads the push action and haotudata from the intent.
    private fun dealPushResponse(intent: Intent?) {
        isNotSplash = false

        // Closing the splash here keeps only this screen when it is reached from a push.
        val activity = JPActivityUtil.getInstance().getActivity(SplashActivity::class.java)
        if (activity != null && !activity!!.isFinishing) {
            activity!!.finish()
        }
        if (intent != null) {
            reqFirstSerConfig(intent)

            //推送打开
            action = intent.getStringExtra("intent")
            haotudata = intent.getStringExtra("haotudata")

            // A non-empty action replays lastIntent, except home, which clears it first. The extra
            // is then removed from the activity's current intent.
            if (ObjectUtils.isNotEmpty(action)) {
                if (action == "home") {
                    lastIntent = null
                }
                if (lastIntent != null) {
                    startActivity(lastIntent)
                }
                this.intent.removeExtra("intent")
            }
        }
    }


    // Hides every page created so far in the given transaction. Null slots are skipped.
    fun hideFragment(transaction: FragmentTransaction) {
        if (wmMineFragment != null) {
            transaction.hide(wmMineFragment!!)
        }
        if (wmHomeFragment != null) {
            transaction.hide(wmHomeFragment!!)
        }
        if (videoFragment != null) {
            transaction.hide(videoFragment!!)

        }
        if (makeMoneyFragment != null) {
            transaction.hide(makeMoneyFragment!!)
        }
        if (gameFragment != null) {
            transaction.hide(gameFragment!!)
        }

    }


    /**
     * 处理点击事件
     *
     * @param intent 启动的Intent
     */
    private fun handleOpenClick(intent: Intent) {
        // Uses the data URI string when present and the JMessageExtra extra otherwise. Null or
        // empty returns before parsing.
        var stringExtra: String? = if (intent.data != null) {
            intent.dataString!!
        } else {
            intent.getExtras()?.getString("JMessageExtra")
        }
        if (stringExtra.isNullOrEmpty()) {
            return
        }
        try {
            var clickJson = JSONObject(stringExtra)
            var msgId = clickJson.optString(KEY_MSGID)
            // rom_type is narrowed to a byte for reportNotificationOpened, and a missing key gives
            // 0.
            var whichPushSDK = clickJson.optInt(KEY_WHICH_PUSH_SDK).toByte()
            clickJson.optString(KEY_TITLE)
            clickJson.optString(KEY_CONTENT)
            var extras = clickJson.optString(KEY_EXTRAS)
            var extrasJson: JSONObject? = null
            if (!extras.isEmpty()) {
                extrasJson = JSONObject(extras)
            }
            if (extrasJson != null) {
                // haotudata takes priority over url. Either one is copied into the intent for
                // dealPushResponse, and an empty url becomes a null action.
                if (extrasJson.has("haotudata")) {
                    haotudata = extrasJson.getString("haotudata")
                    intent.putExtra("haotudata", haotudata)
                } else if (extrasJson.has("url")) {
                    action = extrasJson.getString("url").takeUnless { TextUtils.isEmpty(it) }
                    intent.putExtra("intent", action)
                }
            }
            // The open is reported only after the payload parses. A JSONException skips the report
            // and clears action.
            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK)
        } catch (e: JSONException) {
            action = null
        }
    }


    private fun reqFirstSerConfig(intent: Intent?) {
        var fromTag = 0
        if (intent != null) {
            fromTag = intent.getIntExtra("fromTag", 0)
        }
    }

    // Each pause asks MainViewModel to save.
    override fun onPause() {
        super.onPause()
        (mViewModel as MainViewModel).save()
    }


    /**
     * 注册触摸事件监听
     *
     * @param listener
     */
    fun registerMyTouchListener(listener: MyTouchListener) {
        myTouchListeners.add(listener)
    }

    /**
     * 取消注册触摸事件监听
     *
     * @param listener
     */
    fun unRegisterMyTouchListener(listener: MyTouchListener) {
        myTouchListeners.remove(listener)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_main_wm
    }


    // Every registered listener sees each event first. Their results are ignored, and the normal
    // dispatch result is returned.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        for (listener in myTouchListeners) {
            listener.onTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    // Guide step 3: gives the earn-money tab its selected look, then highlights a view chosen by
    // the stored vip_level. Below 4 it highlights the box view v_box2 with guide layout 6,
    // otherwise the tab icon with layout 5. The back key is intercepted while the guide is up.
    private fun showHighLight() {

        tv_three.setTextColor(resources.getColor(R.color.text_color3))
        tv_three.paint.isFakeBoldText = true
        iv_three.setImageResource(R.mipmap.make_money_icon_selected)
        HighlightPro.with(this)
            .setHighlightParameter {
                // A missing vip_level counts as "0", so level 3 or none picks the box highlight. A
                // value that is not an integer throws.
                if ((sp.getString("vip_level", "0") ?: "0").toInt() < 4) {
                    HighlightParameter.Builder()         //创建一个Builder
                        .setHighlightViewIds(arrayListOf(R.id.v_box2))   //设置高亮的View，传入Id或View都可以
                        .setTipLayoutId(R.layout.layout_guide_6)
                        .setGuideTipLocation(
                            HighlightPro.RelativeGuide.ABOVE,
                            HighlightPro.RelativeGuide.ALIGN_RIGHT,
                            20,
                            -10
                        )                               //设置提示层相对于高亮区域的位置以及margin，src为算提示层相对于Left
                        .setHasRadius(true)
                        .setRadius(100)
                        .setRoundRectRadius(30)
                        .setMaskAlpha(0.8f)
                        .setBorder(18f, Color.WHITE)
                        .setBlurBorder(18f, 10f)
                        .build()
                } else {
                    HighlightParameter.Builder()         //创建一个Builder
                        .setHighlightViewIds(arrayListOf(R.id.iv_three))   //设置高亮的View，传入Id或View都可以
                        .setTipLayoutId(R.layout.layout_guide_5)
                        .setGuideTipLocation(
                            HighlightPro.RelativeGuide.ABOVE,
                            HighlightPro.RelativeGuide.ALIGN_LEFT,
                            30,
                            20
                        )                               //设置提示层相对于高亮区域的位置以及margin，src为算提示层相对于Left
                        .setHasRadius(true)
                        .setRadius(100)
                        .setRoundRectRadius(30)
                        .setMaskAlpha(0.8f)
                        .setBorder(18f, Color.WHITE)
                        .setBlurBorder(18f, 10f)
                        .build()
                }
            }
            .setOnViewClickCallback {
                // Tapping the highlight or the tip moves the guide to step 4 and opens the
                // earn-money page.
                sp.put("show_guide_TEMP", 4)
                click2MakeMoney()
            }
            .setOnTipViewClickCallback {
                sp.put("show_guide_TEMP", 4)
                click2MakeMoney()
            }
            .interceptBackPressed(true)
            .show()

    }

    // Starts the ring if it is not running, shows its layout and re-enables the four tabs that
    // hideBox disables. The game tab is not touched.
    fun showBox() {
        beginRedBag()
        redBagLayout.visibility = View.VISIBLE
        ll_one.isEnabled = true
        ll_two.isEnabled = true
        ll_three.isEnabled = true
        ll_four.isEnabled = true
    }

    // Hides the red-bag layout and disables the first four tabs. The game tab and the ll_home,
    // ll_video, ll_message and ll_mine views keep working.
    fun hideBox() {
        redBagLayout.visibility = View.GONE
        ll_one.isEnabled = false
        ll_two.isEnabled = false
        ll_three.isEnabled = false
        ll_four.isEnabled = false
    }


    // Highlights the red-bag icon with the box guide layout. A tap on it or on the tip sets guide
    // step 7 and runs judgeBoxStatus. With statusBox 1 that opens the box dialog, which at step 7
    // schedules the double-get guide.
    private fun showBoxHighLight() {

        HighlightPro.with(this)
            .setHighlightParameter {
                HighlightParameter.Builder()         //创建一个Builder
                    .setHighlightViewIds(arrayListOf(R.id.redBagIView))   //设置高亮的View，传入Id或View都可以
                    .setTipLayoutId(R.layout.layout_guide_box)
                    .setGuideTipLocation(
                        HighlightPro.RelativeGuide.ALIGN_BOTTOM,
                        HighlightPro.RelativeGuide.ALIGN_RIGHT,
                        20,
                        -10
                    )                               //设置提示层相对于高亮区域的位置以及margin，src为算提示层相对于Left
                    .setHasRadius(true)
                    .setRadius(100)
                    .setRoundRectRadius(30)
                    .setMaskAlpha(0.8f)
                    .setBorder(18f, Color.WHITE)
                    .setBlurBorder(18f, 10f)
                    .build()
            }
            .setOnViewClickCallback {
                sp.put("show_guide_TEMP", 7)
               judgeBoxStatus()

            }
            .setOnTipViewClickCallback {
                sp.put("show_guide_TEMP", 7)
                judgeBoxStatus()
            }
            .interceptBackPressed(true)
            .show()

    }
}
