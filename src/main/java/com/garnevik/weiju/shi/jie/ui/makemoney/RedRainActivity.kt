/*
 * Shows a RedRainViewImpl and starts it as soon as initData runs. Only onEnd does anything beyond
 * the defaults: it opens NewPeopleDialogWm with 999 and an empty callback. The reported count is
 * not used. No observers are registered.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.os.Bundle
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.dialog.NewPeopleDialogWm
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.vm.IncomeListViewModel
import com.dorvonix.mygame.redrain.IRedRain
import com.dorvonix.mygame.redrain.RedRainViewImpl
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RedRainActivity :BaseVMActivity<IncomeListViewModel>() {
    override fun initVM() = getViewModel<IncomeListViewModel>()
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        findViewById<RedRainViewImpl>(R.id.red).run {
            setIRedRain(object : IRedRain {
                override fun onStart() {
                    super.onStart()
                }
                override fun onProgress(size: Int, current: Int) {
                    super.onProgress(size, current)
                }

                // The num argument is ignored, so every finished rain opens the same dialog.
                override fun onEnd(num: Int) {
                    NewPeopleDialogWm(this@RedRainActivity, 999) {

                    }.show()
                }
            })
            // the rain starts as soon as the screen is set up
            start()
        }
    }

    override fun startObserve() {

    }
    override fun setLayoutId()= R.layout.activity_redrain
}
