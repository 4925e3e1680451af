package com.garnevik.weiju.shi.jie.ui

import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.garnevik.weiju.shi.jie.BuildConfig
import com.garnevik.weiju.shi.jie.app.Analytics
import com.garnevik.weiju.shi.jie.bean.hgBean.ShowBoxGuideHightMessageEvent
import com.garnevik.weiju.shi.jie.dialog.CkFloatDialogWm
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.receiver.HomeWatcher
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.ui.videoFragment.RedGroupFragment
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoFragment2
import com.garnevik.weiju.shi.jie.util.AppRomutils
import com.garnevik.weiju.shi.jie.util.showSplashAd
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.widget.DropViewConstraint
import com.dorvonix.mygame.game.MyGame
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.jputs.JPActivityUtil
import com.solrato.base.mode.AtadInfoBean
import com.tencent.mmkv.MMKV
import java.util.LinkedHashMap
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MainActivity : BaseVMActivity<MainViewModel>() {
    private var firstTime: Long = 0
    private var isHaveXfc = false
    var isShow = false
    private var isbz = false
    private var mHomeWatcher: HomeWatcher? = null
    private var manufacturer: String? = null
    private var videoFragment: Fragment? = null
    private var wmHomeFragment: Fragment? = null
    private var currentFragmentIndex = -1

    // Resets every bottom tab to its unselected look
    fun updateDefault() {
        findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_one).isSelected = false
        findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_two).isSelected = false
        findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_three).isSelected = false
        findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_four).isSelected = false
        findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_game).isSelected = false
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

    override fun initData() {
        SPUtils.getInstance().put("is_show_xv", false)
        if (JPSky.getYIsShow()) {
            LogUtils.e("initData2")
        }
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
                // LinkedHashMap keeps the keys in insertion order in the report.
                val map: MutableMap<String, Any> = LinkedHashMap()
                map["adType"] = 5
                map["encEcpmInfo"] = "0"
                bean?.mediationAdEcpmInfo?.ecpm?.let { ecpm ->
                    val list = ecpm.split(".")
                    map["ecpm"] = list[0]
                    requestBoxReward(list[0], "")
                    map["secretId"] = "0"
                    map["usdChangeToRmbRate"] = "0"
                    // A random UUID with the dashes removed is 32 hex characters.
                    map["uuid"] = UUID.randomUUID().toString().replace("-", "")
                    map["adPlatform"] = "0"
                    map["ts"] = System.currentTimeMillis()
                    mViewModel.rewardAdReport(map)
                }
            }, { })
        }
    }

    private fun setDefaultFragment() {
        // The fragment is created once and reused on later calls. currentFragmentIndex is set to 3
        // only when it is first created.
        if (wmHomeFragment == null) {
            wmHomeFragment = VideoFragment2()
            currentFragmentIndex = 3
        }
        // Every existing fragment is removed before the new one is added, so the container ends up
        // holding only this fragment.
        val fragments = supportFragmentManager
            .fragments
        if (fragments.size > 0) {
            for (fragment in fragments) {
                supportFragmentManager.beginTransaction().remove(fragment!!).commit()
            }
        }
        supportFragmentManager
            .beginTransaction()
            .add(com.luck.rs.R.id.fl_container, wmHomeFragment!!)
            .commit()
        val tvName = findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_one)
        tvName.setTextColor(tvName.resources.getColor(com.garnevik.weiju.shi.jie.R.color.text_color3))
        tvName.paint.isFakeBoldText = true
        val imageView = findViewById<ImageView>(com.garnevik.weiju.shi.jie.R.id.iv_one)
        imageView.setImageResource(com.garnevik.weiju.shi.jie.R.mipmap.home_icon_selected)
        val linearLayout = findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_one)
        linearLayout.isSelected = true
    }

    private fun setDefaultFragment2() {
        // The fragment is created once and reused on later calls. currentFragmentIndex is set to 3
        // only when it is first created.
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
            .add(com.luck.rs.R.id.fl_container, videoFragment!!)
            .commit()
        val tvName = findViewById<TextView>(com.garnevik.weiju.shi.jie.R.id.tv_two)
        tvName.setTextColor(tvName.resources.getColor(com.garnevik.weiju.shi.jie.R.color.text_color3))
        tvName.paint.isFakeBoldText = true
        val imageView = findViewById<ImageView>(com.garnevik.weiju.shi.jie.R.id.iv_two)
        imageView.setImageResource(com.garnevik.weiju.shi.jie.R.mipmap.video_fx)
        val linearLayout = findViewById<LinearLayout>(com.garnevik.weiju.shi.jie.R.id.ll_two)
        linearLayout.isSelected = true
    }

    override fun onBackPressed() {
        LogUtils.e("initData")
        val nowTime = System.currentTimeMillis()
        // Two presses within 2000 ms exit. The first press only shows the toast and records its
        // time. With firstTime at 0, the first press always lands here. Example: a press at 10000
        // sets firstTime; a press at 11500 is 1500 apart and finishes the activity, while one at
        // 12500 shows the toast again.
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

    override fun onDestroy() {
        super.onDestroy()
        // This assumes initData has already created mHomeWatcher. If it is still null, the !!
        // throws.
        mHomeWatcher!!.stopWatch()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: ShowBoxGuideHightMessageEvent) {
        (findViewById<View>(com.garnevik.weiju.shi.jie.R.id.redBagLayout) as DropViewConstraint).visibility = View.VISIBLE
        beginRedBag()
    }

    private var dialogWm: CkFloatDialogWm?= null
    override fun onResume() {
        super.onResume()
        Log.e("MainActivity", "---SHOW_GUIDE_TEMP-----" + sp.getInt("show_guide_TEMP"))
        // The highlight guide appears only when the stored step equals 3.
        if (sp.getInt("show_guide_TEMP") == 3) {
            showHighLight()
        }
        mViewModel.getUserAccount()
        if (!isbz) {
            // While the float dialog is showing, the rest of onResume is skipped, including the
            // is_show_xv check below.
            if (dialogWm != null && dialogWm!!.isShowing) return
            // The manufacturer is looked up once and cached for later resumes.
            if (TextUtils.isEmpty(manufacturer)) {
                manufacturer = DeviceUtils.getManufacturer()
            }
            // On vivo, isHaveXfc is set true without checking. Other manufacturers need
            // checkFloatPermission to pass.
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
        intoBlock: () -> Unit = {},
    ) {
        Log.e("wey", "into start screen ad")
        // The ad is attached to whatever activity is current, which may not be this one.
        val activity = JPActivityUtil.getInstance().currentActivity()
        val decorView = activity.findViewById<ViewGroup>(android.R.id.content) as FrameLayout
        //构建广告容器
        val container = FrameLayout(activity)
        // The tag lets this container be found again by its "splview" name.
        container.setTag("splview")
        // -1 is MATCH_PARENT, so the ad container fills the content view.
        container.layoutParams = FrameLayout.LayoutParams(-1,-1)
        decorView.addView(container)
        //请求开屏广告
        showSplashAd(JPActivityUtil.getInstance().currentActivity(), container, { intoBlock.invoke() }, { intoBlock.invoke() }, object : JPResultCallBack() {
            override fun onReward(adId: String?, yAtAdInfo: AtadInfoBean?, trans_id: String) {
                super.onReward(adId, yAtAdInfo, trans_id)
                yAtAdInfo?.let {
                    // The AdType1 ecpm is reported only when it is non-empty and its MMKV flag is
                    // still false.
                    if (!it.mediationAdEcpmInfo?.ecpm.isNullOrEmpty() && !MMKV.defaultMMKV().getBoolean("AdType1", false)) {
                        mViewModel.reportEcmp(1, it.mediationAdEcpmInfo?.ecpm ?: "", "AdType1")
                        Log.d(TAG, "reportEcmp AdType1 = ${it.mediationAdEcpmInfo?.ecpm}")
                    }
                }
            }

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

    private fun getHomeAlert() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        // The reward type and the done-task type are both "1" for this request.
        params["rewardType"] = "1"
        mViewModel.setDoneTaskType("1")
        mViewModel.getHomeAlert(params)
    }

    override fun initVM(): MainViewModel {
        return getViewModel()
    }
}
