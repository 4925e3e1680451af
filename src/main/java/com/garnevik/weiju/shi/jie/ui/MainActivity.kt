package com.garnevik.weiju.shi.jie.ui

import android.animation.ObjectAnimator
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

class MainActivity : BaseVMActivity<MainViewModel>() {

    companion object {
        @JvmField
        var adLoadCheck = 0
        @JvmField
        var cashOrderId = 0L
        @JvmField
        var cashOrderTimes = 0
        @JvmField
        var loadRedBag = false
        @JvmField
        var mAuth = false
        @JvmField
        var mBindWx = false
        @JvmField
        var redBagCount = 0
        @JvmField
        var redBagTimes = 0
        @JvmField
        var rewardGet = 0
        @JvmField
        var rewardGift = 0
        @JvmField
        var userAccount: UserAccountBean? = null
        @JvmField
        var commonIp = "127.0.0.1"
    }

    interface MyTouchListener {
        fun onTouchEvent(event: MotionEvent): Boolean
    }

    private var statusBox = sp.getInt("statusBox", 0)
    private var isHaveXfc = false
    private var dialogWm: CkFloatDialogWm? = null
    var TAG = "MainActivity"
    private var isShow = false
    private var dayCount: Int = 0
    private var isNotSplash = false
    private var action :String?= null
    private var api: IWXAPI? = null
    private var countDownTimer: CountDownTimer? = null
    private var firstTime: Long = 0
    private var haotudata: String? = null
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
    private var wmHomeFragment: Fragment? = null
    private var wmMineFragment: Fragment? = null
    private var videoFragment: Fragment? = null
    private var gameFragment: Fragment? = null
    private var currentFragmentIndex: Int = -1
    private val mMakeMoneyViewModel: MakeMoneyViewModel by viewModel()
    val valueAnimatorNormal: ValueAnimator = ObjectAnimator.ofFloat(0.0f, 4000.0f)
    var usedays = 0
    var payModel = "WECHAT"
    var autoTxType = -1
    var newP = false
    private var signed = true
    var builder :NotificationCompat.Builder? = null
    private var timer : FixCountDownTimer? = null
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            showGuideDoubleGetDialog()
        }
    }
    val loading: LoadingDialogWm by lazy { LoadingDialogWm(this) }
    private var payBackcode = 88
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == payBackcode) {
                ToastUtils.showShort("支付成功")
                this@MainActivity.showVipDialog()
            }
        }
    }
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"
    private val myTouchListeners = ArrayList<MyTouchListener>()

    override fun initView(savedInstanceState: Bundle?) {
        val getSpShowGuideTemp = sp.getInt("show_guide_TEMP")
        Log.e("MainActivity","引导-------$getSpShowGuideTemp")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).init()
        usedays = intent.getIntExtra("usedays", 0)
        EventBus.getDefault().register(this)
        loadTime = System.currentTimeMillis()
        WmConstans.hfbfOrCloud = TextUtils.isEmpty(JPSky.getAdXId())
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
        mViewModel.getAdFrequencyConfig()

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
        findViewById<TextView>(R.id.tv_two).text = "红包群"
        if (WmConstans.SHOW_WZ) {
            setDefaultFragment2()
        } else {
            findViewById<LinearLayout>(R.id.ll_two).visibility = if (!WmConstans.SHOW_WZ) View.GONE else View.VISIBLE
            setDefaultFragment()
        }
        showInterstitialEcpm(this)
        mViewModel.getbyconfig(GetbyconfigkeyRequest("gxjh_wjsj", "tt", 108, "retain_unlock_episodes"))
        updateApp()
        latestannouncement()
        if (WmConstans.SHOW_WZ) {
            showBox()
        }
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            var red_bag_onclick = WmConstans.Click_id
            if (red_bag_onclick == 0) {
                red_bag_onclick = 8
            }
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
            when (red_bag_onclick) {

                1 -> {
                    setDefaultFragment3()
                }
                2 -> {
                    setDefaultFragment()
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
            if (WmConstans.SHOW_WZ) {
                setDefaultFragment2()
            } else {
                setDefaultFragment()
            }
        }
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
            LuckHelper.preloadAd(this, map, object : JPResultCallBack {
                override fun onResult(success: Boolean) {
                }
            })
        }
        if (WmConstans.SHOW_WZ && usedays < 5) {
            mMakeMoneyViewModel.getDailyTask()
        }
        checkAd()
        registerHomeLis()
        if (!MMKV.defaultMMKV().getBoolean("REPORT_RISK", false)) {
            checkRisk()
        }
        findViewById<QQStepView>(R.id.redBagView).setOnClickListener {
            adLoadCheck = 8
            loadRedBag()
        }
        initMobPush()

    }

}
