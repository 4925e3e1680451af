/*
 * Mutable configuration holder: the Application and app source are fixed at construction. Every
 * other setting is a var with a default, mostly empty strings, so unset fields read as blank. The
 * explicit setter methods below serve Java callers.
 */
package com.solrato.base.mode

import android.app.Application

class JPConfigs(val application: Application, val appSource: String) {
    var appVersion: String? = ""
    var appUid: String? = ""
    var platform: String = ""
    var env: Int? = 1
    var isLogDebug: Boolean? = false
    var clazzName: String? = ""
    var blackAppType: String? = ""
    var oaid: String? = ""
    var userId: String? = ""
    var smKey: String? = ""
    var TDPartnerCode: String? = ""
    var TDappName: String? = ""
    var TDappKey: String? = ""
    var buglyAppId: String? = ""
    var adxMode: String? = ""
    /**
     * unit stays null until set, and adSdk and env default to 1 rather than blank.
     */
    var unit: UnitType? = null
    var adSdk: String? = "1"
    var url: String? = ""
    var appName: String? = ""
    var appChannel: String? = ""
    var appPackage: String? = ""
    var appType: Int? = 0

    // Java-style setters, as the app configures it
    @JvmName("setAppPackageValue") fun setAppPackage(value: String?) { appPackage = value }
    @JvmName("setAppNameValue") fun setAppName(value: String?) { appName = value }
    @JvmName("setAppVersionValue") fun setAppVersion(value: String?) { appVersion = value }
    @JvmName("setAppChannelValue") fun setAppChannel(value: String?) { appChannel = value }
    @JvmName("setEnvValue") fun setEnv(value: Int?) { env = value }
    @JvmName("setSmKeyValue") fun setSmKey(value: String?) { smKey = value }
    @JvmName("setLogDebugValue") fun setLogDebug(value: Boolean?) { isLogDebug = value }
    @JvmName("setBuglyAppIdValue") fun setBuglyAppId(value: String?) { buglyAppId = value }
}
