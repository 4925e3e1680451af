/*
 * Shows a list of daily invite coin awards carried in the launching intent as an InviteMessageBean
 * under the key "data". No view model or network call is involved: everything is set up once in
 * initView. If the extra is absent, the list, its empty view and tv_alert are never configured,
 * and only the back button is wired.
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
import com.garnevik.weiju.shi.jie.adapter.InviteIncomeListAdapter
import com.garnevik.weiju.shi.jie.bean.InviteMessageBean
import com.garnevik.weiju.shi.jie.ui.base.BaseActivity
import com.garnevik.weiju.shi.jie.util.StatusBarUtil

class InviteIncomeActivity : BaseActivity() {
    private var inviteMessageBean: InviteMessageBean? = null
    private var inviteIncomeListAdapter: InviteIncomeListAdapter? = null
    override fun initView(savedInstanceState: Bundle?) {

        val mRootView: RelativeLayout = findViewById(R.id.rl_top)
        StatusBarUtil.setPaddingSmart(this, mRootView)
        //状态栏字体黑色
        StatusBarUtil.darkMode(this)
        // The cast accepts null for a missing extra but throws ClassCastException if "data" holds
        // a different type.
        inviteMessageBean = intent.getSerializableExtra("data") as InviteMessageBean?
        if (inviteMessageBean != null) {
            val mRecy: RecyclerView = findViewById(R.id.recy_list)
            mRecy.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            inviteIncomeListAdapter =
                InviteIncomeListAdapter(inviteMessageBean!!.inviteDayAwardCoinList)
            mRecy.adapter = inviteIncomeListAdapter

            val emptyView =
                View.inflate(this, R.layout.item_withdraw_empty_view, null)
            val empty_view: ImageView = emptyView.findViewById(R.id.iv_empty_view)
            empty_view.setImageResource(R.mipmap.ic_no_invite_income)
            val tv_empty_view: TextView = emptyView.findViewById(R.id.tv_empty_view)
            tv_empty_view.text = "您暂无邀请收益～"
            inviteIncomeListAdapter!!.setEmptyView(emptyView)
            // Comparing with true treats a null list like an empty one, so tv_alert appears only
            // when at least one award entry exists.
            if (inviteMessageBean?.inviteDayAwardCoinList?.isNotEmpty() == true) {
                findViewById<TextView>(R.id.tv_alert).visibility = View.VISIBLE
            }
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initData() {
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_invite_income
    }


}
