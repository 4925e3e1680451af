/*
 * Hosts a short-video draw feed from the DP SDK inside a child container, with an optional
 * floating reward view on top. onViewCreated builds the feed at once if the SDK has started;
 * otherwise the bus listener calls init() when a successful DPInitEvent arrives. initDrawWidget
 * then waits for the SDK, builds the widget and attaches its fragment. The widget's play, continue
 * and pause callbacks update isPlaying and the float animation. MainViewModel results pass through
 * the data observer, where isFloatTask picks between the float-tap animation (1) and the
 * rewarded-ad double dialog (2).
 */
package com.garnevik.weiju.shi.jie.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.app.MediaInitHelper
import com.garnevik.weiju.shi.jie.ext.WmConstans.SHOW_WZ
import com.garnevik.weiju.shi.jie.ext.doubleCount
import com.garnevik.weiju.shi.jie.ext.showDoubleGetDialog
import com.garnevik.weiju.shi.jie.gg.WmDPHolder
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.bus.Bus
import com.garnevik.weiju.shi.jie.util.bus.BusEvent
import com.garnevik.weiju.shi.jie.util.bus.event.DPInitEvent
import com.garnevik.weiju.shi.jie.util.showAdvertisement2
import com.garnevik.weiju.shi.jie.view.EntertainmentFloatView
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.vm.base.applicationViewModels
import com.garnevik.weiju.shi.jie.widget.ImageCommonDialog
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.mode.AtadInfoBean
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

import java.util.LinkedHashMap
import java.util.UUID

/**
 * Deprecation is suppressed because visibility is passed on through the deprecated userVisibleHint
 * API.
 */
@Suppress("DEPRECATION")
class HomeSmallVideoFragment : Fragment() {
    companion object {
        const val TAG = "HomeSmallVideoFragment"
        fun newInstance(): Fragment {
            return HomeSmallVideoFragment()
        }
    }


    /**
     * Stays null until initDrawWidget succeeds, so every lifecycle forward below uses safe calls
     * and does nothing before the feed exists.
     */
    internal var dpWidget: IDPWidget? = null
    /**
     * Mirrors the last value passed to onHiddenChanged.
     */
    var hidden = false
    private var isInited = false
    /**
     * Written by the widget's play, continue and pause callbacks and by the double dialog
     * callbacks; onResume reads it only to decide whether to log.
     */
    private var isPlaying = false  // 添加成员变量跟踪播放状态

    /**
     * Routes the next data result: 0 means no handling, 1 means the float view was tapped, and 2
     * means a rewarded ad paid out (set in showAdert).
     */
    private var isFloatTask: Int = 0
    /**
     * Last totalCoin from the account; the float tap animation uses it as its starting gold
     * amount.
     */
    private var currentCoin = 0

    /**
     * Becomes true once startRewardAnimation runs. After that, play and continue callbacks no
     * longer resume the float lottie.
     */
    private var isDialogShow: Boolean = false

    private var mAlertShowMoneyDialog: ImageCommonDialog? = null

    private val mainViewModel by applicationViewModels<MainViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it; the fragment manager adds the returned view
        // to the container.
        return LayoutInflater.from(context).inflate(R.layout.drama_home_frag_small_video, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset on every view creation because the fragment instance can outlive its view.
        isFloatTask = 0
        currentCoin = 0

        // The same function reference is removed in onDestroy. It lets a later SDK init event
        // trigger the build.
        Bus.getInstance().addListener(function)
        MobclickAgent.onEvent(requireContext(), "video-display")


        // When the SDK has not started yet, the build waits for DPInitEvent through function.
        if (DPSdk.isStartSuccess()) {
            init()
        }

        // Called before observing; LiveData hands its latest value to a new observer, so the
        // account result is delivered either way.
        mainViewModel.getUserAccount()
        startObserve()

        requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view).visibility =
            (if (SHOW_WZ) View.VISIBLE else View.GONE)
        if (SHOW_WZ) {
            requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view)
                .startFloatRedLottie()
            requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view)
                .setFloatListener {
                    mainViewModel.doTask("1112", 1)
                    isFloatTask = 1
                }
        }


    }

    private fun startObserve() {
        // Bound to viewLifecycleOwner, so the requireView calls inside only run while the view
        // exists.
        mainViewModel.userAccountBeanData.observe(viewLifecycleOwner) {
            this.currentCoin = it.totalCoin
            if (SHOW_WZ) {
                requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view)
                    .setEnvelopGoldAmount(this.currentCoin)
            }
        }

        // Example for branch 1: with currentCoin 100 and a result of coin 130 and awardCoin 30,
        // the float view animates from 100 to 130 and shows 30 awarded. When the repeat callback
        // fires, the view resets and the reward lottie appears. getUserAccount then refreshes
        // currentCoin for the next tap.
        mainViewModel.data.observe(viewLifecycleOwner) {
            Log.e("wey", "into data observe: $it")
            when (isFloatTask) {
                1 -> {
                    if (SHOW_WZ) {
                        requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view)
                            .setStartAndEndGoldAmount(this.currentCoin, it.coin)
                        requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view)
                            .setAwardGold(it.awardCoin)
                        requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view)
                            .setRepeatAnimation {
                                if (SHOW_WZ) {
                                    requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view)
                                        .resetData()
                                    startRewardAnimation()
                                }
                            }
                        mainViewModel.getUserAccount()
                    }
                }

                // Branch 2 follows a paid rewarded ad; the dialog shows awardCoin, and both of its
                // callbacks mark playback as resumed.
                2 -> {
                    showDoubleGetDialog(requireActivity(),
                        requireActivity(), it.awardCoin, true, false,
                        {
                            isPlaying = true
                        },
                        {
                            isPlaying = true
                        }
                    )
                }

                else -> {

                }
            }
        }

    }


    /**
     * Replaces the float red elements with the reward lottie; tapping that lottie starts the
     * rewarded ad flow in showAdert.
     */
    private fun startRewardAnimation() {
        isDialogShow = true
        requireView().findViewById<LottieAnimationView>(R.id.lottie_watch_reward).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.lv_float_red).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.lv_float_red).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_alert).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_show_award_red_times).visibility = View.GONE

        requireView().findViewById<LottieAnimationView>(R.id.lottie_watch_reward).playAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.lottie_watch_reward).setOnClickListener {
            showAdert()
        }
    }


    /**
     * Kept as a field so that add and remove on the bus use the identical lambda instance.
     */
    val function: (event: BusEvent) -> Unit = {
        if (it is DPInitEvent && it.isSuccess) {
            init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.getInstance().removeListener(function)
    }

    /**
     * 初始化 Draw 组件
     */
    fun init() {
        // The flag is set before initDrawWidget runs, even if that only schedules a retry.
        // A later DPInitEvent therefore never builds a second widget.
        if (isInited) {
            return
        }
        isInited = true
        initDrawWidget()
    }

    private fun initDrawWidget() {
        // This polls every 100 ms until the SDK reports ready. Once the view is gone, no retry is
        // scheduled and the flag is cleared, so a recreated view starts the build again.
        if (!MediaInitHelper.isDPInited()) {
            // 还未初始化成功，进行延迟操作
            val currentView = view
            if (currentView == null) {
                isInited = false
                return
            }
            currentView.postDelayed({ initDrawWidget() }, 100)
            return
        }

        // adOffset 49, titleTopMargin 40 and hideClose(true, null) are passed as given. Most
        // callbacks only log; page change, play, continue and pause also act.
        dpWidget = WmDPHolder.getInstance()
            .buildDrawWidget(DPWidgetDrawParams.obtain().adOffset(49).titleTopMargin(40)
                .hideClose(true, null).listener(object : IDPDrawListener() {
                    /**
                     * 刷新视频列表成功时回调
                     */
                    override fun onDPRefreshFinish() {

                        Log.d(TAG, "onDPRefreshFinish")

                    }

                    /**
                     * 第x个视频
                     * @param position 第几个视频 0,1,2,....视频下标
                     */
                    override fun onDPPageChange(position: Int) {
                        // An analytics event is sent for every page swipe.
                        MobclickAgent.onEvent(requireContext(), "video-slide")
                        Log.d(TAG, "onDPPageChange: $position")
                    }

                    override fun onDPVideoPlay(map: Map<String, Any>) {
                        Log.d(TAG, "onDPVideoPlay")

                        isPlaying = true
                        // The float lottie resumes only if the reward animation has not taken over
                        // the float area.
                        if (SHOW_WZ && !isDialogShow) {
                            requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view)
                                .resumeFloatRedLottie()
                        }
                    }

                    override fun onDPVideoCompletion(map: Map<String, Any>) {
                        Log.d(TAG, "onDPVideoCompletion: ")
                    }

                    override fun onDPVideoOver(map: Map<String, Any>) {
                        Log.d(TAG, "onDPVideoOver")

                    }

                    override fun onDPClose() {
                        Log.d(TAG, "onDPClose")
                    }

                    override fun onDPRequestStart(map: Map<String, Any>?) {
                        Log.d(TAG, "onDPRequestStart")
                    }

                    override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                        Log.d(TAG, "onDPRequestSuccess")
                    }

                    override fun onDPRequestFail(
                        code: Int,
                        msg: String,
                        map: Map<String, Any>?

                    ) {

                        Log.d(TAG, "onDPRequestFail")

                    }

                    override fun onDPClickAuthorName(map: Map<String, Any>) {

                        Log.d(TAG, "onDPClickAuthorName")

                    }

                    override fun onDPClickAvatar(map: Map<String, Any>) {

                        Log.d(TAG, "onDPClickAvatar")

                    }

                    override fun onDPClickComment(map: Map<String, Any>) {
                        Log.d(TAG, "onDPClickComment")
                    }

                    override fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {
                        Log.d(TAG, "onDPClickLike")
                    }

                    override fun onDPVideoPause(map: Map<String, Any>) {
                        Log.d(TAG, "onDPVideoPause")
                        // Pausing stops the float lottie, and the next play or continue callback
                        // resumes it.
                        isPlaying = false
                        Log.d(TAG, "onDPVideoPause-----setTimeTask")
                        if (SHOW_WZ) {
                            requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view)
                                .stopFloatRedLottie()
                        }
                    }

                    override fun onDPVideoContinue(map: Map<String, Any>) {
                        Log.d(TAG, "onDPVideoContinue")
                        isPlaying = true
                        if (SHOW_WZ && !isDialogShow) {
                            requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view)
                                .resumeFloatRedLottie()
                        }
                    }

                    override fun onDPClickShare(map: MutableMap<String, Any>?) {
                        Log.d(TAG, "onDPClickShare $map")
                    }

                })
                .adListener(object : IDPAdListener() {}))

        // Copies the host's current visibility hint before attaching, so the widget fragment
        // starts with the same hint.
        dpWidget?.fragment?.userVisibleHint = userVisibleHint
        val fragment = dpWidget ?: return
        // The fragment can detach while the 100 ms polling is still running; the widget is then
        // kept but not attached.
        if (!isAdded) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        // replace swaps out any child already in the container. commitNowAllowingStateLoss runs
        // synchronously and still succeeds after the state has been saved.
        transaction.replace(com.luck.rs.R.id.fl_container, fragment.fragment)
        transaction.commitNowAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Resume and pause are forwarded explicitly to the widget's fragment.
        dpWidget?.fragment?.onResume()
        if (!isHidden) {

            // This only logs; playback state has no other effect here.
            if (!isPlaying) {
                Log.d(TAG, "onResume-----setTimeTask")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
        dpWidget?.fragment?.onPause()


    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d(TAG, "setUserVisibleHint $isVisibleToUser")
        // Visibility changes after the widget exists are forwarded the same way.
        dpWidget?.fragment?.userVisibleHint = isVisibleToUser
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        Log.d(TAG, "onHiddenChanged $hidden")
        dpWidget?.fragment?.onHiddenChanged(hidden)

        // When the fragment is shown again, the account refreshes, and the observer updates the
        // float view's gold.
        if (!hidden && !hidden) {
            mainViewModel.getUserAccount()
        }
    }

    internal fun showAdert() {


        // Returns early when CheckUtils reports a no-ad reason or no WeChat login, so no ad is
        // shown.
        if (CheckUtils.noAdReason(true)) {
            return
        }
        if (!CheckUtils.wxLogin()) {
            return
        }
        var mContext = requireActivity()
        showAdvertisement2(mContext, false, { }, object : JPResultCallBack() {
            override fun onReward(extra: String?, aTAdInfo: AtadInfoBean?, trans_id: String) {
                super.onReward(extra, aTAdInfo, trans_id)

                // Setting 2 sends the coming task result to the double dialog branch.
                isFloatTask = 2
                // Task "1014" is used when doubleCount is 0; any other count uses "1115".
                val coinTaskId = if (doubleCount == 0) "1014" else "1115"


                aTAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                    // Only the integer part of ecpm is sent, so "12.34" becomes "12". With no
                    // ecpm, no task is submitted.
                    mainViewModel.doTask(coinTaskId, it.split(".")[0], trans_id, 1)
                }

                aTAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                    Log.d("HomeSmallVideoFragment", "reportEcmp AdType5 = $it")
                    if (it.isNotEmpty()) {
                        // The ecpm report is skipped once the MMKV key "AdType5" reads true, and
                        // it needs a non-empty ecpm.
                        if (!MMKV.defaultMMKV().getBoolean("AdType5", false)) {
                            mainViewModel.reportEcmp(5, it, "AdType5")
                        }
                    }
                }

                // The report is sent only when ecpm is present. The uuid is a random UUID with its
                // dashes removed (32 hex characters), and ts is the current time in milliseconds.
                val map: MutableMap<String, Any> = LinkedHashMap()
                map["adType"] = 5
                map["encEcpmInfo"] = "0"
                aTAdInfo?.mediationAdEcpmInfo?.ecpm?.let {
                    map["ecpm"] = it.split(".")[0]
                    map["secretId"] = "0"
                    map["usdChangeToRmbRate"] = "0"
                    map["uuid"] = UUID.randomUUID().toString().replace("-", "")
                    map["adPlatform"] = "0"
                    map["ts"] = System.currentTimeMillis()
                    mainViewModel.rewardAdReport(map)
                }
            }
        })
    }

    /**
     * Builds a dialog that neither back nor an outside touch can dismiss. The confirm button
     * dismisses it and starts showAdert; the close button only dismisses it.
     */
    private fun showWatchAlertDialog() {
        mAlertShowMoneyDialog = ImageCommonDialog.Builder(activity, activity)
            .setTitle("观看视频广告")
            .setSubTitle("最高可获得")
            .setImageHead(
                ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.ic_dialog_watct_video_head,
                    null
                )
            )
            .setMoney("999")
            .setIshome()
            .setKnowButton(resources.getString(R.string.take_it_watch)) {
                mAlertShowMoneyDialog?.dismiss()
                showAdert()
            }.setCloseBtnVisible(true).setCloseListener {
                mAlertShowMoneyDialog?.dismiss()
            }
            .create()
        mAlertShowMoneyDialog?.setCanceledOnTouchOutside(false)
        mAlertShowMoneyDialog?.setCancelable(false)
        // Shows the dialog only if it is not already visible.
        if (!mAlertShowMoneyDialog!!.isShowing) {
            mAlertShowMoneyDialog!!.show()
        }
        mAlertShowMoneyDialog?.setOnDismissListener {
        }
    }
}
