/*
 * Runs the earn-money tab: a daily sign-in strip, a set of daily reward tasks, coin and cash
 * totals, invite sharing, and entry points to games, a red-envelope rain, a turntable and
 * withdrawal screens. initView registers the fragment on EventBus, fires the first network loads
 * and wires the clicks, and startObserve turns view-model LiveData into button states and reward
 * dialogs. A task is claimed by showing a rewarded ad; its reward callback calls getHomeAlert with
 * a rewardType and stores that type in mainViewModel.doneTaskType, and the data observer later
 * reads that type back to pick the reward dialog. After a sign-in or a task reward the fragment
 * may also request an automatic withdrawal, and it sets autoTxType so that a failure of that
 * request refreshes the account silently instead of showing a toast. Task buttons keep their state
 * in their own text, so the click handlers branch on the label the observers last wrote.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hyy.highlightpro.HighlightPro
import com.hyy.highlightpro.parameter.HighlightParameter
import com.garnevik.weiju.shi.jie.BuildConfig
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.RedPackage2Adapter
import com.garnevik.weiju.shi.jie.adapter.RedPackageBean
import com.garnevik.weiju.shi.jie.app.Analytics
import com.garnevik.weiju.shi.jie.bean.RefresShowXNAdEvent
import com.garnevik.weiju.shi.jie.bean.RefreshCoinsMoneyEvent
import com.garnevik.weiju.shi.jie.bean.RefreshUserAccount
import com.garnevik.weiju.shi.jie.bean.RefreshUserEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.CoinMessageEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.CompleteGuideEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.ShowGuideHightMessageEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.ShowLoginTaskGuideHightMessageEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.UpdateMoneyMessageEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean
import com.garnevik.weiju.shi.jie.dialog.DialogSignIn
import com.garnevik.weiju.shi.jie.dialog.GoldTipDialog
import com.garnevik.weiju.shi.jie.dialog.InvitationDialog
import com.garnevik.weiju.shi.jie.dialog.LoadingDialogWm
import com.garnevik.weiju.shi.jie.dialog.NewPeopleDialogWm
import com.garnevik.weiju.shi.jie.dialog.RedBag2DialogWm
import com.garnevik.weiju.shi.jie.dialog.RedpacketDialog
import com.garnevik.weiju.shi.jie.dialog.ShowMineCodeDialog
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ext.click
import com.garnevik.weiju.shi.jie.ext.setControlShow
import com.garnevik.weiju.shi.jie.ext.stringFormat
import com.garnevik.weiju.shi.jie.ext.userIsVip
import com.garnevik.weiju.shi.jie.ext.doubleCount
import com.garnevik.weiju.shi.jie.ext.mDoubleDialog
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.ui.achieve.AchieveActivity
import com.garnevik.weiju.shi.jie.ui.base.BaseVMFragment
import com.garnevik.weiju.shi.jie.ui.game.GameActivity
import com.garnevik.weiju.shi.jie.ui.invite.InviteNewActivity
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.garnevik.weiju.shi.jie.util.showAdvertisement2
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.ClickUtil
import com.garnevik.weiju.shi.jie.util.MediaStoreUtils
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.util.ShareUtil
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.vm.InviteViewModel
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel
import com.garnevik.weiju.shi.jie.widget.GuideBtnDialog
import com.garnevik.weiju.shi.jie.widget.GuideTaskMoreDialog
import com.garnevik.weiju.shi.jie.widget.ImageCommonDialog
import com.garnevik.weiju.shi.jie.widget.MainAdvertNoticeDialog
import com.dorvonix.mygame.redrain.IRedRain
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.data.JPConfig
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPAdError
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.make_money2_fragment.*
import kotlinx.android.synthetic.main.make_money2_fragment.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.properties.Delegates

/**
 * Needs setLayoutResId, initVM, initView and startObserve from BaseVMFragment; the synthetic view
 * ids used below resolve only after the layout from setLayoutResId has been inflated.
 */
class MakeMoneyFragment : BaseVMFragment<MakeMoneyViewModel>() {

    private var Invitation2 = false
    /**
     * Sign-in streak from the last userSignMessageBean, kept for signindialog callers.
     */
    var dayCount = 0
    var guideBtnDialog: GuideBtnDialog? = null
    var guideTaskMoreDialog: GuideTaskMoreDialog? = null
    private var invitationDialog: InvitationDialog? = null
    private var mAlertShowMoneyDialog: ImageCommonDialog? = null
    private var mIndex: Int = 0
    private var mPopupWindow: PopupWindow? = null
    private var mainAdvertNoticeDialog: MainAdvertNoticeDialog? = null
    private var move = false
    private var saveBitmap: Bitmap? = null
    /**
     * Set to true once the sign-in message reports today as signed; the sign-in button and
     * signindialog read it to block a second sign-in.
     */
    var signed = false
    /**
     * Latest account from InviteViewModel; the auto-withdrawal code reads its signing flags and
     * withdrawal counters and skips withdrawal while it is null.
     */
    var userAccountBean: UserAccountBean? = null

    private val sp: SPUtils by lazy {
        SPUtils.getInstance()
    }

    private var TAG = "MakeMoneyFragment"

    private val redPackageAdapter: RedPackage2Adapter by lazy {
        RedPackage2Adapter(mutableListOf())
    }

    val mainViewModel: MainViewModel by lazy {
        getViewModel<MainViewModel>()
    }

    private val mInviteViewModel: InviteViewModel by lazy {
        getViewModel<InviteViewModel>()
    }

    private var lastGoldNum by Delegates.notNull<Int>()
    private var isTextVisible = true
    private var Invitation = true
    private var lottery = true
    /**
     * Base of the invite link; the share and QR paths append query parameters to it with a leading
     * "&", so it has to contain its own query part.
     */
    internal var inviteImageUrl: String = ""
    private var myInviteCode: String = ""
    private var userImageUrl: String = ""

    /**
     * Sent as payModel in every automatic withdrawal request built below.
     */
    var payModel = "WECHAT"
    /**
     * Lazy because requireContext() throws before the fragment is attached; the ad paths show it
     * and dismiss it when the ad shows or fails.
     */
    val loading: LoadingDialogWm by lazy {
        LoadingDialogWm(requireContext())
    }
    /**
     * Marks what the last doCash call was: the auto-withdrawal paths set 3 and the error observer
     * turns 1 or 3 into 2, so errors from automatic withdrawals produce an account refresh instead
     * of a toast.
     */
    var autoTxType = -1


    /**
     * Registers on EventBus first so events posted while the first loads are running reach the
     * handlers; onDestroy undoes the registration.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        MobclickAgent.onEvent(requireContext(), "earnonline-display")

        requireActivity().run {
            StatusBarUtil.darkMode(this)
        }

        mPopupWindow = PopupWindow(activity)

        CkMineFragment.showAd(viewGroup = fl_ad_container)

        // The adapter starts empty; the userSignMessageBean observer fills it once
        // getUserSignMessage answers.
        red_RecycleView.adapter = redPackageAdapter
        mViewModel.getUserSignMessage()
        mainViewModel.getUserAccount()
        mViewModel.getDailyTask()
        smart_refresh.setEnableLoadMore(false)

        // Pull-to-refresh repeats the three loads from onRefresh; finishRefresh(2000) closes the
        // indicator after two seconds whether or not the responses have arrived.
        smart_refresh.setOnRefreshListener {
            onRefresh()
            it.finishRefresh(2000)
        }

        setClickListener()
        // BuildConfig.ISHAVE switches the share and QR invite rows on for some builds and hides
        // them for others.
        if (BuildConfig.ISHAVE) {
            shareLayout!!.visibility = View.VISIBLE
            shareQrLayout!!.visibility = View.VISIBLE;
        } else {
            shareLayout!!.visibility = View.GONE
            shareQrLayout!!.visibility = View.GONE;
        }
        qrCodell.setOnClickListener {
            createScanner()

        }
        shareWx.setOnClickListener {
            // The link joins inviteImageUrl with the invite code and avatar, which are filled by
            // the observers in startObserve, so a tap before those loads finish shares whatever
            // values are stored at that moment.
            val s1 =
                "$inviteImageUrl&appSource=gxjh_wjsj&inviteCode=$myInviteCode&avatar=$userImageUrl&version=${AppUtils.getAppVersionName()}"
            ShareUtil.shareWeChat(requireActivity(), s1, "微剧世界", "");
        };

        // These three loads feed myInviteCode, userImageUrl, userAccountBean and the group config
        // observed in startObserve.
        mInviteViewModel.getMyInviteData_2()
        mInviteViewModel.getUserAccount()
        mInviteViewModel.getGroupConfig("invite_share_domain")
        // Runs once per initView; Goldpopup shows its dialogs only on the first call of a given
        // day of the year.
        Goldpopup()

    }

    /**
     * Builds the same invite link as the share button and hands it to ShowMineCodeDialog; the
     * first callback keeps the rendered bitmap and asks for storage access, the second shares the
     * link instead.
     */
    fun createScanner() {
        val s1 =
            "$inviteImageUrl&appSource=gxjh_wjsj&inviteCode=$myInviteCode&avatar=$userImageUrl&version=${AppUtils.getAppVersionName()}"
        ShowMineCodeDialog(requireContext(), s1, { bitmap: Bitmap? ->
            saveBitmap = bitmap;
            // Storage is asked for each time; when it is already granted the callback is still
            // expected to fire with all set, which leads straight to saving.
            XXPermissions.with(this@MakeMoneyFragment)
                .permission(Permission.Group.STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // Only a full grant of the storage group saves the image; a partial grant
                        // does nothing and shows no message.
                        if (all) {
                            saveBitmap()
                        }
                    }
                })
        }, {
            ShareUtil.shareWeChat(requireActivity(), s1, "微剧世界", "")
        }
        ).show();

    }

    /**
     * Writes the bitmap kept by createScanner into the gallery through MediaStoreUtils and reports
     * the outcome with a toast; when no bitmap has been kept yet it does nothing.
     */
    fun saveBitmap() {
        val bitmap = saveBitmap
        if (null != bitmap) {
            if (MediaStoreUtils.saveImages(requireActivity(), bitmap)) {
                ToastUtils.showShort("已保存到相册")
            } else {
                ToastUtils.showShort("保存失败")
            }
        }

    }

    /**
     * Permission list meant for initPermission; MANAGE_EXTERNAL_STORAGE is granted through a
     * settings screen rather than the runtime dialog, so checkSelfPermission may keep reporting it
     * as denied.
     */
    val storage = arrayOf(
        Manifest.permission.MANAGE_EXTERNAL_STORAGE
    )
    /**
     * Below API 23 permissions are granted at install time, so the method returns without asking.
     */
    fun initPermission(permissions: Array<String>, permissionsRequestCode: Int) {
        // 版本判断。当手机系统大于等于 Android 6.0 时，才去申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 逐个判断哪些权限未授予，未授予的权限存储到 mPermissionList 中
            val mPermissionList = ArrayList<String>()

            permissions.indices.forEach { i ->
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        permissions[i]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    mPermissionList.add(permissions[i])
                }
            }
            // Asks only for the permissions still missing; when every one is granted nothing is
            // requested.
            if (mPermissionList.isNotEmpty()) {// 未授予的权限为空，表示都授予了
                startRequestPermission(mPermissionList, permissionsRequestCode);
            }

        }
    }

    /**
     * Branches on resultCode, not requestCode, so any activity started from here that finishes
     * with result 100 makes the fragment save the last QR bitmap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            100 -> {
                saveBitmap()
            }
        }
    }

    /**
     * The request goes through the activity, so the answer arrives in the activity's
     * onRequestPermissionsResult and not in this fragment.
     */
    private fun startRequestPermission(permissionList: List<String>, permissionsRequestCode: Int) {
        if (permissionList.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                permissionList.toTypedArray(),
                permissionsRequestCode
            )
        }
    }


    /**
     * Starts the messenger's launcher activity by explicit component name, with extras asking it
     * to open its QR scanner.
     */
    fun openScaner() {
        val intent = Intent()
        intent.setComponent(
            ComponentName(
                "com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI"
            )
        )
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
        intent.setFlags(335544320)
        intent.setAction("android.intent.action.VIEW")
        intent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_scan_qrcode")
        // An explicit component that is not installed makes startActivity throw
        // ActivityNotFoundException, and nothing here catches it.
        startActivity(intent)
    }


    /**
     * The same loads that initView starts, repeated for pull-to-refresh.
     */
    private fun onRefresh() {
        mViewModel.getDailyTask()
        mViewModel.getUserSignMessage()
        mainViewModel.getUserAccount()

    }

    override fun initData() {

    }

    override fun initVM(): MakeMoneyViewModel {
        return getViewModel()
    }

    /**
     * The InviteViewModel and MainViewModel observers use the activity as lifecycle owner, so they
     * stay active while the activity lives, even after this fragment's view is gone; the
     * MakeMoneyViewModel observers use the fragment.
     */
    override fun startObserve() {
        mInviteViewModel.apply {
            groupConfigData.observe(requireActivity(), GroupConfigObserver(this, this@MakeMoneyFragment))
            myInviteData.observe(requireActivity(), Observer {

                // The `as String` cast throws if the invite code comes back null.
                myInviteCode = it.getInviteCode() as String

            })
            userAccountBeanData.observe(requireActivity()) {
                it?.let {
                    this@MakeMoneyFragment.userAccountBean = it

                    userImageUrl = it.pic
                    // Which flag counts as a bound payout account depends on
                    // WmConstans.hfbfOrCloud: yzhSignStatus in one mode, hfbfAuth in the other,
                    // and either must equal 1; the result goes to SPUtils under "bind_wx".
                    if (WmConstans.hfbfOrCloud) {
                        SPUtils.getInstance().put("bind_wx", this@MakeMoneyFragment.userAccountBean?.yzhSignStatus == 1)
                    } else {
                        SPUtils.getInstance().put("bind_wx", this@MakeMoneyFragment.userAccountBean?.hfbfAuth == 1)
                    }
                }
            }
        }

        mViewModel.apply {
            // Shows watch progress and, at exactly 10 episodes with the award not yet taken, turns
            // the button into the claim state; isTakeWatchTvAward must already hold a value, or
            // the `!!` throws.
            watchTvEpisode.observe(this@MakeMoneyFragment, Observer {
                val text = context!!.resources.getString(R.string.watch_tv_complete)
                requireView().tv_watch_tv_process.text = text.stringFormat(it.toString())
                if (it == 10 && !isTakeWatchTvAward.value!!) {
                    val btn = requireView().btn_watch_tv
                    btn.text = btn.context.resources.getString(R.string.take_it)
                    btn.background =
                        ResourcesCompat.getDrawable(
                            btn.context.resources,
                            R.drawable.app_bg_make_money_btn_radius_30,
                            null
                        )
                    btn.isClickable = true
                }
            })



            // Same rule as the watch counter, for opened episodes and isTakeOPenTvAward.
            openTvEpisode.observe(this@MakeMoneyFragment, Observer {
                val text = context!!.resources.getString(R.string.take_ten_video)
                requireView().tv_take_video_process.text = text.stringFormat(it.toString())
                if (it == 10 && !isTakeOPenTvAward.value!!) {
                    val btn = requireView().btn_take_video_award
                    btn.text = btn.context.resources.getString(R.string.take_it)
                    btn.background =
                        ResourcesCompat.getDrawable(
                            btn.context.resources,
                            R.drawable.app_bg_make_money_btn_radius_30, null
                        )
                    btn.isClickable = true
                }
            })

            orderBean.observe(this@MakeMoneyFragment, OrderInfoObserver(this, this@MakeMoneyFragment))
            // Rebuilds the seven-day strip from the sign-in message: days before the current one
            // are marked claimed, the current day gets the signed flag and the highlight, later
            // days are left plain.
            userSignMessageBean.observe(this@MakeMoneyFragment, Observer {
                Log.e("wey", "dayCount = ${it.day}, signed = ${it.signed}," +
                        "day=${it.day}")

                requireView().tv_money_day.text = it.dayCount.toString()

                // Example: day = 3, signed = false gives entries 1 and 2 as (true, false), entry 3
                // as (false, true), and the rest as (false, false); the list is replaced in place,
                // so its size never changes.
                mViewModel.redPackageBeanList.forEachIndexed { index, redPackageBean ->
                    Log.e("wey", "i=$index")

                    if (index < it.day - 1) {
                        mViewModel.redPackageBeanList[index] = RedPackageBean(index + 1, true, false)
                    } else if (index == it.day - 1) {
                        mViewModel.redPackageBeanList[index] =
                            RedPackageBean(index + 1, it.signed, true)
                    } else {
                        mViewModel.redPackageBeanList[index] =
                            RedPackageBean(index + 1, false, false)
                    }

                }
                redPackageAdapter.setList(mViewModel.redPackageBeanList)

                // Only ever switches signed on; a later message that reports unsigned leaves the
                // flag as it was and only resets the button background.
                if (it.signed) {
                    signed = true
                    requireView().tv_money_lkqd.setBackgroundResource(R.drawable.app_bg_anamorphosis_radius_un)
                } else {
                    requireView().tv_money_lkqd.setBackgroundResource(R.drawable.app_bg_anamorphosis_radius_80)
                }


                Log.e("wey", "redList: ${mViewModel.redPackageBeanList}")

                dayCount = it.dayCount


            })

            // Runs after a successful sign-in: it may start an automatic withdrawal, reloads
            // account, tasks and sign state, then shows the sign reward.
            doSignMsg.observe(this@MakeMoneyFragment, Observer {

                Log.e("wey", "doSignBean: ${it}");

                // 签到后自动提现
                val userAccountBean = this@MakeMoneyFragment.userAccountBean
                val map = HashMap<String, Any>()
                if (userAccountBean != null) {
                    if (WmConstans.hfbfOrCloud) { // 整合自动提现

                        // 是否有秘钥
                        val yzhSignStatus = userAccountBean.yzhSignStatus
                        if (yzhSignStatus == 1) {
                            // 自动提现
                            val rewardWithdrawalCnt = userAccountBean.rewardWithdrawalCnt ?: 0
                            // Remaining withdrawals are the allowed count minus the used count,
                            // with null read as 0; for example 3 allowed and 1 used leaves 2, so
                            // doCash is called.
                            val remainingRewardWithdrawalCount =
                                rewardWithdrawalCnt - (userAccountBean.rewardWithdrawalUseCnt ?: 0)
                            // Only a result of exactly 0 stops the request; a negative difference
                            // still goes through.
                            if (remainingRewardWithdrawalCount != 0) { // 剩余提现次数不等于0

                                map["fingerprint"] = JPSky.getFingerprint()
                                map["productCode"] =
                                    userAccountBean.rewardWithdrawalCode ?: -1
                                map["adxId"] = JPSky.getAdXId()
                                map["platform"] = JPConfig.getInstance().platform
                                map["fid"] = JPSky.getRegisterId()
                                map["channel"] = JPSky.getCnl()
                                map["thirdPay"] = "YZH"
                                map["deviceType"] = DeviceUtils.getModel()
                                map["payModel"] = payModel
                                // Set before doCash so that errorMessageBean treats a failure of
                                // this request as silent.
                                autoTxType = 3
                                mViewModel.doCash(map)
                            }
                        }

                    } else { // 自动提现
                        val hfbfAuth = userAccountBean.hfbfAuth
                        if (hfbfAuth != null && hfbfAuth == 1) {
                            // 自动提现
                            val rewardWithdrawalCnt = userAccountBean.rewardWithdrawalCnt ?: 0
                            val remainingRewardWithdrawalCount =
                                rewardWithdrawalCnt - (userAccountBean.rewardWithdrawalUseCnt ?: 0)
                            if (remainingRewardWithdrawalCount != 0) { // 剩余提现次数不等于0

                                map["fingerprint"] = JPSky.getFingerprint()
                                map["productCode"] =
                                    userAccountBean.rewardWithdrawalCode ?: -1
                                map["adxId"] = JPSky.getAdXId()
                                map["platform"] = JPConfig.getInstance().platform
                                map["fid"] = JPSky.getRegisterId()
                                map["channel"] = JPSky.getCnl()
                                map["thirdPay"] = "HFBF"
                                map["deviceType"] = DeviceUtils.getModel()
                                map["payModel"] = payModel
                                autoTxType = 3
                                mViewModel.doCash(map)
                            }
                        }
                    }

                }
                // These reloads run whether or not a withdrawal was requested, so the strip and
                // the task buttons catch up with the sign-in.
                mainViewModel.getUserAccount()
                mViewModel.getDailyTask()
                mViewModel.getUserSignMessage()

                // Closing the reward dialog dismisses any earlier success dialog and triggers
                // AlertDialogDismissListener with a null dialog, which reloads the account and the
                // daily tasks.
                RedBag2DialogWm(
                    requireContext(),
                    it.signReward.rewardInt,
                    it.signReward.subsidyCoin
                ) {
                    mAlertShowMoneyDialog?.dismiss()
                    AlertDialogDismissListener().onDismiss(null)
                }.show()


            })

            // Sets each task button to done, claimable or go-to-complete from the daily counters;
            // the label it writes decides what the next click does.
            dailyTaskBean.observe(this@MakeMoneyFragment, Observer {

                // Example: 3 ads watched of a maximum of 5 leaves the ad button claimable; at 5 of
                // 5 it switches to done.
                if (it.adVideoNumber < it.maxAdVideoNumber) {
                    setTaskCanGet(requireView().btn_watch_ad)
                } else {
                    setTaskDone(requireView().btn_watch_ad)
                }

                if (it.dailyAward != 0L) {
                    setTaskDone(requireView().btn_daily_task)
                } else {
                    setTaskCanGet(requireView().btn_daily_task)
                }

                // A nonzero award means the task is already claimed; otherwise a count under the
                // requirement means there is still watching to do.
                if (it.movieViewAward != 0L) {
                  setTaskDone(requireView().btn_watch_tv)
                } else if (it.movieViewNumber < it.requireMovieViewNumber) {
                    gotoCompleteTask(requireView().btn_watch_tv)
                } else {
                    setTaskCanGet(requireView().btn_watch_tv)
                }
                val text = context!!.resources.getString(R.string.watch_tv_complete)
                // Progress text is capped at 10 whatever requireMovieViewNumber holds; for example
                // 12 watched shows "10".
                requireView().tv_watch_tv_process.text = text.stringFormat((if (it.movieViewNumber <= 10) it.movieViewNumber else 10).toString())

                if (it.movieUnlockAward != 0) {
                    setTaskDone(requireView().btn_take_video_award)
                } else if (it.movieUnlockNumber < it.requireMovieUnlockNumber){
                    gotoCompleteTask(requireView().btn_take_video_award)
                } else {
                    setTaskCanGet(requireView().btn_take_video_award)
                }

                val text2 = context!!.resources.getString(R.string.take_ten_video)
                // Same capping for unlocks, here at 15.
                requireView().tv_take_video_process.text = text2.stringFormat((if (it.movieUnlockNumber <= 15) it.movieUnlockNumber else 15).toString())

                // Shows the medal-hall row only while there are unclaimed medals.
                if (it.notReceivedMedalCount != 0) {
                    setControlShow(true, requireView().cstl_task_medal_hall)
                } else {
                    setControlShow(false, requireView().cstl_task_medal_hall)
                }

            })


            // For automatic withdrawals (autoTxType 1 or 3) the error is swallowed, the type
            // becomes 2 and the account is reloaded; any other error is shown as a short centred
            // toast.
            errorMessageBean.observe(this@MakeMoneyFragment, Observer {
                if (autoTxType == 1 || autoTxType == 3) {
                    autoTxType = 2;
                    mainViewModel.getUserAccount()
                } else {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(false)
                        .show(it)
                }

            })
            doCashBean.observe(this@MakeMoneyFragment, DoCashObserver(this, this@MakeMoneyFragment))

            realNameAuthBean.observe(this@MakeMoneyFragment, Observer {
                loading.dismiss()

                if (it) {
                    ToastUtils.showShort("实名认证成功")

                }
            })
        }

        mainViewModel.apply {
            Log.e("MakeMoneyFragment", "mainViewModel" + mainViewModel)
            // UserAccountObserver gets both the view model and this fragment; the coin totals
            // shown on screen also arrive through the RefreshUserAccount event.
            userAccountBeanData.observe(requireActivity(), UserAccountObserver(this, this@MakeMoneyFragment))

            // Answer to getHomeAlert after a task reward: it reloads account and tasks, may start
            // an automatic withdrawal under the same rules as the sign-in path, then picks the
            // reward dialog from doneTaskType.
            data.observe(requireActivity(), Observer {
                Log.e("wey", "doneTaskBean: ${Gson().toJson(it)}")
                Log.e("wey", "doneTaskType: ${doneTaskType}")
                // Reloading here lets the task buttons and the totals reflect the reward that was
                // just granted.
                mainViewModel.getUserAccount()
                mViewModel.getDailyTask()

                // 观看广告后自动提现
                val userAccountBean = this@MakeMoneyFragment.userAccountBean
                if (userAccountBean != null) {
                    if (WmConstans.hfbfOrCloud) { // 整合自动提现

                        // 是否有秘钥
                        val yzhSignStatus = userAccountBean.yzhSignStatus
                        if (yzhSignStatus == 1) {
                            // 自动提现
                            val rewardWithdrawalCnt = userAccountBean.rewardWithdrawalCnt ?: 0
                            val remainingRewardWithdrawalCount =
                                rewardWithdrawalCnt - (userAccountBean.rewardWithdrawalUseCnt ?: 0)
                            if (remainingRewardWithdrawalCount != 0) { // 剩余提现次数不等于0

                                val map = HashMap<String, Any>()
                                map["fingerprint"] = JPSky.getFingerprint()
                                map["productCode"] =
                                    userAccountBean.rewardWithdrawalCode ?: -1
                                map["adxId"] = JPSky.getAdXId()
                                map["platform"] = JPConfig.getInstance().platform
                                map["fid"] = JPSky.getRegisterId()
                                map["channel"] = JPSky.getCnl()
                                map["thirdPay"] = "YZH"
                                map["deviceType"] = DeviceUtils.getModel()
                                map["payModel"] = payModel
                                autoTxType = 3
                                mViewModel.doCash(map)
                            }
                        }

                    } else { // 自动提现
                        val hfbfAuth = userAccountBean.hfbfAuth
                        if (hfbfAuth != null && hfbfAuth == 1) {
                            // 自动提现
                            val rewardWithdrawalCnt = userAccountBean.rewardWithdrawalCnt ?: 0
                            val remainingRewardWithdrawalCount =
                                rewardWithdrawalCnt - (userAccountBean.rewardWithdrawalUseCnt ?: 0)
                            if (remainingRewardWithdrawalCount != 0) { // 剩余提现次数不等于0

                                val map = HashMap<String, Any>()
                                map["fingerprint"] = JPSky.getFingerprint()
                                map["productCode"] =
                                    userAccountBean.rewardWithdrawalCode ?: -1
                                map["adxId"] = JPSky.getAdXId()
                                map["platform"] = JPConfig.getInstance().platform
                                map["fid"] = JPSky.getRegisterId()
                                map["channel"] = JPSky.getCnl()
                                map["thirdPay"] = "HFBF"
                                map["deviceType"] = DeviceUtils.getModel()
                                map["payModel"] = payModel
                                autoTxType = 3
                                mViewModel.doCash(map)
                            }
                        }
                    }

                }

                // doneTaskType is written by requestBoxReward or requestBoxReward2 before the
                // request; "1014", "1115" and "daily" get the red-bag dialog, every other type,
                // such as "1011" from the watch-TV task, gets showSuccessDialog.
                if (doneTaskType == "1014" || doneTaskType == "1115" || doneTaskType == "daily") {
                    RedBag2DialogWm(
                        requireContext(),
                        it.awardCoin,
                        it.subsidyCoin
                    ) {
                        mAlertShowMoneyDialog?.dismiss()
                        AlertDialogDismissListener().onDismiss(null)
                    }.show()
                } else if (context?.resources != null) {
                    showSuccessDialog(
                        it.awardCoin,
                        AlertDialogDismissListener()
                    )
                }


            })

            // Errors from MainViewModel are always shown as a toast, with no autoTxType handling.
            errorMessageBean.observe(this@MakeMoneyFragment, Observer {
                ToastUtils.showShort(it)
            })


        }
    }

    /**
     * Dismiss callback that reloads account and daily tasks; it ignores its dialog argument, so
     * callers pass null.
     */
    inner class AlertDialogDismissListener :
        DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            mainViewModel.getUserAccount()
            mViewModel.getDailyTask()
        }
    }


    /**
     * Writes coin and cash totals straight from the event; an event without an account leaves the
     * text unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshUserAccount) {
        val userAccountBean = event.accountBean
        if (null != userAccountBean) {
            requireView().tv_money_jb.text = userAccountBean.totalCoin.toString()
            requireView().tv_money_count.text = userAccountBean.totalCoinRmb.toString()
        }

    }


    /**
     * At most once per day of the year, shows the gold tip, then either starts the delayed dialog
     * or shows the red-packet dialog, depending on WmConstans.SHOW_WZ.
     */
    fun Goldpopup() {
        val dayOfYear = getCurrentDayOfYear()
        val lastGoldNum = MmkvUtil.getInt("gold_coin_time",0)
        // Example: stored 45 and today 46 shows the dialogs; the value is written only when the
        // gold tip is dismissed, so leaving before that lets the dialogs show again on the next
        // initView.
        if (lastGoldNum!=dayOfYear){
            val RedpacketDialog1 = RedpacketDialog(requireActivity())
            val GoldTip = GoldTipDialog(requireActivity())

            // With SHOW_WZ on, Delayedtrigger waits until the red-packet dialog is dismissed, so
            // both branches reach it exactly once.
            GoldTip.setOnDismissListener {


                if (!WmConstans.SHOW_WZ) {
                    Delayedtrigger()
                } else {
                    RedpacketDialog1.show()
                }

                MmkvUtil.setInt("gold_coin_time",dayOfYear)
            }
            RedpacketDialog1.setOnDismissListener {

                Delayedtrigger()
            }
            GoldTip.show()
        }
    }

    // next order query of the withdrawal polling (OrderInfoObserver)
    fun pollOrderInfo() {
        // The counter and the order id are kept on MainActivity, so each call here counts one more
        // query against the order MainActivity holds.
        MainActivity.cashOrderTimes++
        mViewModel.orderInfo(MainActivity.cashOrderId)
    }

    // 延迟三秒后在主线程触发弹窗
    fun Delayedtrigger(): Job {
       // GlobalScope is not tied to the fragment's lifecycle; the three-second wait continues
       // after the fragment is gone unless the caller cancels the returned Job.
       return GlobalScope.launch {
            delay(3000) // 延时3秒
           withContext(Dispatchers.Main) {
               delayedTriggerMain(this@MakeMoneyFragment).show() // 在主线程中触发弹窗
           }
        }

    }

    /**
     * Day of year from the device's local calendar, 1 to 366.
     */
    fun getCurrentDayOfYear(): Int {
        val calendar = Calendar.getInstance()
        return  calendar.get(Calendar.DAY_OF_YEAR)
    }


    /**
     * Offers the sign-in dialog only while today is unsigned; confirming shows the loading dialog
     * and plays a rewarded ad whose result is handled by SignInRewardCallback.
     */
    fun signindialog(dayCount: Int) {
        if (!signed) {
            DialogSignIn(requireActivity(), dayCount, {
                loading.show()
                showAdvertisement2(requireActivity(), false, { }, SignInRewardCallback(this@MakeMoneyFragment))
            }
            ) {
            }.show()
        }
    }

    /**
     * Plays a rewarded ad for the watch-ad task; it gives up without a message when CheckUtils
     * reports a reason not to show ads or the user is not logged in.
     */
    internal fun showAdvert() {
        if (CheckUtils.noAdReason(true)) {
            return
        }
        if (!CheckUtils.wxLogin()) {
            return
        }
        // Dismissed in onAdShow or onFail; the ad library must call one of them, or the dialog
        // stays on screen.
        loading.show()
        showAdvertisement2(requireActivity(), false, { }, object : JPResultCallBack() {
            override fun onFail(adError: JPAdError?) {
                super.onFail(adError)
                ToastUtils.showShort(adError?.errorInfo.toString())
                loading.dismiss()
            }

            override fun onAdShow(adId: String?, adInfo: AtadInfoBean?) {
                super.onAdShow(adId, adInfo)
                loading.dismiss()
            }

            override fun onReward(adId: String?, yAtAdInfo: AtadInfoBean?, trans_id: String) {
                super.onReward(adId, yAtAdInfo, trans_id)
                // The reward is requested with the ad's own ecpm, or 0.0 when the ad info lacks
                // it.
                requestBoxReward(
                    yAtAdInfo?.jpatAdInfo?.ecpm ?: 0.0,
                    trans_id
                )

                // 上报 ecpm，已标记不再上报时跳过
                if (yAtAdInfo?.mediationAdEcpmInfo?.ecpm != null && yAtAdInfo.mediationAdEcpmInfo.ecpm.isNotEmpty()) {
                    // The "AdType5" MMKV flag switches this report off; it is only read here, so
                    // whatever sets it has to sit elsewhere.
                    val noReportAdType5ecpm = MMKV.defaultMMKV().getBoolean("AdType5", false)
                    if (!noReportAdType5ecpm) {
                        mainViewModel.reportEcmp(5, yAtAdInfo.mediationAdEcpmInfo.ecpm, "AdType5")
                        Log.d(TAG, "reportEcmp AdType5 = " + yAtAdInfo.mediationAdEcpmInfo.ecpm)
                    }
                }

                // 聚合广告变现后，调用该接口上报
                val doubleRewardAdConfig: MutableMap<String, Any> = mutableMapOf()
                doubleRewardAdConfig["adType"] = 5
                doubleRewardAdConfig["encEcpmInfo"] = "0"
                val ecpm = yAtAdInfo?.mediationAdEcpmInfo?.ecpm
                if (ecpm != null) {
                    // Sends only the integer part of the ecpm text, for example "35.72" becomes
                    // "35"; a value with no dot is sent whole.
                    doubleRewardAdConfig["ecpm"] = ecpm.split(".")[0]
                    doubleRewardAdConfig["secretId"] = "0"
                    doubleRewardAdConfig["usdChangeToRmbRate"] = "0"
                    doubleRewardAdConfig["uuid"] = UUID.randomUUID().toString().replace("-", "")
                    doubleRewardAdConfig["adPlatform"] = "0"
                    doubleRewardAdConfig["ts"] = System.currentTimeMillis()
                    mainViewModel.rewardAdReport(doubleRewardAdConfig)
                }
            }
        })
    }

    /**
     * Same ad flow as showAdvert, but the reward request carries the given task type and has no
     * checkApp flag.
     */
    private fun showAdvert2(type: String) {
        if (CheckUtils.noAdReason(true)) {
            return
        }
        if (!CheckUtils.wxLogin()) {
            return
        }
        loading.show()
        showAdvertisement2(requireActivity(), false, { }, object : JPResultCallBack() {
            override fun onFail(adError: JPAdError?) {
                super.onFail(adError)
                ToastUtils.showShort(adError?.errorInfo.toString())
                loading.dismiss()
            }

            override fun onAdShow(adId: String?, adInfo: AtadInfoBean?) {
                super.onAdShow(adId, adInfo)
                loading.dismiss()
            }

            override fun onReward(adId: String?, yAtAdInfo: AtadInfoBean?, trans_id: String) {
                super.onReward(adId, yAtAdInfo, trans_id)
                requestBoxReward2(
                    yAtAdInfo?.jpatAdInfo?.ecpm ?: 0.0,
                    trans_id,
                    type
                )

                // 上报 ecpm，已标记不再上报时跳过
                if (yAtAdInfo?.mediationAdEcpmInfo?.ecpm != null && yAtAdInfo.mediationAdEcpmInfo.ecpm.isNotEmpty()) {
                    val noReportAdType5ecpm = MMKV.defaultMMKV().getBoolean("AdType5", false)
                    if (!noReportAdType5ecpm) {
                        mainViewModel.reportEcmp(5, yAtAdInfo.mediationAdEcpmInfo.ecpm, "AdType5")
                        Log.d(TAG, "reportEcmp AdType5 = " + yAtAdInfo.mediationAdEcpmInfo.ecpm)
                    }
                }

                // 聚合广告变现后，调用该接口上报
                val doubleRewardAdConfig: MutableMap<String, Any> = mutableMapOf()
                doubleRewardAdConfig["adType"] = 5
                doubleRewardAdConfig["encEcpmInfo"] = "0"
                val ecpm = yAtAdInfo?.mediationAdEcpmInfo?.ecpm
                if (ecpm != null) {
                    doubleRewardAdConfig["ecpm"] = ecpm.split(".")[0]
                    doubleRewardAdConfig["secretId"] = "0"
                    doubleRewardAdConfig["usdChangeToRmbRate"] = "0"
                    doubleRewardAdConfig["uuid"] = UUID.randomUUID().toString().replace("-", "")
                    doubleRewardAdConfig["adPlatform"] = "0"
                    doubleRewardAdConfig["ts"] = System.currentTimeMillis()
                    mainViewModel.rewardAdReport(doubleRewardAdConfig)
                }
            }
        })
    }

    /**
     * Gives a button the claim background and makes it clickable, leaving its text as it is.
     */
    private fun setBtnClickable(view: TextView) {
        view.background = ResourcesCompat.getDrawable(
            view.context.resources,
            R.drawable.app_bg_make_money_btn_radius_30, null
        )
        view.isClickable = true
    }

    /**
     * Sticky subscription, so the last CoinMessageEvent posted before registration is delivered as
     * soon as initView registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(msg: CoinMessageEvent) {
        Log.e("wey", "into update title ${Gson().toJson(msg)}")
        mViewModel.getDailyTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshCoinsMoneyEvent) {
        mainViewModel.getUserAccount()
    }

    /**
     * Reloads the ad into the same container used in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefresShowXNAdEvent) {
        CkMineFragment.showAd(viewGroup = fl_ad_container)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: UpdateMoneyMessageEvent) {
        mViewModel.getDailyTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshUserEvent) {
        mainViewModel.getUserAccount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowLoginTaskGuideHightMessageEvent) {

    }

    /**
     * The guide's confirm button closes the guide and the shared double dialog, then plays the
     * watch-ad reward ad; doubleCount is not reset here, unlike the watch-ad button, so
     * requestBoxReward may send "1115".
     */
    private fun showGuideDoubleGetDialog() {
        this.guideBtnDialog =
            GuideBtnDialog.Builder(this.activity).setType(1).setKnowButton {
                this.guideBtnDialog?.dismiss()
                mDoubleDialog?.dismiss()
                showAdvert()
            }.setCloseBtnVisible(false).setCloseListener {
                this.guideBtnDialog?.dismiss()
                mDoubleDialog?.dismiss()
            }.create()
        this.guideBtnDialog?.setCanceledOnTouchOutside(false)
        this.guideBtnDialog?.setCancelable(false)
        if (!this.guideBtnDialog!!.isShowing) {
            this.guideBtnDialog?.show()
            // Stores guide step 6 in SPUtils under "show_guide_TEMP".
            sp.put("show_guide_TEMP", 6)
        }
    }

    /**
     * Created with the looper of the thread that builds the fragment; message 1 opens the
     * double-reward guide.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> showGuideDoubleGetDialog()

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowGuideHightMessageEvent) {
        // Waits 500 ms before showing the guide.
        handler.sendEmptyMessageDelayed(1, 500)
    }

    /**
     * Reward dialog for task types that do not use the red bag; both the confirm and the close
     * button dismiss it and then call listener with the dialog, which in this file reloads account
     * and tasks.
     */
    private fun showSuccessDialog(money: Int, listener: DialogInterface.OnDismissListener? = null) {

        mAlertShowMoneyDialog = ImageCommonDialog.Builder(activity, activity!!)
            .setTitle("任务奖励")
            .setSubTitle(resources.getString(R.string.congratulation_award))
            .setImageHead(ResourcesCompat.getDrawable(resources, R.mipmap.ic_dialog_login_rewards_head, null))
            .setMoney(money.toString())
            .setIshome()
            .setKnowButton(resources.getString(R.string.take_it_now)) {
                mAlertShowMoneyDialog?.dismiss()
                listener?.onDismiss(mAlertShowMoneyDialog)

                 if (ClickUtil.isFastClick()) return@setKnowButton
            }
            .setCloseListener {
                mAlertShowMoneyDialog?.dismiss()
                listener?.onDismiss(mAlertShowMoneyDialog)


            }.setCloseBtnVisible(true).create()
        mAlertShowMoneyDialog?.setCanceledOnTouchOutside(false)

        if (!mAlertShowMoneyDialog!!.isShowing) {
            mAlertShowMoneyDialog!!.show()
        }


    }

    /**
     * Undoes the registration made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Wires every click on the page; called from initView after the view exists, because each
     * handler goes through requireView().
     */
    private fun setClickListener() {
        requireView().tv_money_lkqd.setOnClickListener{

                // Already signed only gets a toast; otherwise the same ad gating as showAdvert
                // applies before the sign-in ad runs with SetClickRewardCallback.
                if (signed) {
                    com.solrato.base.jpbuts.ToastUtils.showShort("今天已经签到~")
                } else {
                    if (CheckUtils.noAdReason(true)) {
                        return@setOnClickListener
                    }
                    if (!CheckUtils.wxLogin()) {
                        return@setOnClickListener
                    }
                    loading.show()

                    showAdvertisement2(requireActivity(), false, { }, SetClickRewardCallback(this@MakeMoneyFragment))


                }



        }

        requireView().red_RecycleView.addOnScrollListener(RecycleViewScrollListener())

        requireView().tv_earnings_list.click {
            ActivityUtils.startActivity(Intent(requireContext(), IncomeActivity::class.java))
        }

        // 游戏中心入口
        requireView().btn_paly_game.setOnClickListener {
            ActivityUtils.startActivity(Intent(requireContext(), GameActivity::class.java))
        }

        // 红包雨
        requireView().btn_red_envelope_rain.setOnClickListener {
            // Makes the rain view visible before starting it; the IRedRain callbacks set up at the
            // end of this method handle its end.
            requireView().red.visibility = View.VISIBLE
            requireView().red.start()
        }

        // 大转盘
        requireView().btn_big_turntable.setOnClickListener {
            startActivity(Intent(activity, TurntableActivity::class.java))
        }

        requireView().btn_daily_task.click {
            MobclickAgent.onEvent(requireContext(), "task-land-play");
            val btnText = it.text
            // Acts only when the label is take_it, so a button that setTaskDone relabelled ignores
            // clicks even if it is still clickable.
            if (btnText == context?.resources?.getString(R.string.take_it)) {
                loginTaskClick()
            }
        }

        requireView().btn_watch_tv.click {
            MobclickAgent.onEvent(requireContext(), "task-look10-play");
            val btnText = it.text
            if (btnText == context?.resources?.getString(R.string.take_it)) {
                Analytics.view_click("money_page", "assignment_click", "_2")
                showAdvert2("1011") // 观剧10部领奖励
            } else if (btnText == context?.resources?.getString(R.string.tv_go_to_complete)) {
                // The plain string "go_to_watch_tv" is posted on EventBus; only a subscriber that
                // accepts String receives it.
                EventBus.getDefault().post("go_to_watch_tv")
            }
        }

        requireView().btn_take_video_award.click {
            // A VIP user only gets a toast and the unlock task is never started.
            if (userIsVip()) {
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(false)
                    .show("您已是会员，该任务已无效")
                return@click
            }
            MobclickAgent.onEvent(requireContext(), "task-unlock15-play");
            val btnText = it.text
            if (btnText == context?.resources?.getString(R.string.take_it)) {
                Analytics.view_click("money_page", "assignment_click", "_3")
                showAdvert2("1012") // 解锁15集奖励
            } else if (btnText == context?.resources?.getString(R.string.tv_go_to_complete)) {
                EventBus.getDefault().post("go_to_watch_tv")
            }
        }

        requireView().btn_watch_ad.click {
            if (ClickUtil.isFastClick()) return@click
            MobclickAgent.onEvent(requireContext(), "task-incentive-play");
            // Resets the shared counter so requestBoxReward sends "1014" for this button.
            doubleCount = 0
            val btnText = it.text
            if (btnText == context?.resources?.getString(R.string.take_it)) {
                showAdvert()
            }
        }

        requireView().btn_invitation_friend.click {
            if (ClickUtil.isFastClick()) return@click
            MobclickAgent.onEvent(requireContext(), "task-invite-play");
            ActivityUtils.startActivity(requireActivity(), InviteNewActivity::class.java)
        }

        requireView().btn_take_medal.click {
            if (ClickUtil.isFastClick()) return@click
            MobclickAgent.onEvent(requireContext(), "task-medal-play");
            ActivityUtils.startActivity(requireActivity(), AchieveActivity::class.java)
        }

        requireView().iv_money_txjl.click {
            ActivityUtils.startActivity(requireActivity(), WithDrawRecordsActivity::class.java)
        }



        requireView().ll_withdraw_btn.click {
            if (ClickUtil.isFastClick()) return@click
            MobclickAgent.onEvent(requireContext(), "earnonline-Withdrawal-play");
            Analytics.view_click("money_page", "cash_click", "")
            // Withdrawal needs login; a failed check returns without opening the screen.
            if (!CheckUtils.wxLogin()) {
                return@click
            }

            ActivityUtils.startActivity(Intent(context, WithdrawActivity::class.java))
        }
        requireView().nestScrollview.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            isTextVisible = requireView().tv_money_count.getGlobalVisibleRect(Rect())
            LogUtils.e("nestScrollview isTextVisible: $isTextVisible")

        })

        // 红包雨
        requireView().red.setIRedRain(object : IRedRain {
            override fun onStart() {
                // The cast throws if the host activity is not MainActivity; the box hidden here is
                // shown again in onEnd.
                super.onStart()
                (requireActivity() as MainActivity).hideBox()
            }

            override fun onEnd(money: Int) {
                (requireActivity() as MainActivity).showBox()
                if (money > 0) {
                    // Any positive result shows the new-user dialog with the fixed 999, not the
                    // amount the rain reported.
                    NewPeopleDialogWm(requireContext(), 999) {

                    }.show()
                } else {
                    ToastUtils.showShort("很遗憾，没有抢到红包！")
                }
            }
        })


    }

    /**
     * The daily task is claimed as reward type "daily", which the data observer answers with the
     * red-bag dialog.
     */
    private fun loginTaskClick() {
        Analytics.view_click("money_page", "assignment_click", "_1")

        showAdvert2("daily")
    }

    /**
     * Example: doubleCount 0 sends rewardType "1014", anything else sends "1115"; the same value
     * goes into doneTaskType before the request so the data observer can choose the dialog.
     */
    private fun requestBoxReward(price: Double, trans_id: String) {
        val map = HashMap<String, Any>()
        if (doubleCount == 0) {
            map["rewardType"] = "1014"
            mainViewModel.doneTaskType="1014"

        } else {
            map["rewardType"] = "1115"
            mainViewModel.doneTaskType="1115"

        }
        map["checkApp"] = 1
        map["ecpm"] = price
        map["transId"] = trans_id
        mainViewModel.getHomeAlert(map)
    }

    /**
     * Sends the caller's type both as rewardType and as doneTaskType, without the checkApp field
     * used by requestBoxReward.
     */
    private fun requestBoxReward2(price: Double, trans_id: String, type: String) {
        val map = HashMap<String, Any>()
        map["rewardType"] = type
        mainViewModel.doneTaskType = type
        map["ecpm"] = price
        map["transId"] = trans_id
        mainViewModel.getHomeAlert(map)
    }

    var isReceive = false
    private fun getHomeAlert() {
        if (isReceive) return
        isReceive = true
        val map = LinkedHashMap<String, Any>()
        map["rewardType"] = "1"
        mainViewModel.doneTaskType = "1"
        mainViewModel.getHomeAlert(map)
    }

    /**
     * Done state: grey background, the come_here_tomorrow label and clicks off.
     */
    private fun setTaskDone(textView: TextView) {
        textView.background = ResourcesCompat.getDrawable(
            textView.context?.resources!!,
            R.drawable.app_bg_anamorphosis_radius_un, null
        )
        textView.text = textView.context?.resources?.getString(R.string.come_here_tomorrow)
        textView.textColor = ContextCompat.getColor(textView.context, R.color.white)
        textView.isClickable = false
    }

    /**
     * Claimable state: the take_it label, which the click handlers compare against.
     */
    private fun setTaskCanGet(textView: TextView) {
        textView.background = ResourcesCompat.getDrawable(
            textView.context?.resources!!,
            R.drawable.app_bg_anamorphosis_radius_80, null
        )
        textView.text = textView.context?.resources?.getString(R.string.take_it)
        textView.textColor = ContextCompat.getColor(textView.context,R.color.white)
        textView.isClickable = true
    }

    /**
     * Go-to-complete state: tv_go_to_complete label in the accent colour, clickable so the
     * handlers can post the watch event.
     */
    private fun gotoCompleteTask(textView: TextView) {
        textView.background = ResourcesCompat.getDrawable(
            textView.context?.resources!!,
            R.drawable.app_bg_radius_80, null
        )
        textView.text = textView.context?.resources?.getString(R.string.tv_go_to_complete)
        textView.textColor = ContextCompat.getColor(textView.context, R.color.color_fe3765)
        textView.isClickable = true
    }

    /**
     * Scrolls the horizontal strip so item n ends up at the left edge; when n is past the last
     * visible item it scrolls there first and sets move so the scroll listener finishes the
     * alignment.
     */
    private fun moveToPosition(
        manager: LinearLayoutManager,
        mRecyclerView: RecyclerView,
        n: Int
    ) {
        val firstItem: Int = manager.findFirstVisibleItemPosition()
        val lastItem: Int = manager.findLastVisibleItemPosition()
        // Offset of n among the attached children; for example first 2 and n 4 gives child 2,
        // whose left edge becomes the scroll distance.
        mIndex = n - firstItem
        Log.e("wey", "n: $n and firstItem: $firstItem and lastItem: $lastItem")
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n)
        } else if (n <= lastItem) {
            val top = mRecyclerView.getChildAt(mIndex).left
            Log.e("wey", "left: $top")
            mRecyclerView.smoothScrollBy(mRecyclerView.getChildAt(mIndex).left, 0)
        } else {
            mRecyclerView.smoothScrollToPosition(n)
            move = true
        }
    }

    /**
     * Dismisses the shared popup when message 1 arrives; posting through it moves the dismissal
     * onto this handler's thread.
     */
    val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    mPopupWindow?.dismiss()
                }
            }
        }
    }

    private fun showPop(v: View) {
        mPopupWindow!!.contentView =
            LayoutInflater.from(activity).inflate(R.layout.pop_show_rule, null)
        val popContentView: LinearLayout =
            mPopupWindow!!.contentView.findViewById(R.id.ll_pop)
        mPopupWindow!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mPopupWindow!!.animationStyle = R.style.pop_add
        // 设置PopupWindow可获得焦点
        mPopupWindow!!.setFocusable(true)
        // 设置PopupWindow是否能响应点击事件
        mPopupWindow!!.setTouchable(true)
        // 设置点击外部区域隐藏
        mPopupWindow!!.isOutsideTouchable = true
        val popuwidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val popuheight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        v.measure(popuwidth, popuheight)
        val picHeight: Int = v.measuredHeight
        popContentView.measure(popuwidth, popuheight)
        val height: Int = popContentView.measuredHeight
        mPopupWindow!!.showAsDropDown(v, -95, -(picHeight + (height / 1.5).toInt() + 50))
        val t = Timer()
        t.schedule(object : TimerTask() {
            override fun run() {
                mHandler.sendEmptyMessage(1)
                t.cancel()
            }
        }, 3000)
    }

    /**
     * Reloads the account every time the tab becomes visible again while shown.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            requireView().red_RecycleView.post {
                Log.e("yk", "引导-------" + sp.getInt("show_guide_TEMP"))
                sp.getInt("show_guide_TEMP")
            }

            mainViewModel.getUserAccount()
        }


    }

    /**
     * Reloads the account each time the fragment is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("wey", " into make money onHiddenChanged: $hidden")
        if (!hidden && !hidden) {
            mainViewModel.getUserAccount()
        }
    }

    private fun setNextGuide() {
        if (isHidden) {
            return
        }

    }

    private fun showOneTaskHighLight() {
    }

    private fun showLoginRewards() {
    }

    private fun showTaskHighLight(heightView: View, guideImage: Int, block: () -> Unit) {
        Log.e("MainActivity", "引导-------" + sp.getInt("show_guide_TEMP"))
        val inflaterView = LayoutInflater.from(context)
            .inflate(R.layout.hight_light_step_task, null, false)
        inflaterView.findViewById<ImageView>(R.id.iv_guide_task).setImageResource(guideImage)
        HighlightPro.with(this).setHighlightParameter {
            HighlightParameter.Builder()
                .setHighlightView(heightView)
                .setTipsView(inflaterView)
                .build()
        }.setOnViewClickCallback {
            sp.put("show_guide_TEMP", 9)
            block()
        }.setOnTipViewClickCallback {
            sp.put("show_guide_TEMP", 9)
            block()
        }.interceptBackPressed(true).show()

    }


    private fun showGuideTaskMoreDialog() {
        this.guideTaskMoreDialog =
            GuideTaskMoreDialog.Builder(requireContext()).create()
        this.guideTaskMoreDialog?.setCanceledOnTouchOutside(false)
        this.guideTaskMoreDialog?.setCancelable(false)
        if (!this.guideTaskMoreDialog!!.isShowing) {
            this.guideTaskMoreDialog?.show()
            sp.put("show_guide_TEMP", 88)
            EventBus.getDefault().post(CompleteGuideEvent())
        }

    }

    private fun showSignRewardAlertDialog(block: () -> Unit) {
        mAlertShowMoneyDialog = ImageCommonDialog.Builder(activity, activity!!)
            .setTitle("签到奖励")
            .setSubTitle("观看视频广告，领取签到奖励")
            .setImageHead(ResourcesCompat.getDrawable(resources, R.mipmap.ic_dialog_sign_reward_head, null))
            .setMoney("199.99")
            .setIshome()
            .setKnowButton(resources.getString(R.string.take_it_sign_now)) {
                block()
                mAlertShowMoneyDialog?.dismiss()
            }
            .setCloseBtnVisible(true)
            .setMostMoreVisible(true)
            .setCloseListener {
                mAlertShowMoneyDialog?.dismiss()

            }.create()
        mAlertShowMoneyDialog?.setCanceledOnTouchOutside(false)
        mAlertShowMoneyDialog?.setCancelable(false)

        if (!mAlertShowMoneyDialog!!.isShowing) {
            mAlertShowMoneyDialog!!.show()
        }
        mAlertShowMoneyDialog?.setOnDismissListener {}


    }

    /**
     * Finishes moveToPosition's second step: once scrolling stops (state 0, SCROLL_STATE_IDLE)
     * with move set, it clears move and scrolls by the left edge of child mIndex, provided that
     * index is among the attached children.
     */
    inner class RecycleViewScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (move && newState == 0) {
                move = false;
                if (mIndex >= 0 && mIndex < requireView().red_RecycleView.childCount) {
                    Log.e("wey", "mIndex state change: $mIndex")
                    recyclerView.smoothScrollBy(recyclerView.getChildAt(mIndex).left, 0)
                }

            }

        }
    }

    /**
     * The layout whose synthetic ids this fragment uses throughout.
     */
    override fun setLayoutResId(): Int {
        return R.layout.make_money2_fragment
    }
}
