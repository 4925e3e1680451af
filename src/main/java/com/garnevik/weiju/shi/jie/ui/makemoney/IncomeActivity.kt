/*
 * Shows the user's income records in a pull-to-refresh, load-more list, along with their money
 * total and a button that plays a rewarded ad. initData and the refresh and load-more listeners
 * each rebuild the shared map with pageNum and pageSize and call getIncomeList. The data observer
 * then replaces or appends to withDrawDataList, which the adapter renders directly. After a
 * rewarded ad, requestBoxReward sets doneTaskType to "1014" and calls getHomeAlert; the
 * MainViewModel data observer sees that type and re-reads the account. A RefreshCoinsMoneyEvent
 * triggers the same re-read. EventBus registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.IncomesListAdapter
import com.garnevik.weiju.shi.jie.bean.IncomeBean
import com.garnevik.weiju.shi.jie.bean.RefreshCoinsMoneyEvent
import com.garnevik.weiju.shi.jie.dialog.LoadingDialogWm
import com.garnevik.weiju.shi.jie.ext.click
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.ClickUtil
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.util.showAdvertisement2
import com.garnevik.weiju.shi.jie.vm.IncomeListViewModel
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.HashMap
import java.util.UUID

class IncomeActivity : BaseVMActivity<IncomeListViewModel>() {

    var TAG: String = "IncomeActivity"
    /**
     * Request parameters shared by every income-list call; each caller clears the map before
     * refilling it, so no key from an earlier request carries over.
     */
    var map: MutableMap<String, Any> = mutableMapOf()
    private var incomesListAdapter: IncomesListAdapter? = null

    /**
     * Page number starting at 1: when a response arrives, page 1 replaces the list and any larger
     * page appends to it.
     */
    private var page: Int = 1
    private val pageSize: Int = 30
    /**
     * Read from the launch intent in initView and passed on unchanged to WithdrawActivity.
     */
    var isOverdue: Boolean = false
    /**
     * The adapter holds this same list instance, so the list is changed in place and
     * notifyDataSetChanged redraws it.
     */
    val withDrawDataList: MutableList<IncomeBean> = mutableListOf()
    val loading: LoadingDialogWm by lazy { LoadingDialogWm(this) }

    private val mMainViewModel: MainViewModel by lazy {
        getViewModel(clazz = MainViewModel::class)
    }
    override fun initVM(): IncomeListViewModel =
        getViewModel(clazz = IncomeListViewModel::class)

    override fun startObserve() {
        mViewModel.data.observe(this) {

            // The refresh indicator is finished with a 1000 ms delay, while load-more finishes at
            // once.
            if (page == 1) {
                withDrawDataList.clear()
                findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                    .finishRefresh(1000)
            } else {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                    .finishLoadMore()
            }
            // A null or empty page turns load-more off. For example, if page 3 comes back empty,
            // no further pages are requested until a refresh returns a non-empty first page, which
            // turns load-more back on.
            if (it.isNullOrEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).setEnableLoadMore(false)
            } else {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).setEnableLoadMore(true)
                withDrawDataList.addAll(it)
            }
            incomesListAdapter!!.notifyDataSetChanged()
        }
        mMainViewModel.data.observe(this) {
            // Only a completed task whose type is "1014", the value requestBoxReward sets,
            // triggers a fresh read of the account total.
            var type = mMainViewModel.doneTaskType
            if (type == "1014") {
                mMainViewModel.getUserAccount()
            }

        }
        mMainViewModel.userAccountBeanData.observe(this) {
            findViewById<TextView>(R.id.tv_money_count).text =
                it.totalCoinRmb.toString()
        }
        mMainViewModel.errorMessageBean.observe(this) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                .setDurationIsLong(false).show(it)
        }
    }

    /**
     * Delivered on the main thread; re-reads the account so tv_money_count shows the latest total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshCoinsMoneyEvent) {
        mMainViewModel.getUserAccount()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setMargin(
            this,
            findViewById<RelativeLayout>(R.id.rl_top)
        )
        StatusBarUtil.darkMode(this)
        // Must stay paired with the unregister call in onDestroy, or the bus keeps a reference to
        // this finished activity.
        EventBus.getDefault().register(this)

        val rloutiUserManages = findViewById<RecyclerView>(R.id.recy_list)
        rloutiUserManages.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)


        incomesListAdapter = IncomesListAdapter(withDrawDataList)
        rloutiUserManages.adapter = incomesListAdapter
        isOverdue = intent.getBooleanExtra("isOverdue", false)

        // Fast repeat clicks and failed wxLogin checks are ignored. Otherwise WithdrawActivity
        // opens with isOverdue and this screen closes.
        findViewById<TextView>(R.id.tv_getprice).click {
            if (ClickUtil.isFastClick()) {
                return@click
            }
            if (!CheckUtils.wxLogin()) {
                return@click
            }
            val intent = Intent(this, WithdrawActivity::class.java)
            intent.putExtra("isOverdue", isOverdue)
            ActivityUtils.startActivity(intent)
            finish()
        }
        val emptyView: View =
            View.inflate(this, R.layout.item_withdraw_empty_view, null)
        // Shown by the adapter while withDrawDataList is empty.
        incomesListAdapter!!.setEmptyView(emptyView)

        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener {
            page = 1
            map.clear()
            map["pageNum"] = page
            map["pageSize"] = pageSize
            mViewModel.getIncomeList(map)
        }
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnLoadMoreListener {
            // The page is incremented before the map is built: after page 1 has loaded, this
            // request asks for pageNum 2.
            ++page
            map.clear()
            map["pageNum"] = page
            map["pageSize"] = pageSize
            mViewModel.getIncomeList(map)
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.watchAdvice).setOnClickListener {
            showAdvert()
        }
    }

    /**
     * The first load uses the current page, which is 1 on a fresh start, and also fetches the
     * account total.
     */
    override fun initData() {
        map.clear()
        map["pageNum"] = page
        map["pageSize"] = pageSize
        mViewModel.getIncomeList(map)
        mMainViewModel.getUserAccount()
    }


    /**
     * With request true (the defaults used by the watchAdvice button), a reward leads to
     * requestBoxReward; with false, only close runs. Both branches need a non-empty ecpm.
     */
    private fun showAdvert(request: Boolean = true, close: () -> Unit = {}) {
        if (!CheckUtils.wxLogin()) return
        loading.show()
        showAdvertisement2(this, false, {}, object : JPResultCallBack() {
            override fun onFail(adError: JPAdError?) {
                super.onFail(adError)
                // On failure, the error text is shown and the loading dialog is closed, so it does
                // not stay up.
                ToastUtils.showShort(adError?.errorInfo.toString())
                loading.dismiss()
            }

            override fun onReward(adCode: String?, yAtAdInfo: AtadInfoBean?, trans_id: String) {
                super.onReward(adCode, yAtAdInfo, trans_id)
                val key = "AdType" + 5
                val ecpm = yAtAdInfo?.mediationAdEcpmInfo?.ecpm
                // The ecpm is reported through reportEcmp only while the MMKV boolean stored under
                // key is false.
                if (!ecpm.isNullOrEmpty() && !MMKV.defaultMMKV().getBoolean(key, false)) {
                    mMainViewModel.reportEcmp(5, ecpm, key)
                    Log.d(TAG, "reportEcmp $key = $ecpm")

                }
                val map = mutableMapOf<String, Any>()

                map["adType"] = 5
                map["encEcpmInfo"] = "0"
                yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                    // Only the part before the first dot is sent. For example, "12.75" becomes
                    // "12".
                    map["ecpm"] = it.split(".")[0]
                    map["secretId"] = "0"
                    map["usdChangeToRmbRate"] = "0"
                    map["uuid"] = UUID.randomUUID().toString().replace("-", "")
                    map["adPlatform"] = "0"
                    map["ts"] = System.currentTimeMillis()
                    mMainViewModel.rewardAdReport(map)
                }
                loading.dismiss()
                // A missing ecpm becomes an empty string, which leads to the toast instead of a
                // reward request. "12.75" is passed on as 12.75.
                val price = yAtAdInfo?.mediationAdEcpmInfo?.ecpm ?: ""
                if (request) {
                    if (!TextUtils.isEmpty(price)) {
                        requestBoxReward(price.toDouble(), trans_id)
                    } else {
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                            .setDurationIsLong(false).show("请看完广告后领取奖励")
                    }
                } else {
                    if (!TextUtils.isEmpty(price)) {
                        close()
                    } else {
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                            .setDurationIsLong(false).show("请看完广告后领取奖励")
                    }
                }
            }
        })
    }

    private fun requestBoxReward(price: Double, trans_id: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["rewardType"] = "1014"
        // doneTaskType is set before getHomeAlert so the MainViewModel data observer recognises
        // "1014" and refreshes the account.
        mMainViewModel.doneTaskType = "1014"
        hashMap["checkApp"] = 1
        hashMap["ecpm"] = price
        hashMap["transId"] = trans_id
        mMainViewModel.getHomeAlert(hashMap)
    }

    override fun setLayoutId(): Int = R.layout.activity_income

    override fun onDestroy() {
        super.onDestroy()
        // Ends the EventBus registration made in initView.
        EventBus.getDefault().unregister(this)
    }


}
