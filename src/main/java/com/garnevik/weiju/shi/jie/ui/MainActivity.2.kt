package com.garnevik.weiju.shi.jie.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.djx.core.act.DJXDramaDetailActivity
import com.garnevik.weiju.shi.jie.BuildConfig
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.dialog.RedBag1DialogWm
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.ui.invite.InviteNewActivity
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoDetailActivity
import com.garnevik.weiju.shi.jie.util.ClickUtil
import com.garnevik.weiju.shi.jie.util.FixCountDownTimer
import com.garnevik.weiju.shi.jie.util.bus.BusEvent
import com.garnevik.weiju.shi.jie.util.bus.event.AdCountEvent
import com.garnevik.weiju.shi.jie.util.bus.event.AdPalyEvent
import com.garnevik.weiju.shi.jie.util.bus.event.DeviceRegisterEvent
import com.garnevik.weiju.shi.jie.util.generateRandomNumberInRange
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.widget.DropViewConstraint
import com.garnevik.weiju.shi.jie.widget.QQStepView
import com.solrato.base.jputs.JPActivityUtil
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.umeng.analytics.MobclickAgent
import kotlin.random.Random

class MainActivity : BaseVMActivity<MainViewModel>() {
    companion object {
        @JvmField
        var rewardGift: Int = 0
        @JvmField
        var rewardGet: Int = 0
        @JvmField
        var redBagCount: Int = 0
        @JvmField
        var redBagTimes: Int = 0
        @JvmField
        var loadRedBag: Boolean = false
    }

    var TAG = "MainActivity"
    private val valueAnimatorNormal = ValueAnimator.ofFloat(0f, 4000f)
    var timer: FixCountDownTimer? =null

    fun switchover(color: Boolean) {
        if (color) {
            findViewById<LinearLayout>(R.id.ll_bot).setBackgroundColor(Color.BLACK)
        } else {
            findViewById<LinearLayout>(R.id.ll_bot).setBackgroundColor(Color.WHITE)
        }
    }

    @SuppressLint("SetTextI18n")
    fun beginRedBag() {
        // loadRedBag lives in the companion, so it outlasts this instance and blocks another start
        // until the dialog callback clears it.
        if (loadRedBag) return
        findViewById<QQStepView>(R.id.redBagView).setStepMax(4000)
        (findViewById<DropViewConstraint>(R.id.redBagLayout)).visibility =
            View.VISIBLE
        findViewById<TextView>(R.id.redBagCountTv).text  = "金币增长中"
        findViewById<TextView>(R.id.redBagTv).text = "0"
        mViewModel.getEstimateRewardCoin_2()
        valueAnimatorNormal.interpolator = LinearInterpolator()
        // Linear 0 to 4000 in 45 seconds is about 89 units per second, which matches
        // setStepMax(4000). The ring restarts without end.
        valueAnimatorNormal.duration = 45*1000L
        valueAnimatorNormal.repeatMode = ValueAnimator.RESTART
        valueAnimatorNormal.repeatCount = ValueAnimator.INFINITE
        // 添加值变化监听器
        valueAnimatorNormal.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            findViewById<QQStepView>(R.id.redBagView).setCurrentStep(value.toInt())
        }
        // This object is registered only through addUpdateListener, so the animator never calls
        // its start, end, cancel and repeat callbacks.
        valueAnimatorNormal.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener,
            Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                findViewById<QQStepView>(R.id.redBagView)?.setCurrentStep(value.toInt())
                // Past five bags the ring keeps moving, but neither label is updated.
                if (redBagCount>5)return
                // This is checked before the phase test, so once rewardGet plus rewardGift reach
                // 5000 the cap text wins for the whole cycle.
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
        // The flag is set only after start(), so an exception before this leaves it false and the
        // next call runs again.
        loadRedBag =true
    }
    var api: IWXAPI?=null

     fun initMobPush() {
         MobPush.getRegistrationId { registerId ->
             LogUtils.d(TAG, "getRegistrationId $registerId")
             // Forwards the MobPush registration id to the view model once the callback delivers
             // it.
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
                 // Only the trimmed path extra routes. A missing or unmatched path leaves the
                 // screen as is, and any exception while routing is swallowed.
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
    private fun initView() {
        BusEvent.getObservable().observe(this) {
            if (it is DeviceRegisterEvent) {
                mViewModel.riskAdPlatform(it.fid)
            }
        }
        BusEvent.getObservable().observe(this) {
            if (it is AdCountEvent) {
                // The risk check is sent only when the application holds a non-empty fid.
                // DeviceRegisterEvent carries its own fid instead.
                if (CkMyApplication.fid.length>0) {
                    mViewModel.riskAdPlatform(CkMyApplication.fid)
                }
            } else if (it is AdPalyEvent) {
                var activity = JPActivityUtil.getInstance().currentActivity()
                if (activity is VideoDetailActivity || activity is DJXDramaDetailActivity || WmConstans.SHOW_VIDEO) {
                    var property =generateRandomNumberInRange(WmConstans.adFrequencyConfigBean.cpMinInterval,WmConstans.adFrequencyConfigBean.cpMaxInterval)
                    // On video pages the interval is drawn again between cpMinInterval and
                    // cpMaxInterval on every event. An interstitial shows when adVideoTime is a
                    // positive multiple of that draw: with a draw of 30, times 30, 60 and 90
                    // match.
                    if (CkMyApplication.adVideoTime>0 && CkMyApplication.adVideoTime % property==0L) {
                        Log.d("bdd", "adPaly: 现在是视频播放页面"+ property + "s显示" + activity!!.javaClass.name)
                        showInterstitialEcpm(activity)
                    } else if (CkMyApplication.adVideoOldTime == 0L &&CkMyApplication.adVideoTime%5==0L) {
                        showInterstitialEcpm(activity)
                    }

                } else {
                    var property =generateRandomNumberInRange(WmConstans.adFrequencyConfigBean.cpMinInterval,WmConstans.adFrequencyConfigBean.cpMaxInterval)
                    // Off video pages the drawn interval only feeds the log. The gate is more than
                    // 35 since adVideoOldTime, so a gap of 36 passes and 35 does not.
                    if (CkMyApplication.adVideoOldTime>0 && CkMyApplication.adVideoTime-CkMyApplication.adVideoOldTime>35) {
                        Log.d("bdd", "adPaly: 现在是非视频播放页面"+ property + "s显示" + activity!!.javaClass.name)
                        showInterstitialEcpm(activity)
                    } else if (CkMyApplication.adVideoOldTime == 0L &&CkMyApplication.adVideoTime%5==0L) {
                        showInterstitialEcpm(activity)
                    }
                }
            }
        }
        toYz()
        win = CkMyApplication.win
        registerHomeLis()
        initMobPush()
        perisToCountDown()
        LogUtils.d(TAG, "MobPush ${CkMyApplication.first}")
        rv = findViewById(R.id.rv)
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
        // Tags the session as release or development in Umeng analytics.
        if (WmConstans.isRelease) {
            MobclickAgent.onEvent(this@MainActivity,"buyeruver")
        } else {
            MobclickAgent.onEvent(this@MainActivity,"devlop")
        }
        findViewById<LinearLayout>(R.id.ll_message)!!.setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            clickToMine()
        }

        findViewById<LinearLayout>(R.id.ll_mine)!!.setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            clickToGame()

        }
        findViewById<RelativeLayout>(R.id.redBagRl).setOnClickListener{
            // On the sixth bag a single 90-by-1000 timer is created lazily. Every tap while
            // redBagCount is 6 calls start on it again.
            if (redBagCount == 6) {
                if (timer == null)  timer = FixCountDownTimer(90,1000)
                timer!!.start(object : FixCountDownTimer.OnTimerCallBack{
                    override fun onTimerFinish() {

                    }
                })
            }

            RedBag1DialogWm(this@MainActivity, redBagTimes, rewardGet, rewardGift){
                // Clearing the flag first lets beginRedBag pass its guard and run again.
                loadRedBag =false
                findViewById< QQStepView>(R.id.redBagView).visibility =
                    View.GONE
                beginRedBag()
            }.show()
        }
        beginRedBag()
        // The share entry is visible only in debug builds, though its click handler is set in
        // every build.
        if (BuildConfig.DEBUG) findViewById<FrameLayout>(R.id.fl_share).visibility =
            View.VISIBLE
        else findViewById<FrameLayout>(R.id.fl_share).visibility =
            View.GONE
    }
    fun registerHomeLis() {
        val intentFilter =
            IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val SYSTEM_REASON = "reason"
                val reason: String? = intent!!.getStringExtra(SYSTEM_REASON)
                if (!TextUtils.isEmpty(reason)) {
                    // Only home and recent-apps presses count; other reasons for closing system
                    // dialogs are ignored.
                    if (reason == "homekey" || reason == "recentapps") {
                        //同时按住home或者长按
                        Log.d(TAG, "onReceive: 按下了主页键或者任务键")
                        // Both values of ISPRIV apply the same percentage test.
                        if (BuildConfig.ISPRIV) {
                            // nextInt(100) yields 0 to 99, so taskSwitchKpRate acts as a
                            // percentage. A rate of 30 shows the splash about 30 times in 100, 0
                            // never shows it, and 100 or more always does.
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
}
