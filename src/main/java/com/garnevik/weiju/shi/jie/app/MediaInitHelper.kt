/*
 * Holds process-wide flags for the content SDK and starts it. AppLog is initialized first, then
 * DPSdk is built from disableABTest and newUser and started asynchronously. When start reports
 * back, the result goes into isDPInited and a DPInitEvent carrying it is posted on Bus, so screens
 * can wait for the event or poll the flag. The setters for those two flags only matter if they are
 * called before initDp, because the builder reads them once.
 */
package com.garnevik.weiju.shi.jie.app

import android.app.Application
import android.util.Log
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.util.bus.Bus
import com.garnevik.weiju.shi.jie.util.bus.event.DPInitEvent

object MediaInitHelper {

    const val TAG = "AdSDKHelper"
    @JvmField
    var isTeenMode: Boolean = false

    fun isDPInited(): Boolean {
        return isDPInited
    }

    fun setDPInited(isDPInited: Boolean) {
        this.isDPInited = isDPInited
    }

    /**
     * Stays false until the DPSdk.start callback sets it. setDPInited lets other code overwrite
     * it.
     */
    private var isDPInited = false

    fun getDisableABTest(): Boolean {
        return disableABTest
    }

    fun setDisableABTest(disableABTest: Boolean) {
        this.disableABTest = disableABTest
    }

    private var disableABTest = false

    fun getNewUser(): Boolean {
        return newUser
    }

    fun setNewUser(newUser: Boolean) {
        this.newUser = newUser
    }

    private var newUser = false

    fun getDramaFreeSet(): Int {
        return dramaFreeSet
    }

    fun setDramaFreeSet(dramaFreeSet: Int) {
        this.dramaFreeSet = dramaFreeSet
    }

    /**
     * Both drama set values start at -1. This object only stores them and never reads them itself.
     */
    private var dramaFreeSet = -1

    fun getDramaLockSet(): Int {
        return dramaLockSet
    }

    fun setDramaLockSet(dramaLockSet: Int) {
        this.dramaLockSet = dramaLockSet
    }

    private var dramaLockSet = -1


    /**
     * Any exception thrown synchronously inside initDp is caught and printed, so startup
     * continues. A failure reported later by the start callback shows up as isSuccess false
     * instead.
     */
    fun init(application: Application) {
        try {
            initDp(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun initDp(application: Application) {
        val config = InitConfig("APP_ID_PLACEHOLDER", application.getString(R.string.app_name))
        AppLog.init(application, config)
        val builder =
            DPSdkConfig.Builder()
                .debug(false)
                .disableABTest(MediaInitHelper.disableABTest)
                .newUser(MediaInitHelper.newUser)
        // The luck config receives the application but has its features switched off with
        // enableLuck(false).
        val config1 = DPSdkConfig.LuckConfig().application(application).enableLuck(false)
        builder.luckConfig(config1)
        val config2 = builder.build()
        DPSdk.init(application, "微剧世界/SDK_Setting_5626024.json", config2)
        DPSdk.start { isSuccess, msg ->
            isDPInited = isSuccess
            Log.e(TAG, "init result=$isSuccess, msg=$msg")
            Bus.getInstance().sendEvent(DPInitEvent(isSuccess))
        }
    }

}
