package com.garnevik.weiju.shi.jie.ui.makemoney

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.WithDrawRecordsListAdapter
import com.garnevik.weiju.shi.jie.bean.WithDrawRecordsBean
import com.garnevik.weiju.shi.jie.ext.click
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.vm.WithDrawListViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Withdrawal records (user/v1/withdrawal/list). The extra "withdrawType" (1 from the invite wallet screens)
 * is sent with the request; the earn tab and the coin withdraw screen open it without.
 */
class WithDrawRecordsActivity : BaseVMActivity<WithDrawListViewModel>() {

    private val withDrawDataList: MutableList<WithDrawRecordsBean> = mutableListOf()
    private val adapter by lazy { WithDrawRecordsListAdapter(withDrawDataList) }

    override fun initVM(): WithDrawListViewModel = getViewModel()

    override fun startObserve() {
        mViewModel.getData().observe(this) {
            withDrawDataList.clear()
            withDrawDataList.addAll(it ?: emptyList())
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setMargin(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this)
        findViewById<RecyclerView>(R.id.recy_list).apply {
            layoutManager = LinearLayoutManager(this@WithDrawRecordsActivity, RecyclerView.VERTICAL, false)
            adapter = this@WithDrawRecordsActivity.adapter
        }
        adapter.setEmptyView(R.layout.item_withdraw_empty_view)
        findViewById<ImageView>(R.id.iv_back).click { finish() }
    }

    override fun initData() {
        val map = HashMap<String, Any>()
        if (intent.hasExtra("withdrawType")) map["withdrawType"] = intent.getIntExtra("withdrawType", 0)
        mViewModel.getWithDrawList(map)
    }

    override fun setLayoutId(): Int = R.layout.activity_withdraw_records
}
