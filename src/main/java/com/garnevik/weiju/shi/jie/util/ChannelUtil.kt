package com.garnevik.weiju.shi.jie.util

import android.content.Context
import android.content.pm.PackageManager
import com.garnevik.weiju.shi.jie.BuildConfig

object ChannelUtil {
    /** The install channel: manifest meta-data "CHANNEL", else the build flavour. */
    fun getChannel(context: Context): String {
        val fromManifest = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get("CHANNEL")?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return if (fromManifest.isNullOrEmpty()) BuildConfig.FLAVOR else fromManifest
    }
}
