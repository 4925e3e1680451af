/*
 * Shows a web page in a screen with a title bar and a close button. The caller passes "url" and
 * "title" as intent extras. onCreate puts the title in the header, configures the WebView and then
 * loads the URL.
 */
package com.garnevik.weiju.shi.jie.ui

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garnevik.weiju.shi.jie.R

class H5WebViewActivity : AppCompatActivity() {

    companion object {
        var TAG = "H5WebViewActivity"
    }

    private var webView: WebView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_layout)
        // The close icon ends the activity.
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            finish()
        }
        // The view id comes from the com.umeng R class, not from the app's own R.
        webView = findViewById<WebView>(com.umeng.R.id.webView)
        // With no extras at all, url is null and nothing is loaded. If only the "url" key is
        // missing, the default "" is still passed to loadUrl.
        val url = intent.extras?.getString("url", "")
        val title = intent.extras?.getString("title", "")
        findViewById<TextView>(R.id.titleTv).text = title
        // webView is nullable, so every setting uses a safe call. If the view is not found, all
        // settings and the load are skipped.
        val webSettings = webView?.settings
        webSettings?.useWideViewPort = true
        webSettings?.cacheMode = WebSettings.LOAD_NORMAL
        webSettings?.loadWithOverviewMode = true
        webSettings?.javaScriptEnabled = true
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.defaultTextEncodingName = "utf-8"
        webSettings?.domStorageEnabled = true
        webSettings?.builtInZoomControls = false
        // 是否支持缩放
        webSettings?.setSupportZoom(false)
        // 设定是否加载图片
        webSettings?.setBlockNetworkImage(false)
        // 是否支持多窗口
        webSettings?.setSupportMultipleWindows(true)
        webSettings?.setAllowUniversalAccessFromFileURLs(false);
        webSettings?.setGeolocationEnabled(true)
        webSettings?.setAllowFileAccessFromFileURLs(false)
        webSettings?.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings?.setDatabaseEnabled(true)
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings?.mediaPlaybackRequiresUserGesture = false   //自动播放音乐
        webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // 是否可访问本地文件
        webSettings?.allowFileAccess = true
        webSettings?.displayZoomControls = false

        webView?.isHorizontalScrollBarEnabled = false;
        webView?.isVerticalScrollBarEnabled = true;
        // 设置焦点
        webView?.requestFocus()
        // Loading is the last step, so the page is requested with every setting above already
        // applied.
        if (url != null) {
            webView?.loadUrl(url)
        }
    }
}
