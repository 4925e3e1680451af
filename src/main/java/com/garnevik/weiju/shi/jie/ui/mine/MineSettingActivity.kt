/*
 * Settings screen that asks the view model for update info on start and, when the reported version
 * is above the installed version code, opens an update dialog. It binds two checkboxes to the push
 * and message switches held by WmAC. When JPSky allows, it shows an ad through CkMineFragment, and
 * it shows it again on each RefresShowXNAdEvent. EventBus registration in initView is undone in
 * onDestroy. Logout clears the stored token and validity flag, then opens SplashActivity in a new
 * task.
 */
package com.garnevik.weiju.shi.jie.ui.mine

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.RefresShowXNAdEvent
import com.garnevik.weiju.shi.jie.dialog.WmNewVersionDialog
import com.garnevik.weiju.shi.jie.gg.WmAC
import com.garnevik.weiju.shi.jie.ui.CheckAppActivity
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.ui.splash.SplashActivity
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.vm.MineViewModel
import com.garnevik.weiju.shi.jie.widget.AlertChoiceDialog
import com.garnevik.weiju.shi.jie.widget.FeedbackDialog
import com.solrato.base.JPSky
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MineSettingActivity : BaseVMActivity<MineViewModel>() {
    private var versionDialogWm: WmNewVersionDialog? = null

    var mFeedbackDialog //意见反馈
            : FeedbackDialog? = null
    private var TAG: String = "MineSettingActivity"
    override fun initVM(): MineViewModel {
        return getViewModel()
    }

    override fun initData() {
        // The result does not come back here; it arrives through getData(), which startObserve
        // watches.
        mViewModel.getMainUpdate()
    }

    override fun startObserve() {
        mViewModel.apply {
            // A newer version opens the update dialog; otherwise the user is told this one is current.
            getData().observe(this@MineSettingActivity) {
                // A missing appVersion counts as 0, so with no version info the toast branch runs.
                // For example, installed code 12 against server 13 opens the dialog, while 12
                // against 12 shows the toast.
                if (AppUtils.getAppVersionCode() < (it.appVersion ?: 0)) {
                    // appVersion cannot be null here, because a null compares as 0 and no
                    // installed version code is below 0. A null content or apkUrl becomes an empty
                    // string, and the dialog is forced only when force is exactly true.
                    versionDialogWm = WmNewVersionDialog(
                        this@MineSettingActivity, it.appVersion!!.toString(), it.content ?: "", it.apkUrl ?: "", it.force == true
                    )
                    versionDialogWm!!.show()
                } else {
                    ToastUtils.showShort("您已是最新版本")
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        var rlTopM: RelativeLayout = findViewById(R.id.rl_pro_top)
        StatusBarUtil.setMargin(this, rlTopM)
        StatusBarUtil.darkMode(this)

        EventBus.getDefault().register(this)
        // The stored state is set before the listener is attached, so loading it does not write it
        // back through setPush.
        findViewById<CheckBox>(R.id.cb_switch).isChecked = WmAC.getInstance().push
        findViewById<CheckBox>(R.id.cb_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            WmAC.getInstance().setPush(isChecked)
        }

        // Same order as the push switch (state first, then listener), but this one writes the
        // messageSwitch property directly.
        findViewById<CheckBox>(R.id.switch_message_notification).apply {
            isChecked = WmAC.getInstance().messageSwitch
            setOnCheckedChangeListener { buttonView, isChecked ->
                WmAC.getInstance().messageSwitch = isChecked
            }
        }

        //显示广告
        if (JPSky.getYIsShow()) {
            val flAd = findViewById<FrameLayout>(R.id.fl_ad_container)
            // The ad is placed here only if JPSky.getYIsShow() is true at creation; onEvent fills
            // the same container without that check.
            CkMineFragment.showAd(viewGroup = flAd)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.rl_quit).setOnClickListener {
            showBackDialog()
        }
        // Returning true consumes the long press, so no click is delivered after it.
        findViewById<TextView>(R.id.debugTv).setOnLongClickListener {
            startActivity(Intent(this, CheckAppActivity::class.java))
            return@setOnLongClickListener true
        }
        // This row opens the feedback dialog; the update check runs only once, from initData.
        findViewById<RelativeLayout>(R.id.rl_version).setOnClickListener {
            showFeedbackDialog()
        }
    }

    /**
     * A new feedback dialog is built on every call, so the isShowing check always tests the
     * instance just created.
     */
    private fun showFeedbackDialog() {
        mFeedbackDialog = FeedbackDialog.Builder(this)
            .create()
        mFeedbackDialog?.setCanceledOnTouchOutside(false)
        if (!mFeedbackDialog!!.isShowing) {
            mFeedbackDialog!!.show()
        }
    }

    var mAlertChoiceDialog: AlertChoiceDialog? = null
    /**
     * This confirmation dialog is built once and cached, then reused on later taps; the isShowing
     * check stops a repeat tap from showing it twice.
     */
    private fun showBackDialog() {
        if (mAlertChoiceDialog == null) {
            mAlertChoiceDialog = AlertChoiceDialog.Builder(this, this)
                .setTitle("温馨提示")
                .setMessage("确定要退出当前账号吗？？")
                .setCloseBtnVisible(false)
                .setNegativeButton("取消") { view ->
                    mAlertChoiceDialog?.dismiss()
                }
                .setPositiveButton("确认") { view ->
                    MmkvUtil.set("token", "")
                    // Clearing the token and setting is_valid to false both happen before
                    // SplashActivity is launched with isQuitLogin set to true.
                    SPUtils.getInstance().put("is_valid", false)
                    // FLAG_ACTIVITY_NEW_TASK is needed because the launch may start from a
                    // non-activity context.
                    ActivityUtils.startActivity(
                        Intent(
                            this,
                            SplashActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("isQuitLogin", true)
                    )

                }
                .create()
            mAlertChoiceDialog?.setCanceledOnTouchOutside(false)
        }
        if (!mAlertChoiceDialog!!.isShowing) {
            mAlertChoiceDialog!!.show()
        }
    }

    /**
     * Runs on the main thread because it touches views; each event adds the ad to the same
     * container again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefresShowXNAdEvent) {
        val flAd = findViewById<FrameLayout>(R.id.fl_ad_container)
        CkMineFragment.showAd(viewGroup = flAd)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check turns this into a no-op if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_mine_setting
}
