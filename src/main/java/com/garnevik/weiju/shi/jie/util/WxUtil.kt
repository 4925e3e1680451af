package com.garnevik.weiju.shi.jie.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object WxUtil {
    /** [bmp] as PNG bytes (for WeChat thumbnails); recycles it when [needRecycle]. */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) bmp.recycle()
        return output.toByteArray()
    }
}
