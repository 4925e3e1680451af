package com.garnevik.weiju.shi.jie.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.HfbfOauthConfigData
import com.garnevik.weiju.shi.jie.callback.GetResponseListener
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.ui.makemoney.WithdrawActivity
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.garnevik.weiju.shi.jie.ui.videoFragment.RedGroupFragment
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoFragment2
import com.garnevik.weiju.shi.jie.util.RiskCheckUtils
import com.garnevik.weiju.shi.jie.util.ks.KSSdkInitUtil
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.widget.GuideBtnDialog
import com.garnevik.weiju.shi.jie.widget.ImageCommonDialog
import com.dorvonix.mygame.game.GameHomeFragment
import com.dorvonix.mygame.game.IGameHomeFragment
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

class MainActivity : BaseVMActivity<MainViewModel>() {

    companion object {
        /**
         * Exposed as a plain static field so Java callers read and write it directly; it holds the
         * last public IP fetched by checkRisk.
         */
        @JvmField
        var commonIp: String = "127.0.0.1"
    }

    private var videoFragment: Fragment? = null

    /*** 首页fragment */
    private var wmHomeFragment: Fragment? = null

    private var gameFragment: Fragment? = null

    /*** 我的fragment */
    private var wmMineFragment: Fragment? = null

    /**
     * 当前的Fragment 页面
     */
    private var currentFragmentIndex: Int = -1
    private var mKsContentPage: KsContentPage? = null
    private var mMoneyConfirmDialog: ImageCommonDialog? = null
    var guideBtnDialog: GuideBtnDialog? = null
    private var api: IWXAPI? = null
    private lateinit var handler: Handler

    private fun initContentPage() {
        val scene: KsScene = KSSdkInitUtil.createKSSceneBuilder(90009005L).build()
        mKsContentPage = KSSdkInitUtil.getLoadManager().loadContentPage(scene)
    }

    fun bindWx(data: HfbfOauthConfigData?) {
        // A null config does nothing: no loading view and no WeChat call.
        data?.let { item ->
            if (api == null) {
                api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
            }
            getLoading().show()
            val api = api!!
            if (!api.isWXAppInstalled) {
                Toast.makeText(
                    this@MainActivity,
                    getString(R.string.no_wx_client),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val miniProgram = WXLaunchMiniProgram.Req()
                miniProgram.userName = item.ghId
                // Path and query are joined with "?", e.g. path "pages/a" and query "x=1" give
                // "pages/a?x=1".
                miniProgram.path = item.path + "?" + item.query
                // Opens the released build of the mini program.
                miniProgram.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE
                api.sendReq(miniProgram)
            }
        }
    }

    fun checkRisk() {
        RiskCheckUtils.getPublicIp(this, object : GetResponseListener {
            override fun getResponse(data: String) {
                commonIp = data
                RiskCheckUtils.RLRisk(this@MainActivity)
            }

            // When the first public IP lookup fails, the fallback is tried; if it fails too,
            // commonIp keeps its previous value and RLRisk is not run.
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
        getMViewModel().getMainUpdate()
    }

    fun latestannouncement() {
        getMViewModel().getAnnouncementdate_2()
    }

    fun checkPermission() {
        if (!XXPermissions.isGranted(
                this@MainActivity,
                Permission.Group.STORAGE
            )
        ) {
            // Runs only while the storage permission group is not granted.
            task(0)
        }
    }

    fun checkAd() {
        getMViewModel().adLoadCheck()
    }

    private fun clickToVideo() {
        val ll_four = findViewById<LinearLayout>(R.id.ll_two)
        // Tapping the tab that is already selected returns early, so no transaction is built and
        // nothing is logged twice.
        if (ll_four.isSelected) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // All fragments are hidden and every tab reset before this tab is marked, so exactly one
        // tab shows as selected.
        hideFragment(transaction)
        updateDefault()
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            //修改为true，状态栏字体和图标颜色是深色的；修改为false，字体和图标颜色是白色的。
            .statusBarDarkFont(true)   //默认为false
            .init()
        currentFragmentIndex = 2

        // Each tab fragment is created once and then only shown or hidden, so its state survives
        // tab switches.
        videoFragment?.let {
            transaction.show(it)
        } ?: run {
            val videoFragment = RedGroupFragment()
            this.videoFragment = videoFragment
            transaction.add(com.luck.rs.R.id.fl_container, videoFragment)
        }
        // Only this tab sets a white window background.
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        findViewById<TextView>(R.id.tv_two).setTextColor(
            resources.getColor(
                R.color.text_color3
            )
        )
        findViewById<TextView>(R.id.tv_two).getPaint().setFakeBoldText(true)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.video_fx)
        findViewById<LinearLayout>(R.id.ll_two).isSelected = true
        // The commit comes last so the hide, show and add above apply together.
        transaction.commit()
    }

    private fun clickToHome() {
        val ll_one = findViewById<LinearLayout>(R.id.ll_one)
        if (ll_one.isSelected) {
            return
        }

        // Checks ads before switching; the video tab skips this call.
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
            transaction.add(com.luck.rs.R.id.fl_container, homeFragment)
        }
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.text_color3))
        findViewById<TextView>(R.id.tv_one).getPaint().setFakeBoldText(true)
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.home_icon_selected)
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true
        transaction.commit()
    }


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
            transaction.add(com.luck.rs.R.id.fl_container, mineFragment)
        }
        findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(R.color.text_color3))
        findViewById<TextView>(R.id.tv_four).getPaint().setFakeBoldText(true)
        findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.mine_icon_selected)
        findViewById<LinearLayout>(R.id.ll_four).isSelected = true
        transaction.commit()
    }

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
            transaction.add(com.luck.rs.R.id.fl_container, gameFragment)
        }
        findViewById<TextView>(R.id.tv_game).setTextColor(resources.getColor(R.color.text_color3))
        findViewById<TextView>(R.id.tv_game).getPaint().setFakeBoldText(true)
        findViewById<ImageView>(R.id.iv_game).setImageResource(R.mipmap.game_selected)
        findViewById<LinearLayout>(R.id.ll_game).isSelected = true
        transaction.commit()
    }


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
            // An outside touch never closes it; only the know button or the visible close button
            // does.
            mMoneyConfirmDialog?.setCanceledOnTouchOutside(false)
            if(!mMoneyConfirmDialog!!.isShowing){
                setClickEvent("box_click")
                mMoneyConfirmDialog!!.show()
                // The value 7 is the only one that posts message 1 to the handler after 500 ms;
                // showGuideDoubleGetDialog stores 8, so once the guide has been shown, later box
                // dialogs no longer post it.
                val isShowGuid = sp.getInt("show_guide_TEMP")
                if (isShowGuid == 7) {
                    handler.sendEmptyMessageDelayed(1, 500)
                }
            }
            // The listener is attached after show() but still fires on every later dismissal,
            // including the one made by the know button.
            mMoneyConfirmDialog!!.setOnDismissListener {
                MobclickAgent.onEvent(this@MainActivity, "box-close-play")
            }
        }
    }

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
        // Neither a back press nor a touch outside closes this dialog; only the know button does,
        // and it also dismisses the box dialog before calling showAdert.
        guideBtnDialog?.setCanceledOnTouchOutside(false)
        guideBtnDialog?.setCancelable(false)
        if (!guideBtnDialog!!.isShowing) {
            guideBtnDialog?.show()
            // Storing 8 moves the guide past the state 7 that showMostMoneyDialog checks, so this
            // step does not repeat from there.
            sp.put("show_guide_TEMP",8)
        }

    }
}
