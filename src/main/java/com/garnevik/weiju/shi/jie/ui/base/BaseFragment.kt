/*
 * Subclasses supply a layout id and two setup hooks. The layout is inflated with attachToRoot
 * false because the fragment manager adds the view itself. initView always runs before initData,
 * and both run again each time the view is recreated.
 */
package com.garnevik.weiju.shi.jie.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment that inflates [setLayoutResId], then runs [initView] and [initData] once its view exists.
 */
abstract class BaseFragment : Fragment() {

    abstract fun setLayoutResId(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(setLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
