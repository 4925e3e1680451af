/*
 * Shows the log records stored by LogWriteManager in a RecyclerView and lets the user clear them
 * from the same screen. initData creates the adapter before it launches the coroutines that fill
 * it, so those blocks find an adapter in place. The coroutines run in lifecycleScope and are
 * cancelled when the activity is destroyed. A long press on the title opens a VerifyDialog, and
 * startObserve has nothing to watch.
 */
package com.garnevik.weiju.shi.jie.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.CheckAppAdapter
import com.garnevik.weiju.shi.jie.dialog.VerifyDialog
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.vm.MainViewModel

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.getViewModel

class CheckAppActivity : BaseVMActivity<MainViewModel>() {
    private val TAG = "CheckAppActivity"
    var checkAppAdapter: CheckAppAdapter? = null
    override fun initVM(): MainViewModel {
        // The view model is resolved through Koin, but nothing in this class reads it.
        return getViewModel(clazz = MainViewModel::class)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val titleLayout = findViewById<ConstraintLayout>(R.id.titleLayout)
        StatusBarUtil.setPaddingSmart(this, titleLayout)
    }

    override fun initData() {
        checkAppAdapter = CheckAppAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = checkAppAdapter
        lifecycleScope.launch{
            LogUtils.d(  TAG,"LogWriteManager" + LogWriteManager.selectAllData())
            // setNewInstance swaps in the freshly read record list as the adapter's whole data
            // set.
            checkAppAdapter?.setNewInstance(LogWriteManager.selectAllData())
        }
        // Returning true consumes the long press, so no ordinary click fires after it.
        findViewById<TextView>(R.id.tv_titleTv).setOnLongClickListener {
            VerifyDialog(this@CheckAppActivity).show()
            true
        }
        findViewById<ImageView>(R.id.iv_clean).setOnClickListener {
            // Clearing and re-reading run one after the other in a single coroutine, so the list
            // shows whatever remains after cleanData returns.
            lifecycleScope.launch{
                LogWriteManager.cleanData()
                checkAppAdapter?.setList(LogWriteManager.selectAllData())

            }

        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_check_app_layout
    }

    override fun startObserve() {

    }
}
