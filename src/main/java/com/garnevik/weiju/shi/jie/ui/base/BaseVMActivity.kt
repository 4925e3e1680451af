package com.garnevik.weiju.shi.jie.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * Activity with a view model: [initVM] supplies [mViewModel], and [startObserve] wires its
 * observers before [initView] and [initData] run.
 */
abstract class BaseVMActivity<VM : ViewModel> : BaseActivity() {

    @get:JvmName("viewModel")
    lateinit var mViewModel: VM

    /** Function form of [mViewModel]. */
    fun getMViewModel(): VM = mViewModel

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun initActivity(savedInstanceState: Bundle?) {
        mViewModel = initVM()
        startObserve()
        super.initActivity(savedInstanceState)
    }
}
