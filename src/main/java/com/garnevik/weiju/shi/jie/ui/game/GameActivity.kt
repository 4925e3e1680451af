/*
 * Runs a game screen through MyGame and turns the game's ad events into server calls on
 * MainViewModel. MyGame.init takes two callbacks. The first receives ad info and sends a
 * box-reward request priced by ecpm, an ecpm report guarded by an MMKV flag, and a reward report.
 * The second shows a toast on successful initialization. WmConstans.SHOW_GAME is true from view
 * setup until onDestroy, so other code can tell whether this screen is alive.
 */
package com.garnevik.weiju.shi.jie.ui.game

import android.os.Bundle
import android.view.KeyEvent
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.showAdvertisement2
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.dorvonix.mygame.game.MyGame
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.tencent.mmkv.MMKV
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.HashMap
import java.util.UUID

class GameActivity : BaseVMActivity<MainViewModel>() {

    override fun setLayoutId(): Int {
        return R.layout.activity_game
    }

    override fun initVM(): MainViewModel {
        return getViewModel()
    }

    override fun initView(savedInstanceState: Bundle?) {

        WmConstans.SHOW_GAME = true

        MyGame.init(this, {
            // Falls back to 0.0 when the ad info, its jpatAdInfo or its ecpm is null, so
            // requestBoxReward always gets a number.
            var price = 0.0
            if (it?.jpatAdInfo?.ecpm != null) {
                price = it.jpatAdInfo.ecpm
            }
            requestBoxReward(price)
            // Sent only for a non-empty mediation ecpm string, and only while the MMKV boolean
            // AdType5 reads false; a missing key also reads false.
            it?.mediationAdEcpmInfo?.ecpm?.let { startPrice ->
                if (startPrice.isNotEmpty() && !MMKV.defaultMMKV().getBoolean("AdType5", false)) {
                    mViewModel.reportEcmp(5, startPrice, "AdType5")
                }
            }

            val param: MutableMap<String, Any> = mutableMapOf()
            param["adType"] = 5
            param["encEcpmInfo"] = "0"
            // The reward is only reported when the mediation ecpm is known
            if (it?.mediationAdEcpmInfo?.ecpm != null) {
                // Keeps only the text before the first dot, so "12.85" becomes "12"; a value with
                // no dot is kept whole.
                param["ecpm"] = it.mediationAdEcpmInfo.ecpm.split(".")[0]
                param["secretId"] = "0"
                param["usdChangeToRmbRate"] = "0"
                // Each report gets a fresh 32-character hex id, made by stripping the dashes from
                // a random UUID.
                param["uuid"] = UUID.randomUUID().toString().replace("-", "")
                param["adPlatform"] = "0"
                // Timestamp in epoch milliseconds, taken when the report is built.
                param["ts"] = System.currentTimeMillis()
                mViewModel.rewardAdReport(param)
            }
        }, { success ->
            if (success) {
                ToastUtils.showShort("游戏初始化成功")
            }
        })
    }

    /**
     * Packs checkApp=1 and the price as ecpm into a map and passes it to the view model's home
     * alert request.
     */
    private fun requestBoxReward(price: Double) {
        val map: MutableMap<String, Any> = HashMap()
        map["checkApp"] = 1
        map["ecpm"] = price

        mViewModel.getHomeAlert(map)
    }

    override fun startObserve() {
    }

    override fun initData() {}

    override fun initImmersionBar() {
        window.statusBarColor = resources.getColor(R.color.color000000)
    }

    /**
     * Back key presses return false without reaching super, so the superclass key handling never
     * sees them; all other keys pass through.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        WmConstans.SHOW_GAME = false
    }

    /**
     * Shows an ad via showAdvertisement2 unless CheckUtils.noAdReason(true) returns true. On
     * failure it toasts the error info, which reads "null" when adError or its errorInfo is null.
     * The show, reward and close overrides only call the superclass.
     */
    private fun showAdvert() {
        if (CheckUtils.noAdReason(true)) {
            return
        }
        showAdvertisement2(this, false, {

        }, object : JPResultCallBack() {

            override fun onFail(adError: JPAdError?) {
                super.onFail(adError)
                ToastUtils.showShort(adError?.errorInfo.toString())
            }

            override fun onAdShow(id: String?, JPatAdInfo: AtadInfoBean?) {
                super.onAdShow(id, JPatAdInfo)
            }


            override fun onReward(id: String?, yAtAdInfo: AtadInfoBean?, trans_id: String) {
                super.onReward(id, yAtAdInfo, trans_id)
            }

            override fun onAdClose(id: String?, yAtAdInfo: AtadInfoBean?) {
                super.onAdClose(id, yAtAdInfo)
            }
        })
    }
}
