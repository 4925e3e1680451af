/*
 * Builds the invite rules screen: a fixed table of seven withdrawal-reward rows, topped by a
 * header whose four figures come from the server. initView fills the adapter, inflates and
 * attaches the header, and then calls getMyInviteData_2. The myInviteData observer writes into the
 * header's TextViews through headView, so the header must exist before data arrives. That is why
 * the request is the last step of initView. A delivery while headView is null is skipped silently
 * by the safe call.
 */
package com.garnevik.weiju.shi.jie.ui.invite

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.InviteRuleListAdapter
import com.garnevik.weiju.shi.jie.bean.InviteRuleBean
import com.garnevik.weiju.shi.jie.dialog.LoadingDialogWm
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.vm.InviteViewModel
import com.garnevik.weiju.shi.jie.vm.MainViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

class InviteRuleActivity : BaseVMActivity<InviteViewModel>() {
    private val mMainViewModel: MainViewModel by lazy { getViewModel() }

    private var headView: View? = null
    private var inviteFriendListAdapter: InviteRuleListAdapter? = null
    var inviteFriendDataList: MutableList<InviteRuleBean> = mutableListOf()
    override fun initVM(): InviteViewModel {
        return getViewModel()
    }

    val loading: LoadingDialogWm by lazy {
        LoadingDialogWm(this)
    }

    override fun startObserve() {
        mViewModel.apply {
            myInviteData.observe(this@InviteRuleActivity) {
                headView?.apply {
                    // Both promotion labels wrap the required invite count in the same fixed text
                    // template; only the number differs.
                    findViewById<TextView>(R.id.upLevel2Tv).text =
                        "首推${it.promoteOneNeedInviteNum}人"
                    findViewById<TextView>(R.id.upLevel3Tv).text =
                        "首推${it.promoteTwoNeedInviteNum}人"
                    // Each ratio is shown as its toString() followed by "%", so a ratio printing
                    // as 5 becomes "5%". No rounding or formatting is applied, so the text is
                    // exactly what toString() produces.
                    findViewById<TextView>(R.id.award223Tv).text = it.oneLevelOneCommissionRatio.toString() + "%"
                    findViewById<TextView>(R.id.award331Tv).text = it.twoLevelOneCommissionRatio.toString() + "%"
                }
            }
        }
        // Initializes the main view model
        mMainViewModel.apply {
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val mRootView: ConstraintLayout = findViewById(R.id.rl_pro_top)
        StatusBarUtil.setPaddingSmart(this, mRootView)

        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.ruleRecyclerView).layoutManager = layoutManager
        inviteFriendListAdapter = InviteRuleListAdapter()
        findViewById<RecyclerView>(R.id.ruleRecyclerView).adapter = inviteFriendListAdapter

        // The rows are hard-coded and appear in insertion order below the header. Changing a
        // reward means editing these literals, since nothing here reads them from the server.
        inviteFriendDataList.add(InviteRuleBean("直邀下级首次提现1元", "奖励上级1万金币"))
        inviteFriendDataList.add(InviteRuleBean("直邀下级首次提现5元", "奖励上级1万金币"))
        inviteFriendDataList.add(InviteRuleBean("直邀下级首次提现10元", "奖励上级1万金币"))
        inviteFriendDataList.add(InviteRuleBean("直邀下级首次提现20元", "奖励上级2万金币"))
        inviteFriendDataList.add(InviteRuleBean("直邀下级首次提现50元", "奖励上级5万金币"))
        inviteFriendDataList.add(InviteRuleBean("直邀下级首次提现100元", "奖励上级10万金币"))
        inviteFriendDataList.add(InviteRuleBean("直邀下级首次提现200元", "奖励上级20万金币"))
        // Rows are set before the header is added. The header still renders above them because it
        // goes into the adapter's header slot, not into inviteFriendDataList.
        inviteFriendListAdapter?.setList(inviteFriendDataList)

        // The header is inflated with no parent, and its reference is kept in headView for the
        // observer to fill later.
        headView = View.inflate(this, R.layout.item_rule_header_view, null)
        headView?.let {
            inviteFriendListAdapter?.addHeaderView(it)
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // This call is placed after headView is attached, so the observer finds the header's views
        // when data comes back.
        mViewModel.getMyInviteData_2()

    }

    override fun initData() {
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_invite_rule_layout
    }


    private var inviteImageUrl = ""

}
