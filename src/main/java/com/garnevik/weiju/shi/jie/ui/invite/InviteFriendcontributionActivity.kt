/*
 * Shows the current user's invited friends as a vertical list loaded through InviteViewModel.
 * initView sets up the screen, requests the data and attaches an adapter built over
 * inviteTaskList. The observer in startObserve then appends each delivered record list to that
 * same list and refreshes the adapter. tv_alert is shown only once a non-empty batch arrives.
 */
package com.garnevik.weiju.shi.jie.ui.invite

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.InviteFrirndListAdapter
import com.garnevik.weiju.shi.jie.bean.MyInviteUserList
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.vm.InviteViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

class InviteFriendcontributionActivity : BaseVMActivity<InviteViewModel>() {

    /**
     * Only ever grows here: each emission is appended with addAll and nothing clears it, so a
     * repeated emission of the same records would add them again.
     */
    var inviteTaskList: MutableList<MyInviteUserList.RecordsBean> = mutableListOf()
    private var inviteFrirndListAdapter: InviteFrirndListAdapter? = null
    override fun initVM(): InviteViewModel {
        return getViewModel()
    }

    override fun startObserve() {
        mViewModel.apply {
            myInviteUserList.observe(this@InviteFriendcontributionActivity) {
                // A missing records list ends this delivery without changing the list or tv_alert.
                if (it.records == null) {
                    return@observe
                }
                // An empty batch leaves everything as it was, so tv_alert keeps its layout
                // visibility.
                if (it.records.size > 0) {
                    inviteTaskList.addAll(it.records)
                    inviteFrirndListAdapter?.notifyDataSetChanged()
                    findViewById<TextView>(R.id.tv_alert).visibility = View.VISIBLE
                }
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        val mRootView: RelativeLayout = findViewById(R.id.rl_top)
        StatusBarUtil.setPaddingSmart(this, mRootView)
        //状态栏字体黑色
        StatusBarUtil.darkMode(this)
        // The request, with arguments 1 and 100, goes out before the adapter is created. The
        // observer's safe call on the adapter keeps a delivery in that window from throwing.
        mViewModel.getMyInviteUserList(1, 100)
        val mRecyTask: RecyclerView = findViewById(R.id.recy_list)
        mRecyTask.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inviteFrirndListAdapter = InviteFrirndListAdapter()
        mRecyTask.adapter = inviteFrirndListAdapter
        // The adapter is given inviteTaskList, the list the observer fills, so appending and then
        // calling notifyDataSetChanged is how new rows reach the screen.
        inviteFrirndListAdapter?.setNewInstance(inviteTaskList)
        val emptyView =
            View.inflate(this, R.layout.item_withdraw_empty_view, null)

        val empty_view: ImageView = emptyView.findViewById(R.id.iv_empty_view)
        empty_view.setImageResource(R.mipmap.ic_no_invite_income)

        val tv_empty_view: TextView = emptyView.findViewById(R.id.tv_empty_view)
        tv_empty_view.text = "您暂无好友贡献～"
        // The assertion holds because the adapter was assigned a few lines above on this thread.
        inviteFrirndListAdapter!!.setEmptyView(emptyView)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initData() {
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_invite_friend_contribution
    }

}
