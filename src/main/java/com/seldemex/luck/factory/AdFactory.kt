/*
 * Abstract factory giving, for one Activity, a JPBaseParams for each ad format: splash, banner,
 * video, rewarded video and native.
 */
package com.seldemex.luck.factory

import android.app.Activity
import com.seldemex.luck.listener.JPBaseParams

interface AdFactory {

    fun createSplash(activity: Activity): JPBaseParams

    fun createBanner(activity: Activity): JPBaseParams

    fun createVideo(activity: Activity): JPBaseParams

    fun createRewardVideo(activity: Activity): JPBaseParams

    fun createNative(activity: Activity): JPBaseParams
}
