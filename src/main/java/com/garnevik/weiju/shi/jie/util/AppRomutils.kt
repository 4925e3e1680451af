package com.garnevik.weiju.shi.jie.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/** Floating-window permission and ROM checks. */
object AppRomutils {

    /** True when the app may draw over other apps. */
    fun checkFloatPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** Asks for the floating-window permission (opens its settings page) when it is missing. */
    fun getFloatPermissionStatus(context: Context) {
        if (checkFloatPermission(context) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // no settings page for it
        }
    }

    /** True on Xiaomi devices (MIUI). */
    fun isXiaoMi(context: Context): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
}
