/*
 * Fetches the device OAID, trying the MSA SDK first and falling back to the DeviceID library. The
 * MSA path runs only when a certificate asset is read and accepted by InitCert. Its supplier
 * lambda either caches and returns the id or drops to the fallback. Ids are delivered through
 * callback.onId with IdType.OAID, and successful ids are stored through the inherited cache.
 */
package com.solrato.base.core.id

import android.content.Context
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.solrato.base.JPSky
import com.solrato.base.core.CacheIdGetter
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import com.solrato.base.jputs.JPMmkvUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object OAIDGetter : CacheIdGetter(IdType.OAID) {
    val TAG = "OAIDGetter"

    override fun getIdInternal(callback: IdCallback) {
        // 接入msa
        if (loadMsaCert(CoreSDK.app)) {
            // Debug logging follows JPSky.isLogDebug; the lambda receives the supplier the SDK
            // delivers.
            val code = MdidSdkHelper.InitSdk(
                CoreSDK.app, JPSky.isLogDebug(), true, false, false
            ) { supplier: IdSupplier? ->
                CoreSDK.logger.debug(
                    "MSA OAID supplier:" + supplier + " support:" + (if (supplier == null) "null" else supplier.isSupported) + " oaid:" + if (supplier == null) "null" else supplier.oaid
                )
                // An absent or unsupported supplier gives no usable id, so the DeviceID fallback
                // is used instead of caching.
                if (supplier == null || !supplier.isSupported) {
                    getOAID(callback)
                } else {
                    cache(supplier.oaid)
                    callback.onId(supplier.oaid, IdType.OAID)
                }
            }
            CoreSDK.logger.debug("MSA OAID 初始化:$code")
            // OAID 将通过回调返回
            if (code == 1008610) {
                return
            }
        }
        getOAID(callback)
    }

    private fun getOAID(callback: IdCallback) {
        DeviceID.getOAID(CoreSDK.app, object : IGetter {
            override fun onOAIDGetComplete(result: String) {
                cache(result)
                callback.onId(result, IdType.OAID)
            }

            override fun onOAIDGetError(error: Exception) {
                CoreSDK.logger.error("get oaid failed", error)
                // Failure still answers the callback, with an empty id and no cache write.
                callback.onId("", IdType.OAID)
            }
        })
    }

    /**
     * 加载 msa 证书文件
     *
     * @return 证书是否加载成功
     */
    private fun loadMsaCert(context: Context): Boolean {
        try {
            val stringBuilder = StringBuilder()
            Log.d(
                TAG, "loadMsaCert: " + JPMmkvUtils.getString(
                    "app_name"
                ) + "/" + context.packageName + ".cert.pem"
            )
            // The asset path is the app_name value from JPMmkvUtils, a slash, then the package
            // name with .cert.pem.
            context.assets.open(
                JPMmkvUtils.getString(
                    "app_name"
                ) + "/" + context.packageName + ".cert.pem"
            )
                .use { stream ->
                    BufferedReader(InputStreamReader(stream)).use { bf ->
                        var line: String?
                        while (true) {
                            line = bf.readLine()
                            if (line == null) break
                            // readLine strips line ends, so each is re-added to keep the PEM
                            // text's line structure.
                            stringBuilder.append(line).append('\n')
                        }
                    }
                }

            // The native library loads only after the asset read succeeds, and InitCert's result
            // decides whether MSA is tried.
            System.loadLibrary("msaoaidsec")
            return MdidSdkHelper.InitCert(context, stringBuilder.toString())
        } catch (e: IOException) {
            // Only IOException is caught here, such as a missing asset; it leads to false and
            // skips MSA.
            CoreSDK.logger.error("load msa cert failed", e)
        }
        return false
    }
}
