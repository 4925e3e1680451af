package com.garnevik.weiju.shi.jie.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import cn.jpush.android.api.JPushInterface
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.OpenMoneyEvent
import com.garnevik.weiju.shi.jie.bean.RefreshCoinsMoneyEvent
import com.garnevik.weiju.shi.jie.bean.RefreshRedBagCountEvent
import com.garnevik.weiju.shi.jie.bean.RefreshRewardGetEvent
import com.garnevik.weiju.shi.jie.bean.RefreshRewardGiftEvent
import com.garnevik.weiju.shi.jie.bean.ReportEcmpEvent
import com.garnevik.weiju.shi.jie.bean.RewardAdEvent
import com.garnevik.weiju.shi.jie.bean.YWallMsg
import com.garnevik.weiju.shi.jie.bean.hgBean.CompleteGuideEvent
import com.garnevik.weiju.shi.jie.bean.video.RefreshHomeVipEvent
import com.garnevik.weiju.shi.jie.ext.showVipDialog
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.ui.splash.SplashActivity
import com.garnevik.weiju.shi.jie.util.AppRomutils
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.solrato.base.jputs.JPActivityUtil
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class MainActivity : BaseVMActivity<MainViewModel>() {

    private var action
            : String? = null
    private var gameFragment: Fragment? = null
    private var haotudata //通过点击推送消息进入
            : String? = null
    private var isNotSplash = false
    private var isbz = false
    private var lastIntent: Intent? = null
    private var makeMoneyFragment: Fragment? = null
    private var videoFragment: Fragment? = null
    private var wmHomeFragment: Fragment? = null
    private var wmMineFragment: Fragment? = null

    private var payBackcode = 0
    private val mHandler = object : Handler(Looper.getMainLooper()) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReportEcmpEvent) {
        (mViewModel as MainViewModel).reportEcmp(event.type, event.number, event.name)

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RewardAdEvent) {
        (mViewModel as MainViewModel).rewardAdReport(event.rewardMap)
        mViewModel.getUserAccount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshRewardGetEvent) {
        rewardGet = event.rewardGet
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshRewardGiftEvent) {
        rewardGift = event.rewardGift
        LogUtils.d(TAG, "rewardAdReport rewardGet=$rewardGet rewardGift=$rewardGift" + "loadRedBag" + loadRedBag)
        // The reward views are updated only while loadRedBag is set.
        if (loadRedBag) {
            findViewById<TextView>(R.id.redBagCountTv).text = "+$rewardGift" + "金币"
            findViewById<TextView>(R.id.redBagTv).text = "$rewardGift"

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshRedBagCountEvent) {
        redBagCount++

    }


    fun setBoxCanAward() {
        findViewById<TextView>(R.id.tv_count_time).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_count_bottom).visibility = View.GONE
        val floatBox = findViewById<LottieAnimationView>(R.id.lv_float_box)
        floatBox.visibility = View.VISIBLE
        floatBox.playAnimation()
        // Stores 1 so the next box click in judgeBoxStatus takes the dialog branch.
        sp.put("statusBox", 1)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleOpenClick must run before dealPushResponse, because it copies "haotudata" and
        // "intent" from the push JSON into the intent that dealPushResponse then reads.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wallMsg: YWallMsg) {
        // Only code 222 clears isbz. It logs a different Umeng event id on Xiaomi than elsewhere.
        if (wallMsg.mess() == 222) {
            isbz = false
            if (AppRomutils.isXiaoMi(this)) {
                MobclickAgent.onEvent(this, "yy")
            } else {
                MobclickAgent.onEvent(this, "fh")
            }
        }
    }

    /**
     * Every String posted on the bus arrives here; strings other than these two are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: String) {
        if (msg == "go_to_watch_tv") {
            clickToHome()
        } else if (msg == "click_btn_task_box") {
            judgeBoxStatus()
        }
    }

    private fun judgeBoxStatus() {
        Log.e("wey", "into moveViewClick and " + sp.getInt("statusBox"))
        // statusBox 1 opens the reward dialog, 2 and 3 show toasts, and any other value does
        // nothing. The guide event is posted in every case.
        when (sp.getInt("statusBox")) {
            1 -> showMostMoneyDialog()
            2 -> ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(false).show("请稍后再试")
            3 -> ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(false).show("明日再来")
        }
        EventBus.getDefault().post("go_to_guide_box")
    }

    /**
     * Any Int posted on the default bus overwrites statusBox, whatever its source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(status: Int) {
        Log.e("wey", "into eventbus")
        sp.put("statusBox", status)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(status: OpenMoneyEvent) {
        click2MakeMoney()
    }

    interface MyTouchListener {
        fun onTouchEvent(event: MotionEvent?): Boolean
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleOpenClick(intent)
        dealPushResponse(intent)
        Log.e("yk", "getScheme  onNewIntent")
        payBack(intent)
    }

    private fun payBack(thisIntent: Intent?) {
        // This only reacts to VIEW intents with scheme "openapp" and appsource exactly
        // "gxjh_wjsj". A missing appsource compares false.
        if ("android.intent.action.VIEW" == thisIntent?.action) {
            val uri: Uri? = thisIntent!!.data
            if (uri != null && "openapp" == uri.scheme
                    && uri.getQueryParameter("appsource").equals("gxjh_wjsj", false)) {
                // Posts an empty message with what = payBackcode one second later, on the main
                // looper.
                mHandler.sendEmptyMessageDelayed(payBackcode, 1000)
            }
        }
    }

    private var TAG = "MainActivity"

    private fun dealPushResponse(intent: Intent?) {
        isNotSplash = false

        // A splash screen still alive underneath is finished, so entering from a push does not
        // leave it on the back stack.
        val activity = JPActivityUtil.getInstance().getActivity(SplashActivity::class.java)
        if (activity != null && !activity!!.isFinishing) {
            activity!!.finish()
        }
        if (intent != null) {
            reqFirstSerConfig(intent)

            //推送打开
            action = intent.getStringExtra("intent")
            haotudata = intent.getStringExtra("haotudata")

            if (ObjectUtils.isNotEmpty(action)) {
                if (action == "home") {
                    lastIntent = null
                }
                if (lastIntent != null) {
                    startActivity(lastIntent)
                }
                // The extra is removed from getIntent() so the same push target is not handled
                // again from that intent.
                this.intent.removeExtra("intent")
            }
        }
    }


    /**
     * Adds hide operations for every fragment created so far, skipping null ones. The caller
     * commits the transaction.
     */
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
     * These fields are static, so they are shared by all MainActivity instances and outlive a
     * recreated activity.
     */
    companion object {
        @JvmField
        var loadRedBag = false
        @JvmField
        var redBagCount = 0
        @JvmField
        var rewardGet = 0
        @JvmField
        var rewardGift = 0
    }

    private val KEY_MSGID: String = "msg_id"
    private val KEY_WHICH_PUSH_SDK: String = "rom_type"
    private val KEY_TITLE: String = "n_title"
    private val KEY_CONTENT: String = "n_content"
    private val KEY_EXTRAS: String = "n_extras"


    /**
     * 处理点击事件
     *
     * @param intent 启动的Intent
     */
    private fun handleOpenClick(intent: Intent) {
        // A push click arrives either as the intent's data string or as the "JMessageExtra" extra.
        // The data string wins when both exist, and a missing or empty payload returns before
        // anything is reported.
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
            // A missing rom_type reads as 0. The int is narrowed to a byte because
            // reportNotificationOpened takes the push channel as a byte.
            var whichPushSDK = clickJson.optInt(KEY_WHICH_PUSH_SDK).toByte()
            clickJson.optString(KEY_TITLE)
            clickJson.optString(KEY_CONTENT)
            var extras = clickJson.optString(KEY_EXTRAS)
            var extrasJson: JSONObject? = null
            // optString gives "" when n_extras is absent, so extras are parsed only when present.
            // Malformed extras throw into the catch below.
            if (!extras.isEmpty()) {
                extrasJson = JSONObject(extras)
            }
            if (extrasJson != null) {
                // Only one of "haotudata" and "url" is taken, with "haotudata" first. An empty url
                // becomes a null action.
                if (extrasJson.has("haotudata")) {
                    haotudata = extrasJson.getString("haotudata")
                    intent.putExtra("haotudata", haotudata)
                } else if (extrasJson.has("url")) {
                    action = extrasJson.getString("url").takeUnless { TextUtils.isEmpty(it) }
                    intent.putExtra("intent", action)
                }
            }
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

    /**
     * Saves on every pause, so state is stored whenever the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        (mViewModel as MainViewModel).save()
    }


    private val myTouchListeners = ArrayList<MyTouchListener>()


    /**
     * 注册触摸事件监听
     *
     * @param listener
     */
    fun registerMyTouchListener(listener: MyTouchListener) {
        // Duplicates are allowed, and unregistering removes one occurrence.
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

}
