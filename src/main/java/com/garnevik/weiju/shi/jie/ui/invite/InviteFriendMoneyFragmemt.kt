/*
 * Shows a paged list of income records for accountType "INVITE_CASH_COIN" through InviteViewModel,
 * inside a pull-to-refresh container. Pull-to-refresh sets page to 1 and load-more raises it. Each
 * then calls request, which sends the page, the fixed page size and the account type to
 * getIncomeFriendList. The incomeListData observer clears list on page 1 and appends the records.
 * A response with null records turns load-more off. Error messages from the view model are shown
 * as short toasts.
 */
package com.garnevik.weiju.shi.jie.ui.invite

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.InviteFriendMoneyAdapter
import com.garnevik.weiju.shi.jie.bean.IncomeList
import com.garnevik.weiju.shi.jie.ui.base.BaseVMFragment
import com.garnevik.weiju.shi.jie.util.ScreenUtils
import com.garnevik.weiju.shi.jie.vm.InviteViewModel
import com.solrato.base.jpbuts.ToastUtils
import kotlinx.android.synthetic.main.fragment_invite_friend.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class InviteFriendMoneyFragmemt : BaseVMFragment<InviteViewModel>() {
    /**
     * Current 1-based page; the observer reads it to decide whether to replace or append rows.
     */
    private var page = 1
    private val pageSize = 30
    private var accountType = "INVITE_CASH_COIN"
    override fun setLayoutResId(): Int = R.layout.fragment_invite_friend
    override fun initVM(): InviteViewModel =
        getViewModel()

    override fun startObserve() {
        mViewModel.incomeListData.observe(this) {
            // On the first page the previous rows are cleared, so a refresh never mixes old and
            // new data.
            if (page == 1) {
                list.clear()
                adapter.notifyDataSetChanged()
            }
            // Records present: load-more stays enabled and the rows are appended after the
            // existing ones.
            if (it.records != null) {
                smart_refresh.setEnableLoadMore(true)
                smart_refresh.finishRefresh()
                smart_refresh.finishLoadMore()
                list.addAll(it.records!!)
            } else {
                // Null records mark the end of the data; the empty view appears only if page 1 had
                // none.
                if (page == 1) {
                    adapter.setEmptyView(R.layout.view_data_blank)
                }
                smart_refresh.finishRefresh()
                smart_refresh.finishLoadMore()
                smart_refresh.setEnableLoadMore(false)
            }
            adapter.notifyDataSetChanged()
        }
        mViewModel.errorMessageBean.observe(this) {
            ToastUtils.showShort(it)
        }
    }

    override fun initView() {
        rv.adapter = adapter
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each row gets a 12dp bottom offset, converted to pixels for the current screen.
                outRect.bottom = ScreenUtils.dp2px(requireContext(), 12f)
            }
        })
        smart_refresh.setOnRefreshListener {
            page = 1
            request()
        }
        smart_refresh.setOnLoadMoreListener {
            // A second load-more after the first page sends pageNum 3.
            ++page
            request()
        }
    }

    override fun initData() {
        request()
    }

    val list = mutableListOf<IncomeList.RecordsBean>()
    /**
     * Created lazily with list, which the observer fills before calling notifyDataSetChanged.
     */
    val adapter by lazy { InviteFriendMoneyAdapter(list) }

    fun request() {
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = page
        map["pageSize"] = pageSize
        map["accountType"] = accountType
        mViewModel.getIncomeFriendList(map)
    }
}
