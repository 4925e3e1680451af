/*
 * Keeps one flat medal list shared by the adapter and the personal-data observer; every load
 * clears and refills it, then notifies the grid. A MedalEvent from the event bus is stored in
 * medalEvent before the claim request goes out. The reload that follows the request finds the
 * stored event, clears it and reopens the detail dialog for the refreshed medal. The subscriber is
 * registered in initView and unregistered in onDestroy.
 */
package com.garnevik.weiju.shi.jie.ui.achieve

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.AchieveAdapter
import com.garnevik.weiju.shi.jie.adapter.GroupItem
import com.garnevik.weiju.shi.jie.bean.hgBean.MedalEvent
import com.garnevik.weiju.shi.jie.dialog.MedalDetailDialog
import com.garnevik.weiju.shi.jie.ext.click
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Medal hall (user/v1/medal/list): every group's medals in one grid; a tap opens [MedalDetailDialog].
 * After the dialog's reward ad ([MedalEvent]) the medal is claimed through user/v1/task/done, as every reward
 * ad of the app is, then the list is reloaded and the medal shown again in its after-ad state with the price earned.
 */
class AchieveActivity : BaseVMActivity<MainViewModel>() {

    private val medals: MutableList<GroupItem> = mutableListOf()
    private var adapter: AchieveAdapter? = null
    /**
     * Pending claim: onEvent sets it and the next personalData update consumes it, so the dialog
     * reopens only once per claim.
     */
    private var medalEvent: MedalEvent? = null

    override fun initVM(): MainViewModel = getViewModel()

    override fun startObserve() {
        mViewModel.personalData.observe(this) { data ->
            medals.clear()
            data?.groups?.forEach { medals.addAll(it.groupItems) }
            adapter?.notifyDataSetChanged()
            medalEvent?.let { event ->
                medalEvent = null
                // The refreshed item is preferred so the dialog shows its updated state. If the
                // medal is missing from the new list, the event's own item is used.
                val item = medals.firstOrNull { it.id == event.groupItem.id } ?: event.groupItem
                MedalDetailDialog(item, this, event.isFromMedalDialog, event.price).show()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        StatusBarUtil.setMargin(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this)
        adapter = AchieveAdapter(medals, this, "")
        // The tapped position indexes medals, the same list handed to the adapter.
        adapter!!.setOnItemClickListener { _, _, position ->
            MedalDetailDialog(medals[position], this).show()
        }
        findViewById<RecyclerView>(R.id.recy_list).apply {
            // Three medals per row.
            layoutManager = GridLayoutManager(this@AchieveActivity, 3)
            adapter = this@AchieveActivity.adapter
        }
        findViewById<ImageView>(R.id.iv_back).click { finish() }
    }

    override fun initData() {
        mViewModel.getPersonalAchieve()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MedalEvent) {
        medalEvent = event
        val map = HashMap<String, Any>()
        map["rewardType"] = event.groupItem.id.toString()
        // Example: a price of "12.5" is sent as 12.5, and any non-numeric text becomes 0.0 as
        // well.
        map["ecpm"] = event.price.toDoubleOrNull() ?: 0.0 // an empty ecpm is sent as 0.0
        map["transId"] = event.trans_id
        // The reload runs whenever the claim job completes, whether it succeeded, failed or was
        // cancelled, which lets the stored event be consumed even after a failed claim.
        mViewModel.getHomeAlert(map).invokeOnCompletion { mViewModel.getPersonalAchieve() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setLayoutId(): Int = R.layout.activity_achieve
}
