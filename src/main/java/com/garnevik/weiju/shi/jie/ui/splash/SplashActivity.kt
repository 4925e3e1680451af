/*
 * Drives the launch screen: it plays a Lottie intro, handles the privacy agreement and login
 * choice, then shows a splash ad and hands off to MainActivity. Control runs from initView, which
 * starts a token check or guest login once the agreement is stored, through the animation's end
 * listener into loadSplashAd. loadSplashAd waits for the device fingerprint and OAID, fetches
 * remote config, and then either shows the ad through adSplash or falls back to checkOaid. The
 * SplashViewModel LiveData observed in startObserve chain into each other, so saving a login token
 * leads to a validity check and then to home, the intro or the agreement dialog. The fields
 * showAd, index, isClickLogin and isStartValidObserve are shared between these callbacks and
 * decide which path opens home, and openHome is the exit that finishes the activity.
 */
package com.garnevik.weiju.shi.jie.ui.splash

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.imageview.ShapeableImageView
import com.garnevik.weiju.shi.jie.BuildConfig
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.bean.MessageEvent
import com.garnevik.weiju.shi.jie.config.CkAppConfig
import com.garnevik.weiju.shi.jie.dialog.AgreementDialog
import com.garnevik.weiju.shi.jie.dialog.NoNetworkDialog
import com.garnevik.weiju.shi.jie.ext.bindWx
import com.garnevik.weiju.shi.jie.ext.click
import com.garnevik.weiju.shi.jie.ext.initTextProtocol
import com.garnevik.weiju.shi.jie.ext.setControlShow
import com.garnevik.weiju.shi.jie.ext.singleClickListener
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.FixCountDownTimer
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.util.showSplashAd
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.vm.SplashViewModel
import com.garnevik.weiju.shi.jie.vm.base.applicationViewModels
import com.garnevik.weiju.shi.jie.widget.ProgressSeekBar
import com.seldemex.luck.LuckHelper
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.ext.getAllConfig
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.LuckTypeId
import com.tencent.mmkv.MMKV

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplashActivity : BaseVMActivity<SplashViewModel>() {



    /**
     * The agreement radio button toggles this while no agreement is stored, and intoLogin sets it
     * to true. When it is true, initView and the click handler show the unselected icon.
     */
    private var isWxLogin: Boolean = false
    /**
     * Read from the launching intent. When it is true, an empty or invalid token goes straight to
     * the login controls instead of the agreement dialog.
     */
    private var isQuitLogin: Boolean = false
    private var isChecked: Boolean = false
    var TAG = "SplashActivity"
    override fun setLayoutId(): Int {
        return R.layout.activity_splash_wm
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Once IS_FIRST_LAUNCHER has been stored as false, show_guide_TEMP is written. With no
        // stored value, the default true skips this.
        if (!sp.getBoolean("IS_FIRST_LAUNCHER",true)){
            sp.put("show_guide_TEMP",88)
        }
        Log.e("yk", "splash initView" +sp.getBoolean(""))
        // The timestamp is written only while the stored value is still the default 0, so later
        // launches keep the first one.
        if(sp.getLong("first_splash_time", 0)==0L){
            sp.put("first_splash_time",System.currentTimeMillis())
        }

        // Restores a saved Uid into JPSky before this screen's config and ad calls run.
        if (!MmkvUtil.getString("Uid").isNullOrEmpty()){
            JPSky.setUid(MmkvUtil.getString("Uid"))
        }

        findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.splash_lottie).setAnimation(
            "微剧世界/lottie_splash/data.json"
        )

        // Wx mode shows the login block. Guest mode hides both the login text button and the
        // block.
        if (BuildConfig.LoginWx) {
            //微信登录
            setControlShow(true,findViewById<ConstraintLayout>(R.id.cstl_login_btn))
        } else {
            //游客登录
            setControlShow(false,findViewById<TextView>(R.id.tv_btn_login))
            setControlShow(false,findViewById<ConstraintLayout>(R.id.cstl_login_btn))
        }
        isQuitLogin = intent.getBooleanExtra("isQuitLogin", false)
        setListener()
        getAgreementList()

        // Login work starts here only when the agreement was already saved; otherwise it waits for
        // AgreementDialog.onAgree or the login button. The isValid observer ignores this
        // checkToken result because isStartValidObserve is still false, but checkOaid later reads
        // isValid.value directly.
        if (CkAppConfig.isAgree()) {
            if (BuildConfig.LoginWx) {//微信登陆
                mViewModel.checkToken()
            } else {//游客登陆
                mViewModel.loginByToken()
            }
        }

        // Unless isWxLogin was already set by this point, it is still false here, so the radio
        // starts selected.
        if(isWxLogin){
            findViewById<ImageView>(R.id.ic_dialog_choose_btn).setImageResource(R.mipmap.ic_radio_unselect)
        }else{
           findViewById<ImageView>(R.id.ic_dialog_choose_btn).setImageResource(R.mipmap.ic_radio_selected)
        }
    }

    /**
     * Fake percentage for the ProgressSeekBar. Timer ticks advance it, and it is truncated to Int
     * for display.
     */
    private var progress:Float = 0.0f
   private var timer: FixCountDownTimer? = null
    /**
     * Tab index forwarded to MainActivity. It stays 0 until next() copies the launching intent's
     * "index" extra.
     */
    private var index: Int = 0
    /**
     * adSplash callbacks set this when an ad loads, shows or rewards. The 25-second fallback opens
     * home only while it is still false.
     */
    private var showAd:Boolean = false
    /**
     * Runs each time the intro animation ends. Without both fingerprint and OAID it replays the
     * animation, whose end listener calls this method again, so it keeps retrying until both ids
     * exist.
     */
    fun loadSplashAd() {
        if (JPSky.getFingerprint().isNullOrEmpty() || JPSky.getOaid().isNullOrEmpty()) {
            findViewById<ProgressSeekBar>(R.id.electric_fan_view).setVisibility(View.GONE)
            startScreenLottie()
        } else {
            findViewById<ProgressSeekBar>(R.id.electric_fan_view).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.electric_fan_viewTv).setVisibility(View.VISIBLE)
            timer = FixCountDownTimer(200,35L)
            timer?.start(object : FixCountDownTimer.OnTimerCallBack {
                override fun onStart() {

                }

                override fun onTick(millisUntilFinished: Int) {
                    // Steps by 1 up to 50 and by 0.5 after that. Ticks 1 to 51 bring it to 51,
                    // because at exactly 50 the check is false. Then 98 half steps reach 100, 149
                    // ticks in all, and nothing here caps the value at 100.
                    if (progress > 50) {
                        progress = progress + 0.5f
                    } else {
                        progress = progress + 1
                    }
                    findViewById<ProgressSeekBar>(R.id.electric_fan_view).setProgress(progress.toInt())
                    LogUtils.d(TAG, "loadSplashAd progress=" + progress.toString())
                }

                override fun onFinish() {

                }
            })
            // Runs once remote config arrives. With getYIsShow true the splash ad decides when
            // home opens; otherwise checkOaid chooses between home, login or replaying the intro.
            // getAllConfigFinish then preloads further ads only when getYIsShow is true.
            getAllConfig {
                if (JPSky.getYIsShow()){
                    adSplash {
                        openHome(index)
                    }
                }else{
                    checkOaid()
                }
                getAllConfigFinish()
            }

            // This fallback is independent of the ad callbacks and not tied to the activity
            // lifecycle. openHome's isFinishing check keeps it from starting MainActivity a second
            // time.
            CoroutineScope(Dispatchers.Main).launch {

                try {
                    //25 秒后仍未展示广告则直接进入首页
                    delay(25000)
                    if (!showAd) {
                        openHome(index)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private val mHandler = Handler()

    private fun setListener() {
        //开屏动画监听事件
        findViewById<LottieAnimationView>(R.id.splash_lottie).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                setControlShow(false,findViewById<ShapeableImageView>(R.id.img_logo))
                Log.d("bdd","onAnimationStart: 11")
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setControlShow(false,findViewById<LottieAnimationView>(R.id.splash_lottie))
                if (MmkvUtil.getString("Uid")==null){
                    setControlShow(true,findViewById<TextView>(R.id.tv_btn_login)) //添加一个登录按钮
                }else{
                    setControlShow(false, findViewById<TextView>(R.id.tv_btn_login)) // 已经登录则无需添加
                }
                setControlShow(true,findViewById<ShapeableImageView>(R.id.img_logo))
                findViewById<TextView>(R.id.appName).text = resources.getString(R.string.app_name)
                loadSplashAd()
                Log.e("wey","广告初始化 开始开屏广告-----"+JPSky.getYIsShow())
            }
        })
        // While the agreement is stored, the icon just stays selected. Otherwise each tap flips
        // isWxLogin and the icon, and isWxLogin true means unselected.
        findViewById<ImageView>(R.id.ic_dialog_choose_btn).click { view ->
            isAgreePrivacy({
                view.setImageResource(R.mipmap.ic_radio_selected)
            }, {
                if (isWxLogin) {
                    isWxLogin = false
                    view.setImageResource(R.mipmap.ic_radio_selected)
                } else {
                    isWxLogin = true
                    view.setImageResource(R.mipmap.ic_radio_unselect)
                }
            })
        }
        // Without a stored agreement, a tap counts as agreeing: it saves it, initializes the
        // third-party SDKs and calls checkAndRequestPermission2 after config loads. With the
        // agreement, it starts Wx binding and sets isClickLogin, so the next valid token opens
        // home directly instead of replaying the intro.
        findViewById<TextView>(R.id.tv_btn_login).singleClickListener(2000L) {
            if (!CkAppConfig.isAgree()){
                CkAppConfig.saveAgreement(true)
                (CkMyApplication.CONTEXT as CkMyApplication).initThridSdk()
                getAllConfig {
                    checkAndRequestPermission2()
                }
            }else{
                bindWx(this@SplashActivity)
                isClickLogin = true
            }
        }
    }

    private var isClickLogin = false

    /**
     * Shows the loading overlay and spins its image one full turn per 1000 ms without end. The
     * animator is kept in a field so dismissLoading can cancel it.
     */
    private fun showLoading() {

        findViewById<ConstraintLayout>(R.id.loadingLayout).visibility = View.VISIBLE
        findViewById<ShapeableImageView>(R.id.loading).setImageResource(R.mipmap.rc_web_loading)

        animator = ObjectAnimator.ofFloat(findViewById<ShapeableImageView>(R.id.loading), "rotation", 0f, 360f).apply {

            duration = 1000

            repeatCount = ValueAnimator.INFINITE

            interpolator = LinearInterpolator()
        }

        animator?.start()

    }

    /**
     * Called from openHome. The ?. call skips cancel when showLoading never created the animator.
     */
    private fun dismissLoading() {

        findViewById<ConstraintLayout>(R.id.loadingLayout).visibility = View.GONE

        animator?.cancel()

    }

    private var animator: ObjectAnimator? = null

    /**
     * 检测 oaid 是否已经初始化好
     * */
    fun checkOaid() {

        // Same id requirement as loadSplashAd. Replaying the intro leads back to loadSplashAd
        // through the end listener.
        if (JPSky.getFingerprint().isNullOrEmpty() || JPSky.getOaid().isNullOrEmpty()) {
            startScreenLottie()
        } else {
            if (BuildConfig.LoginWx){ //微信登陆模式
                //已审核
                if (mViewModel.isValid.value==true){
                    next()
                    openHome(index)
                }else {
                    //未审核，跳转登陆界面
                    setControlShow(false,findViewById<FrameLayout>(R.id.fl_container))
                    setControlShow(false,findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.splash_lottie))
                    intoLogin(true)
                }
            }else{ //游客登陆
                // In guest mode, home opens here only with a stored token. Without one this branch
                // does nothing, and the 25-second fallback started in loadSplashAd still applies.
                var localToken: String? = MmkvUtil.getString("token")
                if (!localToken.isNullOrEmpty()){
                    next()
                    openHome(index)
                }
            }

        }
    }

    private fun isAgreePrivacy(agreeBlock:()->Unit,unAgreeBlock:()->Unit){

        if (CkAppConfig.isAgree()) {
            agreeBlock()
        }else{
            unAgreeBlock()
        }
    }

    /**
     * Makes the intro visible and plays it. Callers are the agreement path, a valid token without
     * a login tap, and missing device ids, and each run ends in the listener from setListener.
     */
    private fun startScreenLottie() {
        Log.e("wey","广告初始化 startScreenLottie"+CkAppConfig.isAgree())
        findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.splash_lottie).apply {
            setControlShow(true,findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.splash_lottie))
            playAnimation()
        }

    }
    /**
     * Gate for the isValid observer. It stays false until isTokenValid runs, so the checkToken
     * started from initView is ignored there.
     */
    private var isStartValidObserve = false
    private fun setLottieGone() {
        findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.splash_lottie).apply {

            setControlShow(false,findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.splash_lottie))

        }

    }
    /**
     * Reached when the token is empty or invalid. Users who quit go straight to the login
     * controls; others must accept AgreementDialog, and declining closes the activity.
     */
    private fun startGuildDialog() {

        if (isQuitLogin) {
            setLottieGone()
            intoLogin(false)
        }else{

            setControlShow(false,findViewById<ConstraintLayout>(R.id.cstl_login_btn))

            AgreementDialog(this, object : AgreementDialog.AgreementCallBack {
                override fun onAgree() {

                    // The agreement and SDK setup come before the intro plays, because its end
                    // starts loadSplashAd. Guest mode also starts token login here, since initView
                    // skipped it without an agreement.
                    CkAppConfig.saveAgreement(true)
                    (CkMyApplication.CONTEXT as CkMyApplication).initThridSdk()
                    startScreenLottie()
                    if (!BuildConfig.LoginWx) {
                        mViewModel.loginByToken()
                    }

                }

                override fun onDelay() {

                    finish()
                }
            }).show()

        }


    }

    /**
     * Runs getAgreementList1 on the main dispatcher in a coroutine not bound to the activity.
     * initView calls it whatever the agreement state.
     */
    private fun getAgreementList() {
        CoroutineScope(Dispatchers.Main).launch {
            getAgreementList1()
        }
    }


    /**
     * intoBlock is the continuation to home. The skip branch, both showSplashAd lambdas and the
     * load timeout all call it.
     */
    fun adSplash(intoBlock:()->Unit) {
        //启动页下发
        Log.e("wey", "into start screen ad")
       // Defaults to 1, so the ad shows unless a value of 0 or less is stored. The value read is
       // written back unchanged.
       val  openAppKpCnt = SPUtils.getInstance().getInt("openAppKpCnt", 1)
        if (openAppKpCnt <= 0) {
            intoBlock()
            return
        }
        SPUtils.getInstance().put("openAppKpCnt", openAppKpCnt)
        showSplashAd(
            context = this,
            container = findViewById<FrameLayout>(R.id.fl_container),
            { intoBlock() },
            { intoBlock() },
            jpResultCallBack = object : JPResultCallBack() {

                override fun onAdLoadTimeout() {
                    super.onAdLoadTimeout()
                    intoBlock()
                }

                // Load success and show both hide the progress bar and set showAd, which keeps the
                // 25-second fallback from opening home.
                override fun onAdLoadSuccess(luckId: String?) {
                    super.onAdLoadSuccess(luckId)
                    if (findViewById<ProgressSeekBar>(R.id.electric_fan_view).visibility!=View.GONE){
                        findViewById<ProgressSeekBar>(R.id.electric_fan_view).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.electric_fan_viewTv).setVisibility(View.GONE)
                    }
                    showAd = true

                }

                override fun onAdShow(luckId: String?, atAdInfo: AtadInfoBean?) {
                    super.onAdShow(luckId, atAdInfo)
                    if (findViewById<ProgressSeekBar>(R.id.electric_fan_view).visibility!=View.GONE){
                        findViewById<ProgressSeekBar>(R.id.electric_fan_view).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.electric_fan_viewTv).setVisibility(View.GONE)
                    }
                    showAd = true
                }

                override fun onAdClose(luckId: String?, yAtAdInfo: AtadInfoBean?) {
                    super.onAdClose(luckId, yAtAdInfo)
                }

                override fun onReward(
                    luckId: String?,
                    yAtAdInfo: AtadInfoBean?,
                    trans_id: String
                ) {
                    super.onReward(luckId, yAtAdInfo, trans_id)
                    // Sends the eCPM through reportEcmp only when it is non-empty and the MMKV
                    // flag AdType1 is not true.
                    if (yAtAdInfo != null) {
                        yAtAdInfo.getMediationAdEcpmInfo()?.getEcpm()
                            ?.let {

                                if (it.isNotEmpty() && !MMKV.defaultMMKV()
                                        .getBoolean("AdType1", false)
                                ) {
                                    mainViewModel.reportEcmp(1, it, "AdType1")
                                    Log.d(TAG, "reportEcmp AdType1 = $it")
                                }
                            }
                    }
                    // Builds the reward report. ecpm keeps only the part before the first dot, so
                    // "12.80" becomes "12", and uuid is a random UUID without dashes, 32 hex
                    // characters. The report is sent only when eCPM info is present.
                    val map = mutableMapOf<String, Any>()
                    map["adType"] = 5
                    map["encEcpmInfo"] = "0"
                    if (yAtAdInfo != null) {
                        yAtAdInfo.getMediationAdEcpmInfo()?.getEcpm()
                            ?.let {
                                map["ecpm"] = it.split(".")[0]
                                map["secretId"] = "0"
                                map[""] = "0"
                                map["uuid"] =
                                    UUID.randomUUID().toString().replace("-", "")
                                map["adPlatform"] = "0"
                                map["ts"] = System.currentTimeMillis()
                                mainViewModel.rewardAdReport(map)
                            }
                    }
                    showAd = true
                }

            })

    }

    /**
     * The parameter shadows the field: the field is always set to true, while the parameter alone
     * decides the protocol text. With getYIsShow and a true argument, the protocol stays hidden.
     * Otherwise the stored agreement is cleared and the protocol text is shown.
     */
    private fun intoLogin(isWxLogin: Boolean) {
        checkAndRequestPermission2()
        Log.e("wey","into Login and isWxLogin:" + isWxLogin )
        this.isWxLogin = true
        initTextProtocol(this,findViewById<TextView>(R.id.tv_read_protocol))
        setControlShow(true,findViewById<ConstraintLayout>(R.id.cstl_login_btn))
        if (MmkvUtil.getString("Uid")==null){
            setControlShow(true,findViewById<TextView>(R.id.tv_btn_login)) //添加一个登录按钮
        }else{
            setControlShow(false, findViewById<TextView>(R.id.tv_btn_login)) // 已经登录则无需添加
        }
        findViewById<TextView>(R.id.tv_btn_login).text = resources.getString(R.string.wx_login)
        if (JPSky.getYIsShow() && isWxLogin) {
            setControlShow(false,findViewById<TextView>(R.id.tv_read_protocol))
        } else {
            CkAppConfig.saveAgreement(false)
            setControlShow(true,findViewById<TextView>(R.id.tv_read_protocol))
        }

    }


    /**
     * Must run before openHome whenever the intent's tab index should be forwarded. directOpenHome
     * and checkOaid pair the two calls.
     */
    private fun next() {
        index = intent.getIntExtra("index", 0)
    }
    /**
     * Passes number plus one to isDeviceIdCoroutine on the main dispatcher, so 0 becomes 1.
     */
    fun isDeviceId(
        number:Int,
        deviceIdBlock:() -> Unit = {}) {
        var count = number
        count++
        CoroutineScope(Dispatchers.Main).launch {
            isDeviceIdCoroutine(
                count,
                this@SplashActivity,
                blockBoolean = deviceIdBlock
            )
        }

    }

    /**
     * Preloads one insert ad and three native ads, only when getYIsShow is true. toMap keys the
     * pairs by luckId, so pairs with equal ids, including the empty fallback when a position is
     * not found, collapse into the last one, leaving one to four entries.
     */
    fun getAllConfigFinish(){
        if (JPSky.getYIsShow()){

            val allAdList = listOf(
                (JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.luckId ?: "") to LuckTypeId.INSERT,
                (JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.luckId ?: "") to LuckTypeId.NATIVE,
                (JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.luckId ?: "") to LuckTypeId.NATIVE,
                (JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))?.luckId ?: "") to LuckTypeId.NATIVE
            )
            LuckHelper.preloadAd(this,
                allAdList = allAdList.toMap().toMutableMap(),object :JPResultCallBack(){
                    override fun onReward(
                        luckId: String?,
                        yAtAdInfo: AtadInfoBean?,
                        trans_id: String
                    ) {
                    }
                })}

    }

    /**
     * Path for a valid token after the login button was tapped. getAllConfigFinish still runs
     * after openHome has called finish().
     */
    private fun directOpenHome() {
        next()
        openHome(index)
        getAllConfigFinish()
    }

    private fun openHome(index: Int) {
        // Ad close, the 25 s fallback and the token check can all arrive here: home opens once.
        if (isFinishing) return
        dismissLoading()
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tag", "splash")
        intent.putExtra("index", index)
        intent.putExtra("fromTag", 1)//1-开屏页
        // usedays comes from the login result of the active mode, and is 0 while that result is
        // null.
        if(BuildConfig.LoginWx){
            intent.putExtra("usedays",mViewModel.loginBean.value?.useDays?:0)
        }else{
            intent.putExtra("usedays",mViewModel.loginTokenBean.value?.useDays?:0)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun initVM(): SplashViewModel = getViewModel()

    /**
     * The observers form a chain: loginBean or loginTokenBean stores the Uid and token; setting
     * token triggers isTokenExistAndCheck, which starts checkToken; isValid then picks home, the
     * intro or the agreement dialog.
     */
    override fun startObserve() {

        mViewModel.apply {
            token.observe(this@SplashActivity) {
                MmkvUtil.set("token", it)
                Log.e("wey","into token observe and token is:" + it )
                Log.e("wey","token: " + (MmkvUtil.getString("token") ?:""))
                // The !! throws if the ViewModel posts a null token. An empty string leads to the
                // agreement dialog.
                isTokenExistAndCheck(it!!)
            }
            loginBean.observe(this@SplashActivity) {
                // A missing token shows the server message in a toast. Otherwise assigning
                // token.value triggers the token observer above.
                if (!it.token.isNullOrEmpty()) {
                    MmkvUtil.set("token", it.token)
                    MmkvUtil.set("Uid", it.Uid)
                    JPSky.setUid(it.Uid)
                    token.value = it.token
                } else {
                    ToastUtils.showShort(loginBean.value?.msg)
                }
            }
            loginTokenBean.observe(this@SplashActivity) {
                Log.e("wey","into loginTokenBean observe and loginTokenBean is:" + it )
                Log.e("wey","into loginTokenBean token is:" + it.token )
                MmkvUtil.set("Uid", it.Uid)
                JPSky.setUid(it.Uid)
                MmkvUtil.set("token", it.token)
            }
            isValid.observe(this@SplashActivity) {
                Log.e("wey", "isValid: $it")
                if (isStartValidObserve) {
                    sp.put("is_valid",it)
                    if (it == true) {
                        Log.e("wey", "token is valid")
                        // A valid token replays the intro unless the login button was tapped, in
                        // which case home opens at once. A null value takes neither branch.
                        if (!isClickLogin) startScreenLottie() else {
                            directOpenHome()
                        }

                    } else if (it == false) {
                        Log.e("wey", " token is not valid")
                        startGuildDialog()
                    }
                }
            }
            riskDeviceData.observe(this@SplashActivity) {
                Log.e("wey", "riskDeviceData: $it")
                if (it){
                    getAllConfigFinish()
                }else{
                    // When the value is false, a NoNetworkDialog is shown with an empty load
                    // listener, and nothing here moves the flow on.
                    NoNetworkDialog(this@SplashActivity, "").apply {
                        setOnLoadListener(NoNetworkDialog.OnLoadListener { })
                    }.show()

                }
            }
        }

        //微信登录回调
        mainViewModel.apply {
            wxCode.observe(this@SplashActivity) {
                //判断是否须赋值
                val source = MmkvUtil.getString("wx_code_source") ?: ""
                // Only a code marked by the Wx entry screen is used. The marker is cleared first,
                // so a repeated emission does not log in twice.
                if (source == "wx_entry_activity") {
                    MmkvUtil.set("wx_code_source", "")
                    val inviteCode =findViewById<EditText>(R.id.edit_invite_code).text
                    mViewModel.loginByWx(it, inviteCode.toString().trim())
                }
            }
        }

    }

    private fun isTokenExistAndCheck(token: String) {
        if (token.length == 0) {
            Log.e("wey", " token is not exist")
            startGuildDialog()
        }else{
            Log.e("wey", " token is exist ")
            isTokenValid()
        }

    }

    private fun isTokenValid() {
        isStartValidObserve = true
        mViewModel.checkToken()
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Clears pending messages on the main-looper handler and stops the intro if it is still
     * playing.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        if (findViewById<LottieAnimationView>(R.id.splash_lottie).isAnimating) {
            findViewById<LottieAnimationView>(R.id.splash_lottie).cancelAnimation()
        }
    }

    private val mainViewModel: MainViewModel by applicationViewModels { ViewModelProvider.NewInstanceFactory() }

    /**
     * Runs on the main thread. A success event binds using the event code plus the device id, and
     * the id is left out if DeviceUtils throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        LogUtils.e("EVENT_WX_LOGIN_SUCCESS1")
        when (messageEvent.event) {
            "event_wx_login_success" -> {
                ToastUtils.showShort("绑定成功")
                val map = mutableMapOf<String, Any>()
                try {
                    map["wxUnionid"] = "" + DeviceUtils.getUniqueDeviceId()
                } catch (e: java.lang.Exception) {
                }
                map["code"] = messageEvent.code ?: ""
                mainViewModel.getWeChatBind(map)
            }
            "event_wx_login_fail" -> {
                ToastUtils.showShort("绑定失败")
            }
        }
    }

    /**
     * Back is consumed, so it cannot close the splash screen. Other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    val ss = arrayOf(Manifest.permission.READ_PHONE_STATE)
    val ss2 = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    val ss3 = arrayOf(
        Manifest.permission.WRITE_SETTINGS,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private var premissDia: PermissionDialog? = null
    private fun checkAndRequestPermission2(){
    }
}
