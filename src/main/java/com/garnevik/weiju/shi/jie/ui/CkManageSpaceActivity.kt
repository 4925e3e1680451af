/*
 * Supplies the activity_manage_space_wm layout to BaseActivity and leaves view setup and data
 * loading empty.
 */
package com.garnevik.weiju.shi.jie.ui

import android.os.Bundle

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.base.BaseActivity

/**
 * @Describe:空间管理
 */
class CkManageSpaceActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_manage_space_wm
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }
}
