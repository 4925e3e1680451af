/*
 * Hosts two tabs, gold and money, that each swap a fresh list fragment into fl_list. initView
 * wires the tab clicks and highlights the gold tab, and initData loads the gold fragment, so the
 * first screen shows the gold list with its tab marked.
 */
package com.garnevik.weiju.shi.jie.ui.invite

import android.os.Bundle
import android.view.View

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.vm.InviteViewModel

import kotlinx.android.synthetic.main.activity_invite_friend.*

import org.jetbrains.anko.textColorResource
import org.koin.androidx.viewmodel.ext.android.getViewModel

class InviteFriendActivity :BaseVMActivity<InviteViewModel>(){

    override fun initVM(): InviteViewModel = getViewModel()

    override fun startObserve() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setMargin(this,rl_pro_top)
        iv_back.setOnClickListener {
            finish()
        }

        // Each tap resets both tabs, turns the tapped label black and shows its indicator, then
        // replaces the container with a new fragment instance, even when that tab is already
        // selected.
        ll_glod.setOnClickListener {
            defualtLable()
            tv_glod.textColorResource = R.color.black
            iv_glod.visibility = View.VISIBLE
            val fragmentTransaction = this.supportFragmentManager.beginTransaction()
            fragmentTransaction
                .replace(R.id.fl_list, InviteFriendGlodFragmemt())
                .commit()
        }
        ll_money.setOnClickListener {
            defualtLable()
            tv_money.textColorResource = R.color.black
            iv_money.visibility = View.VISIBLE
            val fragmentTransaction = this.supportFragmentManager.beginTransaction()
            fragmentTransaction
                .replace(R.id.fl_list, InviteFriendMoneyFragmemt())
                .commit()
        }

        // Sets the starting highlight to gold, matching the fragment that initData puts in
        // fl_list.
        defualtLable()
        tv_glod.textColorResource = R.color.black
        iv_glod.visibility = View.VISIBLE
    }

    /**
     * Greys both tab labels and hides both indicators; INVISIBLE keeps their space so the layout
     * does not shift when a tab is marked.
     */
    private fun defualtLable(){
        tv_glod.textColorResource = R.color.color_999999
        iv_glod.visibility = View.INVISIBLE
        tv_money.textColorResource = R.color.color_999999
        iv_money.visibility = View.INVISIBLE
    }

    override fun initData() {
        val fragmentTransaction = this.supportFragmentManager.beginTransaction()
        fragmentTransaction
            .replace(R.id.fl_list, InviteFriendGlodFragmemt())
            .commit()
    }

    override fun setLayoutId(): Int = R.layout.activity_invite_friend
}
