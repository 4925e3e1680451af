/*
 * Sets app-wide Glide defaults. On low-RAM devices images decode as RGB_565, which uses two bytes
 * per pixel instead of four for ARGB_8888. Hardware bitmaps are disallowed in both cases. The
 * @GlideModule annotation lets Glide's annotation processor generate the code that loads this
 * module.
 */
package com.garnevik.weiju.shi.jie.app

import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class WmMyGlideModule : AppGlideModule() {


    /**
     * Returning false stops Glide from also scanning the manifest for older-style modules, so only
     * this module configures it.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        var options = RequestOptions()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        when (activityManager.isLowRamDevice) {
            true -> options.swap(DecodeFormat.PREFER_RGB_565, builder)
            else -> options.swap(DecodeFormat.PREFER_ARGB_8888, builder)
        }
    }

    /**
     * Sets the format and the hardware-bitmap ban on this options object, then installs it as the
     * builder's default. Every request starts from these settings unless it overrides them.
     */
    fun RequestOptions.swap(format: DecodeFormat, builder: GlideBuilder) {
        this.format(format)
        this.disallowHardwareConfig()
        builder.setDefaultRequestOptions(this)
    }
}
