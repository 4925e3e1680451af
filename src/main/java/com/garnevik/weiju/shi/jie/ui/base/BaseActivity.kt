/*
 * Base activity that subclasses fill in with a layout id, initView and initData. onCreate applies
 * the app theme, sets the layout, forces portrait, registers with JPActivityUtil, styles the bars,
 * then runs initView before initData. onDestroy passes the activity to
 * JPActivityUtil.finishActivity. One progress dialog fragment is created on demand, reused and
 * dropped on dismiss.
 */
package com.garnevik.weiju.shi.jie.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ext.getAppTheme
import com.garnevik.weiju.shi.jie.ui.CkProgressDialogFragment
import com.solrato.base.jputs.JPActivityUtil

/**
 * 描述 Act基类
 */
abstract class BaseActivity : AppCompatActivity() {
    //Progress Dialog
    private var wmProgressDialogFragment: CkProgressDialogFragment? = null

    abstract fun initData()

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun setLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in effect when the window and content
        // view are created.
        setTheme(getAppTheme())
        super.onCreate(savedInstanceState)
        LogUtils.e("当前fragment路径:===================================== ${this.javaClass.name}")
        setContentView(setLayoutId())
        try {
            // Any exception from setting the orientation is swallowed, so onCreate still goes on
            // to register and initialise the activity.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//强制为竖屏
        } catch (e: Exception) {

        }
        JPActivityUtil.getInstance().addActivity(this)
        initImmersionBar();
        initActivity(savedInstanceState);
    }

    /**
     * Overriding this replaces the default initView-then-initData order.
     */
    protected open fun initActivity(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color000000)
            .init();
    }


    /**
     * A held fragment is reused; one is created only when none exists yet.
     */
    fun showProgressDialog(message: Int) {
        if (wmProgressDialogFragment != null) {
            wmProgressDialogFragment?.show(supportFragmentManager, message, false)
        } else {
            wmProgressDialogFragment = CkProgressDialogFragment.newInstance()
            wmProgressDialogFragment?.show(supportFragmentManager, message, false)
        }
    }

    /**
     * Nulling the field makes the next showProgressDialog create a fresh fragment; calling this
     * when no dialog is held does nothing.
     */
    fun dismissProgressDialog() {
        if (wmProgressDialogFragment != null) {
            wmProgressDialogFragment?.dismiss()
            wmProgressDialogFragment = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        JPActivityUtil.getInstance().finishActivity(this)
    }

}
