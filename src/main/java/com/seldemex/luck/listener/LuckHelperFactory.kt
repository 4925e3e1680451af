package com.seldemex.luck.listener

import android.app.Activity
import com.seldemex.luck.mode.LuckHelpParam
import com.solrato.base.mode.LuckTypeId

/**
 * An ad backend: its start and its preloading.
 */
interface LuckHelperFactory {
    fun init(luckParam: LuckHelpParam?)

    fun preloadAd(context: Activity?, mMap: MutableMap<String, LuckTypeId>?, adSourceLister: JPResultCallBack?)
}
