package com.solrato.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import com.solrato.base.core.data.DeviceRegisterData
import com.solrato.base.core.id.OAIDGetter
import com.solrato.base.data.JPConfig
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.ext.XCallback
import com.solrato.base.jputs.JPMmkvUtils
import com.solrato.base.mode.JPConfigs
import com.solrato.base.mode.XBean

/**
 * Entry of the JP base SDK: keeps the configuration, the device ids (made once, kept in MMKV) and the
 * switches of the shipped ad settings.
 */
object JPSky {
    private const val SDK_VERSION = "1.0.0"
    private var advertiseId = ""

    @JvmStatic
    fun init(config: JPConfigs, callback: XCallback) {
        JPConfig.config = config
        CoreSDK.app = config.application
        // OAIDGetter looks for its MSA cert under this folder of the assets.
        JPMmkvUtils.put("app_name", config.appName)
        // The switches and positions come with the registration, from the shipped ad settings.
        JPDetailHelper.load()
        try {
            OAIDGetter.getId(object : IdCallback {
                override fun onId(id: String, type: IdType) {
                    Handler(Looper.getMainLooper()).post {
                        callback.successful(DeviceRegisterData(getRegisterId(), JPConfig.deviceId("jp_iid")))
                    }
                }
            })
        } catch (e: Exception) {
            callback.error("" + e.message)
        }
    }

    /** The review switch: ads and the earn-money screens are on only when it is set. */
    @get:JvmName("yIsShowValue")
    val yIsShow: Boolean
        get() = JPDetailHelper.config().optBoolean("yIsShow", false)

    @JvmStatic
    fun getYIsShow(): Boolean = yIsShow

    /** Position names stay opaque keys of the ad settings. */
    @JvmStatic
    fun decode(s: String): String = s

    @JvmStatic
    fun findXBeanByPositionId(positionId: String): XBean? = JPDetailHelper.findXBeanByPositionId(positionId)

    @JvmStatic
    fun getRegisterId(): String = JPConfig.getRegisterId()

    @JvmStatic
    fun getFingerprint(): String = JPConfig.deviceId("jp_fingerprint")

    @JvmStatic
    fun getOaid(): String = JPConfig.getOAID() ?: ""

    /** Attribution id; empty while no attribution has reached this device. */
    @JvmStatic
    fun getAdXId(): String = JPMmkvUtils.getString("jp_adx_id") ?: ""

    @JvmStatic
    fun getAdPlan(): String = JPMmkvUtils.getString("jp_ad_plan") ?: ""

    @JvmStatic
    fun getCnl(): String = JPConfig.getChannel()

    @JvmStatic
    fun getAdvertiseId(): String = advertiseId

    @JvmStatic
    fun setAdvertiseId(id: String) {
        advertiseId = id
    }

    @JvmStatic
    fun getUserId(): String? = JPConfig.getUserId()

    @JvmStatic
    fun setUserId(userId: String?) {
        JPConfig.currentUserId = userId
    }

    @JvmStatic
    fun setUid(uid: String?) {
        JPConfig.currentUserId = uid
    }

    @JvmStatic
    fun getChannelState(): Boolean = JPDetailHelper.config().optBoolean("channelState", false)

    @JvmStatic
    fun getAppSource(): String = JPConfig.getAppSource()

    @JvmStatic
    fun getVersion(): String = JPConfig.getVersion()

    @JvmStatic
    fun getSDK_Version(context: Context): String = SDK_VERSION

    @JvmStatic
    fun isLogDebug(): Boolean = JPConfig.config?.isLogDebug ?: false
}
