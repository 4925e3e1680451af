/*
 * Shows diagnostic values for this install, each in its own TextView: the channel, a fixed source
 * label, the stored token, the JPSky fingerprint, register id, OAID and user id, the stored risk
 * level, and an ad-loading state. Every field gets the same long-press handler, which passes the
 * view and its current text to SystemUtils.showCopyPopupWindow. initView reads all values once, so
 * they do not change while the screen stays open. initData only wires the back button.
 */
package com.garnevik.weiju.shi.jie.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.ChannelUtil
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.util.SystemUtils
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.solrato.base.JPSky
import com.tencent.mmkv.MMKV

import org.koin.androidx.viewmodel.ext.android.getViewModel

class CheckUserActivity : BaseVMActivity<MainViewModel>() {
    private val TAG = "CheckAppActivity"

    override fun initVM(): MainViewModel {
        return getViewModel(clazz = MainViewModel::class)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val titleLayout = findViewById<ConstraintLayout>(R.id.titleLayout)
        StatusBarUtil.setPaddingSmart(this, titleLayout)
        findViewById<TextView>(R.id.channelTv).text = ChannelUtil.getChannel(this)
        findViewById<TextView>(R.id.channelTv).setOnLongClickListener {
            // The text is read from the view at press time rather than captured earlier. The cast
            // holds because this handler is only attached to TextViews, and returning true
            // consumes the press.
            SystemUtils.showCopyPopupWindow(it.context,it,(it as TextView).text.toString())
            true
        }
        // This source label is a literal; it is not read from any store.
        findViewById<TextView>(R.id.appSourceTv).text = "gxjh_wjsj"
        findViewById<TextView>(R.id.appSourceTv).setOnLongClickListener {
            SystemUtils.showCopyPopupWindow(it.context,it,(it as TextView).text.toString())
            true
        }
        // The token shown is the one MmkvUtil holds under the key "token".
        findViewById<TextView>(R.id.userTokenTv).text = MmkvUtil.getString("token")
        findViewById<TextView>(R.id.userTokenTv).setOnLongClickListener {
            SystemUtils.showCopyPopupWindow(it.context,it,(it as TextView).text.toString())
            true
        }
        findViewById<TextView>(R.id.fingerprintTv).text = JPSky.getFingerprint()
        findViewById<TextView>(R.id.fingerprintTv).setOnLongClickListener {
            SystemUtils.showCopyPopupWindow(it.context,it,(it as TextView).text.toString())
            true
        }
        findViewById<TextView>(R.id.fidTv).text = JPSky.getRegisterId()
        findViewById<TextView>(R.id.fidTv).setOnLongClickListener {
            SystemUtils.showCopyPopupWindow(it.context,it,(it as TextView).text.toString())
            true
        }
        findViewById<TextView>(R.id.oaidTv).text = JPSky.getOaid()
        findViewById<TextView>(R.id.oaidTv).setOnLongClickListener {
            SystemUtils.showCopyPopupWindow(it.context,it,(it as TextView).text.toString())
            true
        }
        findViewById<TextView>(R.id.userIdTv).text = JPSky.getUserId()
        findViewById<TextView>(R.id.userIdTv).setOnLongClickListener {
            SystemUtils.showCopyPopupWindow(it.context,it,(it as TextView).text.toString())
            true
        }
        // The risk level is read from the default MMKV instance under "RiskLevel", and 0 is shown
        // when nothing is stored there. The concatenation turns the Int into text for the
        // TextView.
        findViewById<TextView>(R.id.riskLevelTv).text = "" + MMKV.defaultMMKV().getInt("RiskLevel", 0)
        findViewById<TextView>(R.id.riskLevelTv).setOnLongClickListener {
            SystemUtils.showCopyPopupWindow(it.context,it,(it as TextView).text.toString())
            true
        }

        // MainActivity.adLoadCheck picks the label. A value of 1 shows "no longer refresh", 2
        // shows "risk device", and any other value, for example 0 or 3, falls through to "continue
        // fetching".
        if (MainActivity.adLoadCheck == 1) {
            findViewById<TextView>(R.id.adShowTv).text = "不再刷新"
        }else if (MainActivity.adLoadCheck == 2){
            findViewById<TextView>(R.id.adShowTv).text = "风险设备"
        }else{
            findViewById<TextView>(R.id.adShowTv).text = "继续获取"
        }

        findViewById<TextView>(R.id.adShowTv).setOnLongClickListener {
            SystemUtils.showCopyPopupWindow(it.context,it,(it as TextView).text.toString())
            true
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_check_user_layout
    }

    /**
     * Only the back button is wired here, and it closes the screen with finish.
     */
    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

    }


    override fun startObserve() {

    }
}
