/*
 * Implements AdFactory by mapping each requested format to its YTO class. Video, reward video,
 * native, splash and banner each get a new instance built with the given activity. Every call
 * creates a fresh object; none is cached or shared between calls.
 */
package com.elnoto.luck

import android.app.Activity

import com.elnoto.luck.ads.standard.YTOBanner
import com.elnoto.luck.ads.standard.YTONative
import com.elnoto.luck.ads.standard.YTORewardVideo
import com.elnoto.luck.ads.standard.YTOSplash
import com.elnoto.luck.ads.standard.YTOVideo
import com.seldemex.luck.factory.AdFactory
import com.seldemex.luck.listener.JPBaseParams

class ToponFactory: AdFactory {
    override fun createVideo(activity: Activity): JPBaseParams {
        return YTOVideo(activity)
    }

    override fun createRewardVideo(activity: Activity): JPBaseParams {
        return YTORewardVideo(activity)
    }

    override fun createNative(activity: Activity): JPBaseParams {
        return YTONative(activity)
    }

    override fun createSplash(activity: Activity): JPBaseParams {
        return YTOSplash(activity)
    }

    override fun createBanner(activity: Activity): JPBaseParams {
        return YTOBanner(activity)
    }
}
