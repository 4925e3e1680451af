/*
 * Finds an ad backend through ServiceLoader and forwards the SDK start and preload requests to it,
 * wrapping the init arguments in a LuckHelpParam.
 */
package com.seldemex.luck

import android.app.Activity
import android.content.Context
import com.seldemex.luck.listener.JPResultCallBack
import com.seldemex.luck.listener.LuckHelperFactory
import com.seldemex.luck.mode.LuckHelpParam
import com.solrato.base.mode.LuckTypeId
import java.util.ServiceLoader

/**
 * Starts the ad backend registered for LuckHelperFactory and hands it preload requests.
 */
object LuckHelper {
    /**
     * Looked up once, on first use; with no LuckHelperFactory registered it stays null and both
     * init and preloadAd silently do nothing.
     */
    private val helper: LuckHelperFactory? by lazy {
        ServiceLoader.load(LuckHelperFactory::class.java).firstOrNull()
    }

    fun init(context: Context, appId: String, secret: String, debug: Boolean) {
        helper?.init(LuckHelpParam(context, appId, secret, debug))
    }

    fun preloadAd(activity: Activity, allAdList: MutableMap<String, LuckTypeId>, callback: JPResultCallBack?) {
        helper?.preloadAd(activity, allAdList, callback)
    }
}
