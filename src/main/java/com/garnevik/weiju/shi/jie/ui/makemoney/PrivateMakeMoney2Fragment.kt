/*
 * Drives an earnings screen that animates the user's coin balance, cycles a flipper of withdrawal
 * entries and grants a reward after a rewarded video ad. MainViewModel supplies account and reward
 * results, and their coin value is copied into MakeMoneyViewModel.goldTotalNum, which this
 * fragment observes and animates from the balance saved in SPUtils. Tapping a red-packet frame
 * calls showAdvert. On reward it reports the ad's eCPM, and requestBoxReward sets
 * MainViewModel.doneTaskType before calling getHomeAlert so that the data observer can choose the
 * matching branch. The lifeCycle result decides which of the fl1, fl2 and fl3 panels is visible.
 * EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.app.Analytics
import com.garnevik.weiju.shi.jie.bean.RefreshUserEvent
import com.garnevik.weiju.shi.jie.bean.WithdrawSuccessUserBean
import com.garnevik.weiju.shi.jie.bean.hgBean.CompleteGuideEvent
import com.garnevik.weiju.shi.jie.dialog.LoadingDialogWm
import com.garnevik.weiju.shi.jie.dialog.Pack1DialogWm
import com.garnevik.weiju.shi.jie.ext.addNumColor
import com.garnevik.weiju.shi.jie.ext.click
import com.garnevik.weiju.shi.jie.ext.getMoneyDouble
import com.garnevik.weiju.shi.jie.ui.base.BaseVMFragment
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.ClickUtil
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.dorritix.mybddui.ui.view.ExcludeFontPaddingTextView
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel
import com.garnevik.weiju.shi.jie.widget.GuideTaskMoreDialog
import com.garnevik.weiju.shi.jie.widget.ImageCommonDialog
import com.seldemex.luck.ext.showAdvertisement
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

import java.util.UUID

import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * initVM supplies the MakeMoneyViewModel that every getMViewModel call here returns; mainViewModel
 * is a second, separately obtained view model.
 */
class PrivateMakeMoney2Fragment : BaseVMFragment<MakeMoneyViewModel>() {


    /**
     * Set by moveToPosition to the target's offset from the first visible item, which is the index
     * among the RecyclerView's current children.
     */
    private var mIndex = 0
    /**
     * Set to true only when moveToPosition scrolls toward a position beyond the last visible item.
     */
    private var move = false
    private val sp: SPUtils by lazy {
        SPUtils.getInstance()
    }
    private var TAG = "MakeMoney2Fragment"

    private val mainViewModel: MainViewModel by lazy {
        getViewModel<MainViewModel>()
    }

    /**
     * Reading this before assignment throws IllegalStateException; each goldTotalNum emission
     * assigns it from SPUtils before reading it.
     */
    private var lastGoldNum: Int by Delegates.notNull()

    override fun initView() {
        // Must stay paired with the unregister call in onDestroy, or RefreshUserEvent would keep
        // reaching this instance.
        EventBus.getDefault().register(this)
        MobclickAgent.onEvent(requireContext(), "earnonline-display");
        StatusBarUtil.darkMode(requireActivity())
        setTitleCardMarginTop(requireView().findViewById(R.id.make_money_smart_header))
        setTitleCardMarginTop(requireView().findViewById(R.id.title_bar))
        // The banner ad is loaded into fl_ad_container only when CheckUtils.noAdReason(false)
        // returns false.
        if (!CheckUtils.noAdReason(false)) {
            CkMineFragment.showAd(viewGroup = requireView().findViewById(R.id.fl_ad_container))
        }
        // The result arrives through the lifeCycle observer, which dismisses the loading dialog
        // and picks the visible panel.
        getMViewModel().getlifeCycle()
        mainViewModel.getUserAccount()
        // Only pull-to-refresh is used. The refresh handler reloads the banner ad but does not
        // refetch the account, and finishRefresh(2000) closes the header after 2000 ms whatever
        // the ad does.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            .setOnRefreshListener {
                if (!CheckUtils.noAdReason(false)) {
                    CkMineFragment.showAd(viewGroup = requireView().findViewById(R.id.fl_ad_container))
                }
                it.finishRefresh(2000)
            }

        setClickListener()
    }
    /**
     * Makes getHomeAlert send its reward request at most once per fragment instance.
     */
    var isReceive = false

    /**
     * The dialog's ad callback calls showAdvert with request left true, so a completed ad leads on
     * to requestBoxReward.
     */
    fun packDialog(price:Int){
        Pack1DialogWm(requireContext(),firstIn,price, adCall = {
            showAdvert()
        }, closeCall = {
        }).show()
    }



    private fun onRefresh() {
        mainViewModel.getUserAccount()
    }

    /**
     * Asks for 10 entries of barrage type 8; the result reaches userBeanList and then startFlip.
     */
    override fun initData() {
        var map = HashMap<String, Any>()
        map["barrageType"] = 8
        map["count"] = 10
        getMViewModel().getBarrageLibrary(map)
    }

    override fun initVM(): MakeMoneyViewModel {
        return getViewModel()
    }

    override fun startObserve() {
        getMViewModel().let {
            Log.e(TAG, "MakeMoneyViewModel: " + getMViewModel())
            // 监听数据变化
            it.userBeanList.observe(this, Observer { data -> startFlip(data) })
            // Animates from the saved balance when the new value is higher, otherwise from zero.
            // For example, saved 500 and new 800 animates 500→800, while saved 800 and new 300
            // animates 0→300. The new value is saved right after start, so the next emission
            // compares against it.
            it.goldTotalNum.observe(this, Observer { goldNum ->

                lastGoldNum = sp.getInt("gold_num", 0)
                LogUtils.e("cur num:${goldNum}, last num:${lastGoldNum}")
                var animator = if (goldNum > lastGoldNum) {
                    ValueAnimator.ofFloat(lastGoldNum.toFloat(), goldNum.toFloat())
                } else {
                    ValueAnimator.ofFloat(0f, goldNum.toFloat())
                }
                animator.interpolator = AccelerateInterpolator()
                animator.duration = 2000L
                // The animated Float goes through a string to a Double so that getMoneyDouble can
                // format it. The safe call on view skips frames that run after the view is gone.
                animator.addUpdateListener { animatedValue ->
                    view?.findViewById<ExcludeFontPaddingTextView>(R.id.tv_money_count)
                        ?.text =
                        getMoneyDouble((animatedValue.animatedValue.toString()+"").toDouble() )
                }
                animator.start()
                sp.put("gold_num", goldNum)
                LogUtils.e("last num1:${sp.getInt("gold_num", 0)}")

            })

            it.totalRMB.observe(this, Observer {
            })

            it.errorMessageBean.observe(this, { message ->

                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                    .setDurationIsLong(false)
                    .show(message)
            })
            // False shows only fl3. True shows fl1 while firstIn is still set and fl2 afterwards,
            // and the first true result also opens the pack dialog with firstGold, guarded by
            // isOverdueRequest.
            it.lifeCycle.observe(this, { isLifeCycle ->
                loading.dismiss()
                isOverdue = isLifeCycle
                if(!isOverdue){
                    requireView().findViewById<View>(R.id.fl1).visibility = View.GONE
                    requireView().findViewById<View>(R.id.fl2).visibility = View.GONE
                    requireView().findViewById<View>(R.id.fl3).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<View>(R.id.fl1).visibility = if (firstIn)View.VISIBLE else View.GONE
                    requireView().findViewById<View>(R.id.fl2).visibility = if (firstIn)View.GONE else View.VISIBLE
                    requireView().findViewById<View>(R.id.fl3).visibility = View.GONE
                    if(!isOverdueRequest){
                        isOverdueRequest = true
                        packDialog(firstGold)
                    }
                }
            })
        }
        mainViewModel.let {
            Log.e(TAG, "mainViewModel" + mainViewModel)
            // These observers are bound to the view's lifecycle, which hiding does not stop, so
            // they stay active while this fragment is hidden.
            it.userAccountBeanData.observe(viewLifecycleOwner, { userAccountBean ->
                getMViewModel().goldTotalNum.value = userAccountBean.coin
            })
            // The branch depends on doneTaskType as set by the most recent request. If two
            // requests are in flight, the earlier result is handled under the later request's
            // type.
            it.data.observe(viewLifecycleOwner, {
                Log.e("wey", "doneTaskBean: " + Gson().toJson(it))
                when (mainViewModel.doneTaskType) {
                    "daily" -> {
                    }

                    "adVideoRed2" -> {

                        // Shows the awarded coins and pushes the new balance into goldTotalNum to
                        // start the animation. showAdvert cleared firstIn before requesting this
                        // reward, so fl2 becomes visible here rather than fl1.
                        var tv_iv_fl_gold = requireView().findViewById<TextView>(R.id.iv_fl_gold)
                        tv_iv_fl_gold.text = it.awardCoin.toString()
                        getMViewModel().goldTotalNum.value = it.coin
                        requireView().findViewById<View>(R.id.fl1).visibility = if (firstIn)View.VISIBLE else View.GONE
                        requireView().findViewById<View>(R.id.fl2).visibility = if (firstIn)View.GONE else View.VISIBLE

                        packDialog(it.awardCoin)
                    }
                    else -> {
                        // Every other type, including "daily" and "1", goes through this branch
                        // only if it is not "daily". It shows a success dialog whose dismissal
                        // refetches the account through AlertDialogDismissListener.
                        context?.apply {
                            if (resources != null) {
                                var alertDialogDismissListener = AlertDialogDismissListener()
                                showSuccessDialog(it.awardCoin, alertDialogDismissListener)
                            }
                        }
                    }
                }
            })
            // Unlike the two observers above, this one is bound to the fragment's own lifecycle
            // instead of viewLifecycleOwner.
            it.errorMessageBean.observe(this, { message ->
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                    .setDurationIsLong(false)
                    .show(message)
            })

        }
    }

    /**
     * With request true, a reward that carries an eCPM triggers requestBoxReward. With request
     * false, close runs instead. Every call shown here uses the defaults.
     */
    private fun showAdvert(
        request: Boolean = true, close: () -> Unit = { }
    ) {
        // When noAdReason(true) returns true, nothing is shown and the loading dialog is never
        // opened.
        if (CheckUtils.noAdReason(true)) {
            return
        }
        // The loading dialog stays open until the ad fails, shows, or pays its reward.
        loading.show()
        showAdvertisement(requireActivity(),false,{
        },object : JPResultCallBack() {
            override fun onFail(adError: JPAdError?) {
                super.onFail(adError)
                loading.dismiss()
            }

            override fun onAdShow(adId: String?, adInfo: AtadInfoBean?) {
                super.onAdShow(adId, adInfo)
                loading.dismiss()
            }

            override fun onReward(adUnit: String?,
                                  yAtAdInfo: AtadInfoBean?, trans_id: String) {
                super.onReward(adUnit, yAtAdInfo, trans_id)

                yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {

                    // The one-off eCPM report is skipped once MMKV holds true for the key
                    // "AdType5".
                    if(it.isNotEmpty() && !MMKV.defaultMMKV().getBoolean("AdType5", false)){
                        mainViewModel.reportEcmp(5, it,"AdType5")
                        Log.d(TAG,"reportEcmp AdType5 = ${it}")
                    }

                }

                // LinkedHashMap keeps the fields in insertion order. The report is sent only when
                // an eCPM exists, and the eCPM is cut at its first dot, so "12.75" is sent as
                // "12".
                val hashMap: MutableMap<String,Any> = LinkedHashMap()
                hashMap.put("adType",5)
                hashMap.put("encEcpmInfo","0")
                yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let { ecpm ->
                    hashMap.put("ecpm",ecpm.split(".")[0])
                    hashMap.put("secretId","0")
                    hashMap.put("usdChangeToRmbRate","0")
                    // A random UUID with its hyphens removed, leaving 32 hex characters.
                    hashMap.put("uuid",UUID.randomUUID().toString().replace("-",""))
                    hashMap.put("adPlatform","0")
                    hashMap.put("ts",System.currentTimeMillis())

                    mainViewModel.rewardAdReport(hashMap)
                }


                loading.dismiss()
                // An empty string here means the ad returned no eCPM, and that case produces a
                // toast instead of a reward.
                var ecpm = ""
                yAtAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                    ecpm = it
                }

                if (request) {
                    if (!TextUtils.isEmpty(ecpm)) {
                        // Cleared before the request so that the adVideoRed2 branch and later
                        // lifeCycle results show fl2.
                        firstIn = false
                        requestBoxReward(ecpm.toDouble(), trans_id)
                    } else {
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                            .setDurationIsLong(false)
                            .show("请看完广告后领取奖励")
                    }
                }else{
                    if (!TextUtils.isEmpty(ecpm)) {
                        close()
                    }else{
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                            .setDurationIsLong(false)
                            .show("请看完广告后领取奖励")
                    }
                }
            }
        })

    }

    /**
     * Stays true until the first rewarded ad pays out. It chooses between fl1 and fl2 and is
     * passed to Pack1DialogWm.
     */
    var firstIn = true

    /**
     * Any RefreshUserEvent posted on the default EventBus is delivered on the main thread and
     * refetches the account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshUserEvent) {
        mainViewModel.getUserAccount()
    }

    private var mAlertShowMoneyDialog: ImageCommonDialog? = null

    /**
     * Both buttons dismiss the dialog and then call listener themselves, because listener is never
     * set as the dialog's own dismiss listener. This method shares mAlertShowMoneyDialog with
     * showSignRewardAlertDialog.
     */
    private fun showSuccessDialog(
        money: Int,
        listener: DialogInterface.OnDismissListener? = null
    ) {
        mAlertShowMoneyDialog = ImageCommonDialog.Builder(activity, activity)
            .setTitle("任务奖励")
            .setSubTitle(resources.getString(R.string.congratulation_award))
            .setImageHead(
                ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.ic_dialog_login_rewards_head,
                    null
                )
            )
            .setMoney(getMoneyDouble(money))
            .setIshome()
            .setKnowButton(
                resources.getString(R.string.take_it_now)
            ) {
                mAlertShowMoneyDialog?.dismiss()
                listener?.onDismiss(mAlertShowMoneyDialog)
                // Its return value is not used here.
                ClickUtil.isFastClick()
            }
            .setCloseListener {
                mAlertShowMoneyDialog?.dismiss()
                listener?.onDismiss(mAlertShowMoneyDialog)
            }
            .setCloseBtnVisible(true)
            .create()
        mAlertShowMoneyDialog?.setCanceledOnTouchOutside(false)
        // The dialog was created just above, so this check runs against a fresh instance.
        if (!mAlertShowMoneyDialog!!.isShowing) {
            mAlertShowMoneyDialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    var isOverdue = false
    var isOverdueRequest = false
    /**
     * Used as the price for the pack dialog that the first true lifeCycle result opens.
     */
    var firstGold = 1299
    private fun setClickListener() {

        requireView().findViewById<TextView>(R.id.tv_earnings_list).click {
            //收益列表
            val intent = Intent(requireContext(), IncomeActivity::class.java)
            intent.putExtra("isOverdue", isOverdue)
            ActivityUtils.startActivity(intent)
        }

        requireView().findViewById<FrameLayout>(R.id.tv_ic_redpackget).click {
            showAdvert()
        }

        requireView().findViewById<FrameLayout>(R.id.tv_ic_redpackget2).click {
            showAdvert()
        }


        // Ignores rapid repeat taps, then requires CheckUtils.wxLogin to pass before opening the
        // withdraw screen with the isOverdue flag.
        requireView().findViewById<TextView>( R.id.ll_withdraw_btn).click {
            if (ClickUtil.isFastClick()) return@click
            if (!CheckUtils.wxLogin())return@click

            val intent = Intent(context, WithdrawActivity::class.java)
            intent.putExtra("isOverdue", isOverdue)
            ActivityUtils.startActivity(intent)
        }

        // On every scroll this recomputes whether the balance text is on screen.
        // getGlobalVisibleRect returns false when the view is fully clipped.
        requireView().findViewById<NestedScrollView>(R.id.nestScrollview)
            .setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                isTextVisible = requireView().findViewById<ExcludeFontPaddingTextView>(R.id.tv_money_count)
                    .getGlobalVisibleRect(Rect());
                LogUtils.e("nestScrollview isTextVisible: ${isTextVisible}");
            })
    }


    /**
     * It is an inner class so it can reach mainViewModel; every dismissal refetches the account.
     */
    inner class AlertDialogDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            mainViewModel.getUserAccount()
        }
    }

    /**
     * Sets the "daily" type, whose branch in the data observer does nothing with the result.
     */
    private fun loginTaskClick() {
        Analytics.view_click("money_page", "assignment_click", "_1")
        var map = HashMap<String, Any>()
        map["rewardType"] = "daily"
        mainViewModel.doneTaskType = "daily"
        mainViewModel.getHomeAlert(map)
    }

    /**
     * The eCPM is sent as a Double along with checkApp 1 and the ad's transaction id. doneTaskType
     * is set before the request so the observer takes the adVideoRed2 branch.
     */
    private fun requestBoxReward(price: Double, trans_id: String) {
        var map = HashMap<String, Any>()
        map["rewardType"] = "adVideoRed2"
        mainViewModel.doneTaskType = "adVideoRed2"
        map["checkApp"] = 1
        map["ecpm"] = price
        map["transId"] = trans_id
        mainViewModel.getHomeAlert(map)
    }

    /**
     * Type "1" falls into the observer's else branch, which shows the success dialog.
     */
    private fun getHomeAlert() {
        if (isReceive) return
        isReceive = true
        var map = LinkedHashMap<String, Any>()
        map["rewardType"] = "1"
        mainViewModel.doneTaskType = "1"
        mainViewModel.getHomeAlert(map)
    }

    /* 任务完成 */
    private fun setTaskDone(textView: TextView) {
        // The done state shows the come-back-tomorrow text and makes the view unclickable.
        textView.background = ResourcesCompat.getDrawable(
            textView.context?.resources!!,
            R.drawable.bg_tomorrow_come_here, null
        )
        textView.text = textView.context?.resources?.getString(R.string.come_here_tomorrow)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_FFBE8B))
        textView.isClickable = false
    }

    /* 可领取 */
    private fun setTaskCanGet(textView: TextView) {
        // The claimable state restores clickability, with white text on the complete-task
        // background.
        textView.background = ResourcesCompat.getDrawable(
            textView.context?.resources!!,
            R.drawable.app_bg_make_money_complete_task_radius_17, null
        )
        textView.text = textView.context?.resources?.getString(R.string.take_it)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
        textView.isClickable = true
    }

    /* 去完成 */
    private fun gotoCompleteTask(textView: TextView) {
        // Same clickability and text color as the claimable state, but with a different background
        // and label.
        textView.background = ResourcesCompat.getDrawable(
            textView.context?.resources!!,
            R.drawable.bg_daily_task_finished, null
        )
        textView.text = textView.context?.resources?.getString(R.string.tv_go_to_complete)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
        textView.isClickable = true
    }

    /**
     * Updated only by the scroll listener; it starts as true before any scroll has happened.
     */
    private var isTextVisible = true

    override fun setLayoutResId(): Int {
        return R.layout.private_make_money2_fragment
    }


    var guideTaskMoreDialog: GuideTaskMoreDialog? = null
    /**
     * The dialog cannot be cancelled by touch or back. Only when it is actually shown does this
     * write show_guide_TEMP and post CompleteGuideEvent.
     */
    private fun showGuideTaskMoreDialog() {
        guideTaskMoreDialog = GuideTaskMoreDialog.Builder(requireContext())
            .create()
        guideTaskMoreDialog?.setCanceledOnTouchOutside(false)
        guideTaskMoreDialog?.setCancelable(false)
        if (!guideTaskMoreDialog!!.isShowing) {
            guideTaskMoreDialog?.show()
            sp.put("show_guide_TEMP", 88)
            EventBus.getDefault().post(CompleteGuideEvent())
        }
    }


    /**
     * Example with the first visible item 3 and the last 7. n=2 calls smoothScrollToPosition. n=5
     * scrolls horizontally by the left edge of child 2. n=9 calls smoothScrollToPosition and sets
     * move.
     */
    private fun moveToPosition(
        linearLayoutManager: LinearLayoutManager,
        recyclerView: RecyclerView,
        n: Int
    ) {
        //先拿到当前第一项和最后一项的下标
        val firstItem: Int = linearLayoutManager.findFirstVisibleItemPosition()
        val lastItem: Int = linearLayoutManager.findLastVisibleItemPosition()
        //然后区分情况
        mIndex = n - firstItem
        Log.e("wey", "n: $n and firstItem: $firstItem and lastItem: $lastItem")
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.smoothScrollToPosition(n)
        } else if (n <= lastItem) {
            Log.e("wey", "left: ${recyclerView.getChildAt(mIndex).left}")
            //当要置顶的项已经在屏幕上显示时
            val movePosition = n - firstItem
            recyclerView.smoothScrollBy(recyclerView.getChildAt(movePosition).left, 0)
        } else {
            //要置顶的项在当前显示的最后一项的后面
            recyclerView.smoothScrollToPosition(n)
            move = true
        }
    }

    /**
     * Each call appends views without clearing earlier ones, so repeated emissions grow the
     * flipper. Every entry needs a non-null nick.
     */
    private fun startFlip(userBeanList: List<WithdrawSuccessUserBean>) {
        for (userBean in userBeanList) {
            val v: View = LayoutInflater.from(activity).inflate(R.layout.broadcast_withdraw_filp, null)
            addNumColor(
                requireContext(),
                context?.resources?.getText(R.string.withdraw_success_broadcast).toString(),
                v.findViewById<TextView>(R.id.tv_broadcast_withdraw_success),
                userBean.nick!!,
                userBean.barrageValue.toString() + "元",
            )
            Glide.with(this).load(userBean.pic).into(v.findViewById<ImageView>(R.id.iv_broadcast_withdraw_photo))
            requireView().findViewById<ViewFlipper>(R.id.vf_history).addView(v)
        }
        requireView().findViewById<ViewFlipper>(R.id.vf_history).startFlipping()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Created on first use, which needs an attached context.
     */
    val loading: LoadingDialogWm by lazy {
        LoadingDialogWm(requireContext())
    }

    /**
     * Runs when the fragment is shown or hidden rather than recreated, so becoming visible again
     * re-requests the lifecycle state and the account.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("wey", " into make money onHiddenChanged: ${hidden}")
        // 摇钱界面生命周期
        if (!hidden) {
            getMViewModel().getlifeCycle()
            mainViewModel.getUserAccount()
        }
    }

    /**
     * Runs block before dismissing, and shows a fixed money text. Unlike showSuccessDialog, this
     * dialog also blocks back-button cancel.
     */
    private fun showSignRewardAlertDialog(block: () -> Unit) {
        mAlertShowMoneyDialog = ImageCommonDialog.Builder(activity, activity)
            .setTitle("签到奖励")
            .setSubTitle("观看视频广告，领取签到奖励")
            .setImageHead(
                ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.ic_dialog_sign_reward_head,
                    null
                )
            )
            .setMoney("199.99")
            .setIshome()
            .setKnowButton(
                resources.getString(R.string.take_it_sign_now)
            ) {
                block.invoke()
                mAlertShowMoneyDialog?.dismiss()
            }.setCloseBtnVisible(true).setMostMoreVisible(true)
            .setCloseListener {
                mAlertShowMoneyDialog?.dismiss()
            }.create()
        mAlertShowMoneyDialog?.setCanceledOnTouchOutside(false)
        mAlertShowMoneyDialog?.setCancelable(false)
        if (!mAlertShowMoneyDialog!!.isShowing) {
            mAlertShowMoneyDialog?.show()
        }
        // This replaces any dismiss listener with one that does nothing.
        mAlertShowMoneyDialog?.setOnDismissListener {

        }
    }
}
