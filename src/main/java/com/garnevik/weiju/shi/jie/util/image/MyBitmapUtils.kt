package com.garnevik.weiju.shi.jie.util.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

/** Blocking image download; call it off the main thread. */
class MyBitmapUtils(context: Context) {

    /** The image at [url], or null when it cannot be loaded. */
    fun getURLimage(url: String): Bitmap? = try {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 10000
        conn.readTimeout = 10000
        conn.doInput = true
        try {
            conn.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            conn.disconnect()
        }
    } catch (e: Exception) {
        null
    }
}
