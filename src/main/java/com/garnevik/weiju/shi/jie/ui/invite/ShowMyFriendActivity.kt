/*
 * Shows a paged list of invited users. initView binds the adapter to inviteTaskList, and
 * pull-to-refresh and load-more set page before calling request, which asks the view model for
 * that page. startObserve receives each page, clears the shared list on page 1, appends the
 * records and refreshes the adapter. It turns load-more off when a page comes back empty.
 * View-model errors appear as short toasts.
 */
package com.garnevik.weiju.shi.jie.ui.invite

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.InviteFrirndListAdapter
import com.garnevik.weiju.shi.jie.bean.MyInviteUserList
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.ScreenUtils
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.vm.InviteViewModel
import com.solrato.base.jpbuts.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * <pre>
 * function:显示我的好友
 */
class ShowMyFriendActivity : BaseVMActivity<InviteViewModel>() {
    private var inviteFrirndListAdapter: InviteFrirndListAdapter? = null


    //页数
    private var page = 1

    //分页数量
    private val pageSize = 30

    /**
     * The adapter is given this same list through setNewInstance, so clearing or adding here and
     * then notifying updates the rows.
     */
    var inviteTaskList: MutableList<MyInviteUserList.RecordsBean> = mutableListOf()


    override fun initVM(): InviteViewModel {
        return getViewModel(clazz = InviteViewModel::class)
    }

    override fun startObserve() {
        mViewModel.myInviteUserList.observe(this@ShowMyFriendActivity, { data ->
            if (data != null) {
                // Page 1 means a first load or a refresh, so the old rows are dropped before the
                // new ones are appended.
                if (page == 1) {
                    inviteTaskList.clear()
                    inviteFrirndListAdapter?.notifyDataSetChanged()
                }
                if (data.records != null && data.records.size > 0) {
                    // Any non-empty page turns load-more back on, undoing an earlier disable once
                    // a refresh brings data again.
                    findViewById<SmartRefreshLayout>(R.id.friend_smart_refresh).setEnableLoadMore(true)
                    findViewById<SmartRefreshLayout>(R.id.friend_smart_refresh).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.friend_smart_refresh).finishLoadMore()
                    inviteTaskList.addAll(data.records)
                } else {
                    // An empty first page shows the blank view. An empty later page only marks the
                    // end of the data. Both cases stop further load-more.
                    if (page == 1) {
                        inviteFrirndListAdapter?.setEmptyView(R.layout.view_data_blank)
                    }
                    findViewById<SmartRefreshLayout>(R.id.friend_smart_refresh).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.friend_smart_refresh).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.friend_smart_refresh).setEnableLoadMore(false)
                }
                inviteFrirndListAdapter?.notifyDataSetChanged()
            }
        })
        mViewModel.errorMessageBean.observe(this@ShowMyFriendActivity, { s ->
            ToastUtils.showShort(s)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this@ShowMyFriendActivity, findViewById<ConstraintLayout>(R.id.rl_pro_top))
        inviteFrirndListAdapter = InviteFrirndListAdapter()
        findViewById<RecyclerView>(R.id.friendRv).adapter = inviteFrirndListAdapter
        findViewById<RecyclerView>(R.id.friendRv).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Leaves a 12dp gap below every item.
                outRect.bottom = ScreenUtils.dp2px(this@ShowMyFriendActivity, 12f)
            }
        })
        inviteFrirndListAdapter?.setNewInstance(inviteTaskList)
        findViewById<SmartRefreshLayout>(R.id.friend_smart_refresh).setOnRefreshListener {
            //下拉刷新时回到第一页
            page = 1
            request()
        }
        findViewById<SmartRefreshLayout>(R.id.friend_smart_refresh).setOnLoadMoreListener {
            // Page is incremented before the request, so load-more after page 2 asks for page 3 of
            // 30 entries.
            page++
            request()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initData() {
        request()
    }

    fun request() {
        mViewModel.getMyInviteUserList(page, pageSize)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_show_my_friend
    }
}
