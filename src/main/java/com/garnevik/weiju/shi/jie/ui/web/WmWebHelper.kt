package com.garnevik.weiju.shi.jie.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.ui.H5WebViewActivity

/**
 * Opens H5 pages in [H5WebViewActivity] (extras "url", "title").
 */
object WmWebHelper {

    /** Opens [url] under [title]. */
    fun showWeb(context: Context, url: String, title: String) {
        val intent = Intent(context, H5WebViewActivity::class.java)
            .putExtra("url", url)
            .putExtra("title", title)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens the agreement page stored under [key] (WmConstans.AGREEMENT_*; the agreement list
     * loaded at start keeps each page's url in sp under its key); [type] goes along as extra "type".
     */
    fun showWeb1(context: Context, key: String, title: String, type: Int) {
        val intent = Intent(context, H5WebViewActivity::class.java)
            .putExtra("url", sp.getString(key, ""))
            .putExtra("title", title)
            .putExtra(WmConstans.TYPE, type)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
