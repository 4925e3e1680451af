/*
 * Sets up each SDK screen in a fixed order: layout, portrait lock, listing in JPActivityUtil's
 * stack, status bar, then the subclass's initView and initData; onDestroy unlists it again.
 */
package com.solrato.base.jpbase

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.solrato.base.jputs.JPActivityUtil

/**
 * Base of the SDK's screens: layout, immersion bar, then initView and initData.
 */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        // Requesting a fixed orientation can throw on some platform versions, so a failure is
        // ignored and the screen keeps its orientation.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
        JPActivityUtil.getInstance().addActivity(this)
        initImmersionBar()
        initView(savedInstanceState)
        initData()
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        JPActivityUtil.getInstance().finishActivity(this)
    }
}
