package com.garnevik.weiju.shi.jie.app

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/** The SHA1 of the app's signing certificate, as "AA:BB:..." ("" when there is none). */
object ApkSignature {
    fun getApkSHA1(context: Context): String {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val cert = info.signatures?.firstOrNull() ?: return ""
            MessageDigest.getInstance("SHA1").digest(cert.toByteArray()).joinToString(":") { "%02X".format(it) }
        } catch (e: Exception) {
            ""
        }
    }
}
