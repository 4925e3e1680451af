package com.garnevik.weiju.shi.jie.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * Fragment with a view model. Once the view of [setLayoutResId] exists: [initVM] supplies
 * [mViewModel], then [initView], [startObserve] and [initData] run.
 */
abstract class BaseVMFragment<VM : ViewModel> : Fragment() {

    @get:JvmName("viewModel")
    lateinit var mViewModel: VM

    /** Function form of [mViewModel]. */
    fun getMViewModel(): VM = mViewModel

    abstract fun initVM(): VM

    abstract fun startObserve()

    abstract fun setLayoutResId(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(setLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = initVM()
        initView()
        startObserve()
        initData()
    }

    /** Moves [view] down by the status bar height (adds it to the top margin). */
    fun setTitleCardMarginTop(view: View) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin += BarUtils.getStatusBarHeight()
        view.layoutParams = params
    }

    /** [value] dp in px. */
    fun dp(value: Int): Int = SizeUtils.dp2px(value.toFloat())
}
