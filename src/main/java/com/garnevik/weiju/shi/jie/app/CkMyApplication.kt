/*
 * Starts the app process and watches its activities. onCreate clears two stored init flags.
 * initConfig then sets the global CONTEXT and gives WebView a per-process data directory. It
 * returns early in any process whose name differs from PROCESSNAME, so Koin, MMKV, the
 * notification, the lifecycle callbacks and the Room database start only in the main process.
 * Third-party setup in initThridSdk is guarded by the is_init_thirdsdk flag and may start adPaly,
 * a main-thread coroutine that ticks once a second and posts ad events. The lifecycle callbacks
 * finish some screens based on their class names.
 */
package com.garnevik.weiju.shi.jie.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast

import androidx.multidex.MultiDex
import androidx.room.Room

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.valdanix.logwritelibrary.LogWriteManager
import com.valdanix.logwritelibrary.inter.OnLogWriteTimeFinishListener
import com.valdanix.logwritelibrary.model.TagLogModel
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.api.WmSmartRefreshHeadrHelper
import com.garnevik.weiju.shi.jie.bean.RefresShowXNAdEvent
import com.garnevik.weiju.shi.jie.config.CkAppConfig
import com.garnevik.weiju.shi.jie.db.MyDatabase
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.service.WmFrontNotify
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.ChannelUtil
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.util.bus.Bus
import com.garnevik.weiju.shi.jie.util.bus.event.AdPalyEvent
import com.garnevik.weiju.shi.jie.util.bus.event.DeviceRegisterEvent
import com.garnevik.weiju.shi.jie.util.generateRandomNumberInRange
import com.garnevik.weiju.shi.jie.view.roundview.CustomLoadMoreView
import com.dorvonix.mygame.MyPalyGame
import com.dorvonix.mygame.game.GameStatus
import com.solrato.base.JPSky
import com.solrato.base.core.data.AttributionData
import com.solrato.base.core.data.DeviceRegisterData
import com.solrato.base.data.JPLuck
import com.solrato.base.ext.XCallback
import com.solrato.base.jputs.JPActivityUtil
import com.solrato.base.mode.JPConfigs
import com.tencent.mmkv.MMKV

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.DefaultAutoAdaptStrategy
import me.jessyan.autosize.onAdaptListener
import me.weishu.reflection.Reflection

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class CkMyApplication:Application(), Application.ActivityLifecycleCallbacks,
    OnLogWriteTimeFinishListener{

    /**
     * Process-wide state shared with other classes: reading CONTEXT throws until initConfig
     * assigns it, iid and fid stay empty until the registration callback in initJLConfig fills
     * them, and adVideoTime counts the seconds elapsed in adPaly's loop.
     */
    companion object {
        /*全局Context*/
        var CONTEXT: Context by Delegates.notNull()
        var iid=""
        var fid=""
        //获取广告帧统计
        var adVideoTime = 0L
        /*获取的广告展示时间标记*/
        var adVideoOldTime = 0L
    }

    override fun onCreate() {
        super.onCreate()
        // Both flags are cleared on every process start, so initThridSdk treats this launch as not
        // yet initialised even if an earlier launch set them.
        sp.put("is_init_dst", false)
        sp.put("is_init_thirdsdk", false)
        // In a secondary process initConfig returns early, but the game, AutoSize and log-writer
        // setup below still run there.
        initConfig()

        MyPalyGame.init(this)
        Log.d("bdd","SHA1: "+ApkSignature.getApkSHA1(this));
        AutoSize.initCompatMultiProcess(this)
        // Screens are scaled against a 360 x 640 dp design; setExcludeFontScale is called twice
        // and the later false is the value left set, so the system font scale still applies.
        AutoSizeConfig.getInstance().setDesignWidthInDp(360).setDesignHeightInDp(640)
            .setAutoAdaptStrategy(DefaultAutoAdaptStrategy()).setExcludeFontScale(true)
            .setCustomFragment(true)
            .setExcludeFontScale(false).setOnAdaptListener(object : onAdaptListener {
                override fun onAdaptAfter(target: Any, activity: Activity) {}
                override fun onAdaptBefore(target: Any, activity: Activity) {}
            })
        // Logs are collected for 30 seconds, after which onLogWriteTimeFinish on this object is
        // called.
        LogWriteManager.Builder()
            .setApplication(this) //设置application
            .setDebug(false) //设置是否debug
            .setOnLogWriteTimeFinishListener(this) //设置执行时间流程完成后，监听
            .setDuration(30) //设置时长，单位为秒
            .build()

    }


    /**
     * Order matters: CONTEXT is set before Reflection.unseal and before anything reads the
     * companion, and the WebView suffix is set before the process check because it must be in
     * place before any WebView is created in that process.
     */
    fun initConfig() {

        // The native library is loaded in every process, before the main-process check.
        System.loadLibrary("msaoaidsec")
        CONTEXT=applicationContext

        Reflection.unseal(CONTEXT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(this)
            // From Android P on, processes of one app may not share a WebView data directory, so
            // each non-main process gets its own suffix; processName!! throws if reading
            // /proc/self/cmdline failed.
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName!!)
            }
        }
        // Everything below runs only in the process named PROCESSNAME; a process whose name adds a
        // ':' suffix to it returns here.
        if (!TextUtils.equals(PROCESSNAME, getProcessName(this))) {
            return
        }

        /*
        * 初始化koin
        * */
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@CkMyApplication)
            modules(appModule)
        }


        //配置默认的加载更多Footer
        LoadMoreModuleConfig.defLoadMoreView = CustomLoadMoreView()
        //初始化mmkv
        MMKV.initialize(this);

        Log.e("yk","splash initConfig"+CkAppConfig.isAgree)
        // Third-party SDKs start here only if agreement is already recorded; initThridSdk is
        // public, so it can also be called later once the user agrees.
        if(CkAppConfig.isAgree){
            initThridSdk()
        }

        //通知
        WmFrontNotify.showNotification(this)
        // Registered only in the main process, so the callbacks below never fire for activities of
        // other processes.
        registerActivityLifecycleCallbacks(this)
        //初始化 smartrefresh
        WmSmartRefreshHeadrHelper.setDefaultRrfresh()
        //初始化 room
        initDb()

    }
    /**
     * Expected main-process name, compared with the /proc name in initConfig; as an instance
     * property it is set before onCreate runs.
     */
    val PROCESSNAME ="com.garnevik.weiju.shi.jie"

    /**
     * Room database, null until initDb runs, and it stays null in every non-main process.
     */
    var db: MyDatabase? = null
        private set

    private fun initADSDK(callback: () -> Unit){
        AdSDKHelper.init(this, "YOUR_AD_APP_ID", callback)
    }
     /**
      * Called from the ad SDK's init callback in initThridSdk, and only when the current process
      * name equals the package name.
      */
     fun initDP(){
        MediaInitHelper.init(this)

    }
    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes from secondary dex files can be loaded by everything
        // onCreate starts.
        MultiDex.install(base)
    }
    /**
     * Builds the JPConfigs and starts JPSky; the channel from ChannelUtil is both stored under
     * dst_chl and passed as the app channel, and results come back through the XCallback.
     */
    private fun initJLConfig(){
        MmkvUtil.set("dst_chl", ChannelUtil.getChannel(this))
        var config = JPConfigs(this, "YOUR_JP_APP_ID")
        config!!.setAppPackage(this.getPackageName())
        config!!.setAppName("微剧世界")
        config!!.setAppVersion(AppUtils.getAppVersionName())
        config!!.setAppChannel(ChannelUtil.getChannel(this))
        config!!.setEnv(1)
        config!!.setSmKey("YOUR_SM_KEY")
        config!!.setLogDebug(true)
        config!!.setBuglyAppId("YOUR_BUGLY_APP_ID")
        JPSky.init(config, object : XCallback {
            override fun successful(registerId: DeviceRegisterData) {
                LogUtils.e("registerId： " + registerId.toString())
                LogUtils.e("OAID： " + JPSky.getOaid())
                LogUtils.e("ADID： " + JPSky.getAdPlan())
                LogUtils.e("渠道ID： " + JPSky.getCnl())
                LogUtils.e("SourceID： " + JPSky.getAppSource())
                LogUtils.e("指纹ID： " + JPSky.getFingerprint())
                LogUtils.e("注册ID： " + JPSky.getRegisterId())
                LogUtils.e("APP版本： " + JPSky.getVersion())
                LogUtils.e("归因id： " + JPSky.getAdXId())
                LogUtils.e("SDK版本： " + JPSky.getSDK_Version(applicationContext))
                // The ids are copied into the companion and WmConstans before the Bus event is
                // sent, so DeviceRegisterEvent subscribers already see iid and fid set.
                JPSky.setUserId(registerId.getFid())
                iid=registerId.getIid()
                fid=registerId.getFid()
                WmConstans.SHOW_WZ=JPSky.getChannelState();
                Bus.getInstance()
                    .sendEvent(DeviceRegisterEvent(registerId.fid,registerId.iid))
                Log.d("bdd1", "1successful: "+JPLuck.switch_().getChannelSwitchStatus())
                Log.d("bdd1", "2successful: "+JPLuck.switch_().getAbnormalDeviceFiltering())
                Log.d("bdd1", "3successful: "+JPLuck.switch_().getProtocolStatus())
                Log.d("bdd1", "4successful: "+JPLuck.switch_().getInstallStatus())
                Log.d("bdd1", "5successful: "+JPLuck.switch_().getHasTagApp())
                Log.d("bdd1", "6successful: "+JPLuck.switch_().getHasTagDesktop())
                Log.d("bdd1", "7successful: "+JPLuck.switch_().getNoTagApp())
                Log.d("bdd1", "8successful: "+JPLuck.switch_().getNoTagDesktop())
                Log.d("bdd1", "9successful: "+JPLuck.switch_().getHasTagIcon())
                Log.d("bdd1", "10successful: "+JPLuck.switch_().getHasTagInstall())
                Log.d("bdd1", "11successful: "+JPLuck.switch_().getNoTagIcon())
                Log.d("bdd1", "12successful: "+JPLuck.switch_().getNoTagInstall())
                Log.d("bdd1", "13successful: "+JPLuck.switch_().getHasTagDeviceMag())
                Log.d("bdd1", "14successful: "+JPLuck.switch_().getNoTagDeviceMag())
                Log.d("bdd1", "15successful: "+JPLuck.switch_().getPayChannel())
                var hasTagWallpaper=JPLuck.switch_().getHasTagWallpaper()
                // Only a value of exactly 1 turns the wallpaper flag on; 0 or any other value
                // turns it off.
                WmConstans.hasTagWallpaper=hasTagWallpaper == 1
                Log.d("bdd1", "16successful: "+hasTagWallpaper)
                Log.d("bdd1", "17successful: "+JPLuck.switch_().getNoTagWallpaper())
                Log.d("bdd1", "18successful: "+JPLuck.switch_().getChannelSwitch())
                Log.d("bdd1", "19successful: "+JPLuck.switch_().getChannelSwitchConfig())

            }

            override fun error(error: String) {
                // A failed start is only shown to the user, and iid and fid keep whatever values
                // they held before.
                ToastUtils.showLong("启动失败" + error)

            }

            override fun onAttribution(attributionData: AttributionData) {

            }

        })

    }
    /**
     * Reads the first line of /proc/self/cmdline; arguments there end in NUL bytes, which trim
     * removes because NUL sorts below ' ', so "app\0" becomes "app". An empty file makes readLine
     * return null, trim then throws, and the catch returns null.
     */
    private fun getProcessName(cxt: Context): String? {
        try {
            var read = BufferedReader(FileReader(File("/proc/self/cmdline")))
            var processName = read.use { it.readLine() }
            return processName.trim { it <= ' ' }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Created on the main thread together with the application, so it posts to the main looper;
     * toast1 queues on it and onActivityPaused clears it.
     */
    var mHandler = Handler()

    //记录toast
    private var toast: Toast? = null
    /**
     * Shows a custom centred toast and shows the same Toast again after 3 s and after 6 s; pausing
     * an ad screen cancels both delayed shows and the toast.
     */
    fun toast1() {
        val mView = LayoutInflater.from(applicationContext).inflate(R.layout.toast_layout_wm, null)
        val tvToast = mView.findViewById<View>(R.id.tv_toast) as TextView
        tvToast.text = "正在运行中，请勿退出"
        toast = Toast(applicationContext!!)
        toast!!.setGravity(Gravity.CENTER, 0, 0)
        toast!!.duration = Toast.LENGTH_SHORT
        toast!!.setView(mView)
        toast!!.show()
        mHandler.postDelayed({ toast?.show() }, 3000)
        mHandler.postDelayed({ toast?.show() }, 6000)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }




    /**
     * Two independent checks by class name: one for ad SDK screens, one for the six ZS screens.
     */
    override fun onActivityPaused(activity: Activity) {
        //如果在加速页开启以下广告 则关闭加速动画
        if (activity.javaClass.name.contains("com.qq.e") || activity.javaClass.name.contains("com.bytedance.sdk.openadsdk")|| activity.javaClass.name.contains("com.kwad.sdk")){
            // Passing null removes every pending callback and message on mHandler, including
            // toast1's delayed shows.
            mHandler.removeCallbacksAndMessages(null)
            if(toast!=null){
                toast!!.cancel()
            }
        }
        //强制单一界面（多界面只会在前台展示一个，其余均会不可视）
        if (activity.javaClass.name.contains("ZSDeepClearActivity") ||
            activity.javaClass.name.contains("ZSBatteryOptActivity") ||
            activity.javaClass.name.contains("ZSPhoneCoolingActivity") ||
            activity.javaClass.name.contains("ZSSafeSpeedActivity") ||
            activity.javaClass.name.contains("ZSNetSpeedActivity") ||
            activity.javaClass.name.contains("ZSPhoneSpeedActivity")){
            // When one of the six ZS screens pauses, the top activity of the current task is read.
            // The paused screen is finished unless that top activity is a ZS screen, an ad screen
            // or the one-pixel screen. For example, leaving ZSDeepClearActivity for MainActivity
            // finishes it, but opening an ad over it keeps it.
            val mActivityManager: ActivityManager = CONTEXT.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            if (mActivityManager.getRunningTasks(1)==null||mActivityManager.getRunningTasks(1).size==0){
                return
            }
            val componentInfo: ComponentName = mActivityManager.getRunningTasks(1)[0].topActivity!!
            val activityName: String = componentInfo.className
            if  (!activityName.contains("ZSDeepClearActivity") &&
                !activityName.contains("ZSBatteryOptActivity") &&
                !activityName.contains("ZSPhoneCoolingActivity") &&
                !activityName.contains("ZSPhoneSpeedActivity") &&
                !activityName.contains("ZSNetSpeedActivity") &&
                !activityName.contains("ZSSafeSpeedActivity") &&
                !activityName.contains("com.qq.e") &&
                !activityName.contains("com.bytedance.sdk.openadsdk") &&
                !activityName.contains("com.kwad.sdk") &&
                !activityName.contains("com.lazycat.monetization.activity.OnePixelActivity")
            ){
                activity.finish()
            }
        }

    }




    private var mAttachBaseContext = false

    /**
     * Every resumed activity is added to JPActivityUtil, which is what lets the FinishActivity
     * check below find MainActivity.
     */
    override fun onActivityResumed(activity: Activity) {
        Log.d("NameAAA",activity.javaClass.name)
        //        存储activity
        JPActivityUtil.getInstance().addActivity(activity)
        setDstActivityStk(activity)
        val className = activity.javaClass.name
        if (className.contains("com.kwad.sdk")) {

        }
        if (className.contains("com.qq.e")) {

        }
        try {
            // FinishActivity is kept only when MainActivity is registered and runs in the same
            // task; otherwise it is finished. Any exception here is swallowed, so a resume cannot
            // crash at this point.
            if (activity.javaClass.name
                    .contains("com.garnevik.weiju.shi.jie.ui.home.FinishActivity")
            ) {
                val mainActivity =
                    JPActivityUtil.getInstance().getActivity(
                        MainActivity::class.java
                    )
                if (mainActivity != null) {
                    if (mainActivity.taskId != activity.taskId) {
                        activity.finish()
                    }
                } else {
                    activity.finish()
                }
            }
        } catch (e: java.lang.Exception) {
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) {
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    private fun setDstActivityStk(activity: Activity) {
        val className = activity.javaClass.name
        if (className.contains("com.kwad.sdk")) {

        }
        if (className.contains("com.qq.e")) {
        }
        if (className.contains("com.bytedance.sdk")) {

        }
    }


    /**
     * The flag is set before any SDK starts, so a second call returns at once even if a later step
     * throws; JPSky.getYIsShow is read only after initJLConfig has started JPSky.
     */
    fun initThridSdk(){
        Log.e("yk","splash initThridSdk"+sp.getBoolean("is_init_thirdsdk"))
        if(sp.getBoolean("is_init_thirdsdk")){
            return
        }
        sp.put("is_init_thirdsdk", true)
        initJLConfig()
        // The process name comes from ActivityManager here; the ad SDK callback uses the
        // comparison to call initDP only in the package's own process.
        val currentProcessName = getCurrentProcessName()
        val areEqual = applicationContext.getPackageName() == currentProcessName
        SdkHelper.init(CONTEXT)
        initADSDK {
            if (areEqual) {
                initDP();
            }
        }
        if(JPSky.getYIsShow()){
            adPaly()
        }
    }

    /**
     * Each pass waits one second, increments adVideoTime, then draws a fresh random interval. With
     * a draw of 5 and adVideoTime 10, 10 % 5 == 0 posts RefresShowXNAdEvent. Because the interval
     * is drawn again every second, a post happens whenever the count is a multiple of that
     * second's draw. The Job is not kept, so the loop in practice ends when noAdReason(false)
     * returns true.
     */
    fun adPaly(){
        GlobalScope.launch(Dispatchers.Main) {// 初始化 main 协程

            while (true){
                // 每隔1秒检查一次
                if (isActive){
                    delay(1000)
                    adVideoTime++
                    Log.d("bdd","adPaly: adLoadCheck:"+CheckUtils.noAdReason(false)+", WmConstans.SHOW_SPLASHAD:"+WmConstans.SHOW_SPLASHAD+", SHOW_ADVERTISEMENT:"+WmConstans.SHOW_ADVERTISEMENT+", SHOW_Interstitial:"+WmConstans.SHOW_Interstitial )
                }else{
                    break
                }
                if (CheckUtils.noAdReason(false)){
                    break
                }
                val adPlayDelay = generateRandomNumberInRange(
                    WmConstans.adFrequencyConfigBean.xxlMinInterval,
                    WmConstans.adFrequencyConfigBean.xxlMaxInterval
                );

                if (adVideoTime>0&& adVideoTime!!%adPlayDelay==0L){
                    EventBus.getDefault().post(RefresShowXNAdEvent())
                }

                // AdPalyEvent is sent on a pass only when no splash ad, other advertisement, game
                // or new-user dialog is showing and SHOW_Interstitial is at most 1.
                if (!WmConstans.SHOW_SPLASHAD&&!WmConstans.SHOW_ADVERTISEMENT&&!GameStatus.gamePlay&& !WmConstans.SHOW_NEWPEOPLEDIALOG&&WmConstans.SHOW_Interstitial <=1){
                    Bus.getInstance().sendEvent(AdPalyEvent())
                }
            }

        }
    }

    private fun initAdSDKAndAlive() {
        Log.e("wey", "start init ad sdk")
    }

    /**
     * 获取进程号对应的进程名
     *
     * @return 进程名
     */
    private fun getCurrentProcessName(): String {
        // Scans the running processes for this pid and returns "" if none matches; the
        // package-name comparison in initThridSdk is then false.
        val pid = android.os.Process.myPid()
        val mActivityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName = ""
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName
            }
        }
        return processName
    }

    private fun initDb(){
        // Builds the database named myapp_db; Room opens the file only on first use, so this step
        // does no disk work here.
        db = Room.databaseBuilder(
            applicationContext,
            MyDatabase::class.java, "myapp_db"
        )
            .build();

    }

    /**
     * Called by LogWriteManager when the 30-second window set in onCreate ends.
     */
    override fun onLogWriteTimeFinish(txtPath: String, list: List<TagLogModel>) {
    }
}
