/*
 * Shows one game page in a full-screen WebView, loading the URL from the url extra or closing at
 * once with a toast when that extra is missing. While open, it registers itself in GameStatus as
 * the current game activity. On destroy it clears GamePlay, and it removes itself from GameStatus
 * only if it is still the registered activity, so a newer game activity stays set.
 */
package com.dorvonix.mygame.game

import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.dorvonix.mygame.R
import com.dorvonix.mygame.utils.StatusBarUtil
import com.solrato.base.jpbase.BaseActivity
import com.solrato.base.jpbuts.ToastUtils
import com.lorletec.api.YwxCenter

class GameWebActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_game_web
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setMargin(this,findViewById(R.id.webView))
        StatusBarUtil.setMargin(this,findViewById(R.id.tv_game_details_back))
        GameStatus.GameCurrActivty = this
        val url = intent.getStringExtra("url")
        initWebView()
        findViewById<TextView>(R.id.tv_game_details_back).setOnClickListener {
            finish()
        }
        if(url!=null){
            findViewById<WebView>(R.id.webView)?.loadUrl(url)
        }else{
            ToastUtils.showShort("游戏加载失败")
            finish()
        }
    }
    private fun initWebView() {
            findViewById<WebView>(R.id.webView).getSettings().run {
                javaScriptEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                // Uses cached resources whenever they exist, even stale ones, and goes to the
                // network only on a cache miss.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                setSupportZoom(true) // 支持缩放
                useWideViewPort = true // 支持viewport
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 支持内容重新布局
                displayZoomControls = true // 设置是否显示缩放控件
                defaultFontSize = 12
                // Remote debugging of the web contents is enabled only when the app build is
                // debuggable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    WebView.setWebContentsDebuggingEnabled(
                        (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    )
                }
            }

        // Exposes this activity to page scripts under the name android, alongside whatever
        // YwxCenter registers on the same WebView.
        findViewById<WebView>(R.id.webView).addJavascriptInterface(this,"android")
        YwxCenter.addJavascriptInterface(findViewById(R.id.webView))
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        GameStatus.GamePlay = false
        if (GameStatus.GameCurrActivty === this) {
            GameStatus.GameCurrActivty = null
        }
    }
}
