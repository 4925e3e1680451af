/*
 * Runs the personal tab. It asks MainViewModel for the account, the medals and two group configs,
 * and LiveData observers write the results into the views: balance, WeChat profile, support row
 * and QQ group key. initView registers with EventBus, installs the settings adapter and requests
 * the configs. initData loads the account and medals, and onHiddenChanged reloads them whenever
 * the tab is shown again. Events from elsewhere cause account reloads or ad refreshes; after an
 * auth that bindWx started, they cause a bind request. The companion showAd places a feed ad and
 * reports its eCPM as events.
 */
package com.garnevik.weiju.shi.jie.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorritix.mybddui.ui.view.ProportionImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garnevik.weiju.shi.jie.BuildConfig
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.HomeVideoHistoryItemAdapter
import com.garnevik.weiju.shi.jie.adapter.MedalItem
import com.garnevik.weiju.shi.jie.adapter.MineAchieveAdapter
import com.garnevik.weiju.shi.jie.adapter.PersonalSettingAdapter
import com.garnevik.weiju.shi.jie.app.Analytics
import com.garnevik.weiju.shi.jie.bean.MessageEvent
import com.garnevik.weiju.shi.jie.bean.RefresShowXNAdEvent
import com.garnevik.weiju.shi.jie.bean.RefreshUserEvent
import com.garnevik.weiju.shi.jie.bean.ReportEcmpEvent
import com.garnevik.weiju.shi.jie.bean.RewardAdEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.PersonalSettingBean
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean
import com.garnevik.weiju.shi.jie.bean.video.RefreshHomeVipEvent
import com.garnevik.weiju.shi.jie.db.VideoRecordHistoryBean
import com.garnevik.weiju.shi.jie.dialog.CkPermissionsTipDialogWm
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ext.click
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.ui.achieve.AchieveActivity
import com.garnevik.weiju.shi.jie.ui.base.BaseVMFragment
import com.garnevik.weiju.shi.jie.ui.invite.InviteNewActivity
import com.garnevik.weiju.shi.jie.ui.makemoney.WithdrawActivity
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoAcquisitionActivity
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoHistoryActivity
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.PermissionUtil
import com.garnevik.weiju.shi.jie.util.showXNAd
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.jputs.JPActivityUtil
import com.solrato.base.mode.AtadInfoBean
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.UUID

/**
 * Fragment bound to MainViewModel; the view is inflated from mine_fragment_wm and every view
 * lookup goes through requireView().
 */
class CkMineFragment : BaseVMFragment<MainViewModel>() {
    private var logTag = "CkMineFragment"
    companion object {
        var TAG = "CkMineFragment"
        /** Callers name the container viewGroup, container, fl_ad_container, flAdContainer or adContainer; the first given is used. */
        @JvmOverloads
        fun showAd(
            activity: Activity? = null,
            positionId: String? = null,
            viewGroup: ViewGroup? = null,
            container: ViewGroup? = null,
            fl_ad_container: ViewGroup? = null,
            flAdContainer: ViewGroup? = null,
            adContainer: ViewGroup? = null,
            adId: String? = null,
        ) {
            // Falls back to the activity JPActivityUtil reports as current; with neither, the call
            // returns and touches no view.
            val activity = activity ?: JPActivityUtil.getInstance().currentActivity() ?: return
            // An explicit positionId wins, then adId, otherwise the value from JPSky.decode.
            val positionId = positionId ?: adId ?: JPSky.decode("")
            // Takes the first non-null of the five container aliases; with none given, nothing is
            // shown or hidden.
            val viewGroup = viewGroup ?: container ?: fl_ad_container ?: flAdContainer ?: adContainer ?: return
            // The ad is requested only when JPSky.getYIsShow() is true and
            // CheckUtils.noAdReason(false) is false; in every other case the container is set to
            // GONE.
            if (JPSky.getYIsShow()) {
                if (!CheckUtils.noAdReason(false)) {
                    viewGroup.visibility = View.VISIBLE
                    showXNAd(activity, viewGroup, positionId, callback = object : JPResultCallBack() {
                        override fun onAdShow(adId: String, yAtAdInfo: AtadInfoBean?) {
                            super.onAdShow(adId, yAtAdInfo)
                            if (yAtAdInfo != null) {
                                yAtAdInfo.getMediationAdEcpmInfo()?.getEcpm()?.let {
                                    Log.d(TAG, "reportEcmp AdType3 = $it")
                                    // Posts the eCPM report only for a non-empty value while the
                                    // MMKV flag "AdType3" is still false; this code only reads
                                    // that flag.
                                    if (it.isNotEmpty() && !MMKV.defaultMMKV().getBoolean("AdType3", false))
                                        EventBus.getDefault().post(ReportEcmpEvent(3, "AdType3", it))
                                }
                            }
                            // The reward payload is posted only when the ad info carries an eCPM
                            // string; otherwise the map is built and dropped.
                            val map = mutableMapOf<String, Any>()
                            map["adType"] = 3
                            map["encEcpmInfo"] = "0"
                            if (yAtAdInfo != null) {
                                yAtAdInfo.getMediationAdEcpmInfo()?.getEcpm()?.let {
                                    // Keeps the integer part of the eCPM string, e.g. "12.57"
                                    // becomes "12"; a value without a dot is kept whole.
                                    map["ecpm"] = it.split(".").get(0)
                                    map["secretId"] = "0"
                                    map["usdChangeToRmbRate"] = "0"
                                    // Stripping the hyphens leaves the UUID as 32 hex characters.
                                    map["uuid"] = UUID.randomUUID().toString().replace("-","")
                                    map["adPlatform"] = "0"
                                    map["ts"] = System.currentTimeMillis()
                                    EventBus.getDefault().post(RewardAdEvent(map))
                                }
                            }
                        }

                    })
                } else {
                    viewGroup.visibility = View.GONE
                }
            } else {
                viewGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Filled by the mineAchieveData observer with that response's medal list.
     */
    private var myAchieveData: MutableList<MedalItem>? = null

    /**
     * Lazy, so it is built on first use once the fragment is attached (requireActivity throws
     * before that). It shares mViewModel.personalSettingBean as its data.
     */
    private val personalSettingAdapter: PersonalSettingAdapter by lazy {
        PersonalSettingAdapter(requireActivity(),mViewModel.personalSettingBean )
    }
    private val mineAchieveAdapter: MineAchieveAdapter by lazy {
        MineAchieveAdapter(requireActivity())
    }

    /**
     * Latest account from userAccountBeanData; the wxData observer patches its WeChat fields in
     * place.
     */
    var userAccountBean: UserAccountBean? = null
    var videhistoryDataList: MutableList<VideoRecordHistoryBean> = mutableListOf()
    private var videoHistoryItemAdapter: HomeVideoHistoryItemAdapter? = null
    private var weChatCode: String? = null
    /**
     * Set by bindWx and cleared by onEvent, so only an auth result that this fragment started
     * leads to a bind request.
     */
    private var isBind = false
    /**
     * Mirrors the last value passed to onHiddenChanged.
     */
    var hidden: Boolean = false
    var api: IWXAPI? = null
    /**
     * Stays empty until a group_chat_key config supplies "qqKey"; joinQQGroup turns it into the
     * intent's URI.
     */
    private var qqConfig: String = ""


    override fun initVM(): MainViewModel = getViewModel()

    override fun setLayoutResId(): Int = R.layout.mine_fragment_wm

    /**
     * All observers use the fragment as lifecycle owner, so results only reach the views while it
     * is started.
     */
    override fun startObserve() {
        mViewModel.userAccountBeanData.observe(this, Observer {
            it?.let {
                userAccountBean = it
                setUserMessage(userAccountBean!!)
                // What counts as bound depends on WmConstans.hfbfOrCloud: yzhSignStatus == 1 in
                // one mode, hfbfAuth == 1 in the other. onEvent reads the stored "bind_wx" flag to
                // choose between binding and reloading.
                if (WmConstans.hfbfOrCloud) {
                    SPUtils.getInstance().put("bind_wx", userAccountBean?.yzhSignStatus == 1)
                } else {
                    SPUtils.getInstance().put("bind_wx", userAccountBean?.hfbfAuth == 1)
                }
                // Both balance views get the same text, e.g. totalCoinRmb 3.5 shows as "3.5元" with
                // 元 at 60% size; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                var tvAccountA = requireView().findViewById<TextView>(R.id.tv_account_a)
                var spannStr = SpannableStringBuilder()
                spannStr.append("${it.totalCoinRmb}")
                spannStr.append("元", RelativeSizeSpan(0.6f), 33)
                tvAccountA.text = SpannedString(spannStr)
                val tvAccount = requireView().findViewById<TextView>(R.id.tv_account)
                val spannStrb = SpannableStringBuilder()
                spannStrb.append("${it.totalCoinRmb}")
                spannStrb.append("元", RelativeSizeSpan(0.6f), 33)
                tvAccount.text = SpannedString(spannStrb)
            }

        })
        // A successful bind marks MainActivity.mBindWx, persists "bind_wx" and copies pic and nick
        // into the cached account. If no account has arrived yet, the !! below throws inside the
        // try and the profile is not redrawn.
        mViewModel.wxData.observe(this, Observer {
            it?.let {
                MainActivity.mBindWx = true
                ToastUtils.showLong(getString(R.string.login_success))
                SPUtils.getInstance().put("bind_wx", true)
                userAccountBean?.yzhSignStatus = 1
                userAccountBean?.pic = it.pic
                userAccountBean?.nick = it.nick
                try {
                    setUserMessage(userAccountBean!!)
                } catch (e: Exception) {
                }

            }
        })
        mViewModel.errorMessageBean.observe(this, Observer {
            ToastUtils.showShort(it)
        })
        // The medal list is cast to MutableList, so it fails if the response holds a non-mutable
        // list.
        mViewModel.mineAchieveData.observe(this, Observer {
            LogUtils.e("mineAchieve data is : " + it)
            myAchieveData = it.medalItems as MutableList<MedalItem>
        })

        // Both config requests from initView answer here and are told apart by configKey.
        // "group_chat_key" holds JSON whose "qqKey" becomes qqConfig. Any other key, such as the
        // customer_service_qq_no reply, appends a row with id 2001 and the raw value. Bad JSON or
        // a missing key is swallowed, and qqConfig keeps its previous value.
        mViewModel.groupConfigData.observe(this, Observer {
            try {
                if (it.configKey.toString() == "group_chat_key") {
                    Log.e("yxa", "groupConfigData1: ${it.configValue}")
                    var configValue = it.configValue

                    var jsonObject = JSONObject(configValue)
                    qqConfig = jsonObject.getString("qqKey")
                    Log.e("yxa", "groupConfigData2: ${qqConfig}")
                } else {
                    Log.e("yxa", "groupConfigData3: ${it.configValue}")
                    personalSettingAdapter.addData(
                        PersonalSettingBean(2001, ResourceUtils.getDrawable(R.mipmap.ic_customer_service), "我的客服", "right_arrow", "${it.configValue}")
                    )
                }

            }catch (ex: Exception){

            }

        })

    }


    /**
     * Acts only when bindWx is true; an unbound account leaves the WeChat row as the layout or an
     * earlier call set it.
     */
    private fun setUserMessage(it: UserAccountBean) {
        Log.e(logTag, "setUserMessage: ${it.yzhSignStatus}")
        if (it.bindWx) {
            requireView().findViewById<LinearLayout>(R.id.mine_rl_photo_wx).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_user_wx_name).text = it.nick
            // Circle-cropped avatar, falling back to ic_head_default if loading fails.
            val options = RequestOptions.circleCropTransform()
                .error(R.mipmap.ic_head_default)
            Glide.with(this).load(it.pic).apply(options)
                .into(requireView().findViewById<ImageView>(R.id.ic_user_wx_head))
        }
    }

    override fun initView() {
        setTitleCardMarginTop(requireView().findViewById<ImageView>(R.id.ic_seting))
        // Paired with the isRegistered check and unregister in onDestroy.
        EventBus.getDefault().register(this)

        // The withdraw entry and the ll_wz row both follow WmConstans.SHOW_WZ.
        requireView().findViewById<FrameLayout>(R.id.rl_withdraw).isVisible = WmConstans.SHOW_WZ

        // Shows the ad at once; RefresShowXNAdEvent runs the same call again later.
        showAd(viewGroup = requireView().findViewById<FrameLayout>(R.id.fl_ad_container))

        requireView().findViewById<TextView>(R.id.tv_userId).text = "UID:${JPSky.getUserId()}"

        requireView().findViewById<RecyclerView>(R.id.rv_personal_setting_recycleView).apply {
            layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
            adapter = personalSettingAdapter
        }

        // The QQ group entry appears only in builds where BuildConfig.ISHAVE is false.
        if (!BuildConfig.ISHAVE){
            requireView().findViewById<LinearLayout>(R.id.ll_qqjq).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_qqjq).visibility = View.GONE
        }

        //历史更多
        requireView().findViewById<LinearLayout>(R.id.ll_history_more).setOnClickListener {
            Analytics.view_click("mine_page","history_record_more_click","")
            ActivityUtils.startActivity(Intent(context, VideoHistoryActivity::class.java))
        }

        //我的问政
        if (WmConstans.SHOW_WZ) {
            requireView().findViewById<LinearLayout>(R.id.ll_wz).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_wz).visibility = View.GONE
        }
        if (BuildConfig.ISSHARE) requireView().findViewById<ProportionImageView>(R.id.rl_invite).visibility =
            View.VISIBLE
        else requireView().findViewById<ProportionImageView>(R.id.rl_invite).visibility =
            View.GONE

        requireView().findViewById<LinearLayout>(R.id.ll_wd_wdzj).setOnClickListener {
            ActivityUtils.startActivity(Intent(context, VideoAcquisitionActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.ic_seting).setOnClickListener {
            startActivity(Intent(activity, MineSettingActivity::class.java))
        }
        requireView().findViewById<FrameLayout>(R.id.rl_withdraw).setOnClickListener {
            // When CheckUtils.wxLogin() returns false, the click does nothing further here.
            if (!CheckUtils.wxLogin()) {
                return@setOnClickListener
            }
            ActivityUtils.startActivity(requireActivity(), WithdrawActivity::class.java)
        }

        requireView().findViewById<ProportionImageView>(R.id.rl_invite).setOnClickListener {
            ActivityUtils.startActivity(requireActivity(), InviteNewActivity::class.java)
        }
        requireView().findViewById<LinearLayout>(R.id.tv_award_medal).click {
            Analytics.view_click("mine_page", "history_record_total_click", "")
            ActivityUtils.startActivity(requireActivity(), AchieveActivity::class.java)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_qqjq).setOnClickListener {
            joinQQGroup(qqConfig)
        }
        // The two requests can answer in either order, because the groupConfigData observer
        // branches on configKey.
        mViewModel.getGroupConfig("customer_service_qq_no")
        mViewModel.getGroupConfig("group_chat_key")
    }


    /**
     * Loads the account and medals; the results arrive through the observers set in startObserve.
     */
    override fun initData() {
        mViewModel.getUserAccount()
        //myAchieve
        mViewModel.getMineAchieve()

    }


    /**
     * Creates the WeChat API on first call and reuses it afterwards. isBind is set before the
     * install check, so it stays set even when the toast path is taken.
     */
    fun bindWx() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity, "", true)
        }

        isBind = true
        if (!api!!.isWXAppInstalled()) {
            Toast.makeText(
                activity,
                getString(R.string.no_wx_client),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // send oauth request
            val req = SendAuth.Req()
            // snsapi_userinfo asks for profile access; onEvent expects the result as a
            // MessageEvent carrying the auth code.
            req.scope = "snsapi_userinfo"
            req.state = "wx_login_step"
            api!!.sendReq(req)
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        Log.d("CkMineFragment", "onHiddenChanged $hidden")
        // On becoming visible, reloads the account and medals so the balance and medals shown are
        // current.
        if (!hidden && !this.hidden) {
            mViewModel.getUserAccount()
            mViewModel.getMineAchieve()
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }


    /**
     * Created once and reused; each showPermissionDialog call replaces its listener.
     */
    private var wmPermissionsDialog: CkPermissionsTipDialogWm? = null;

    val ss = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    /**
     * On confirm, opens the app settings through PermissionUtil unless flag is 1, in which case
     * confirming does nothing here.
     */
    private fun showPermissionDialog(
        flag: Int, type: Int
    ) {
        if (null == wmPermissionsDialog) {
            wmPermissionsDialog = CkPermissionsTipDialogWm(requireContext())
        }
        wmPermissionsDialog!!.setOnSelectButtonListener(object :
            CkPermissionsTipDialogWm.OnSelectQuitListener {
            override fun sure() {
                if (1!=flag){
                    PermissionUtil.GoToSetting(activity)
                    return
                }
            }
        })
        wmPermissionsDialog!!.show()
    }


    /**
     * Delivered on the main thread, so the view model calls and view updates below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        LogUtils.e("EVENT_WX_LOGIN_SUCCESS1")
        when (event.event) {
            "event_wx_login_success" -> {
                // Ignores login events this fragment did not request, and clears the flag so one
                // request leads to at most one bind.
                if (!isBind) return;
                isBind = false
                // If the account is not yet bound, the auth code is sent to getWeChatBind;
                // otherwise the account is simply reloaded.
                if (!SPUtils.getInstance().getBoolean("bind_wx")) {
                    LogUtils.e("EVENT_WX_LOGIN_SUCCESS2")
                    weChatCode = event.code
                    var map = mutableMapOf<String,String>()
                    try {
                        // If the device id cannot be read, the map has no wxUnionid and the
                        // request is sent with the code alone.
                        map["wxUnionid"] = DeviceUtils.getUniqueDeviceId() + ""
                    }catch (e:Exception) {

                    }
                    // A null code is sent as an empty string, not dropped.
                    map["code"] = event.code ?: ""
                    mViewModel.getWeChatBind(map)
                }else{
                    mViewModel.getUserAccount()
                }

            }

            "event_wx_login_fail" -> {

            }
        }
    }

    /**
     * Any user refresh event reloads the account, which rewrites the balance and profile through
     * the observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshUserEvent) {
        mViewModel.getUserAccount()
    }

    /**
     * A VIP change also reloads the account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshHomeVipEvent) {
        mViewModel.getUserAccount()
    }

    /**
     * Re-runs the ad placement with the same container, so the gating checks are made again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefresShowXNAdEvent) {
        showAd(viewGroup = requireView().findViewById<FrameLayout>(R.id.fl_ad_container))
    }


    /**
     * Builds an intent carrying only the URI parsed from str. If startActivity throws, for example
     * when no app handles it, a toast is shown and false is returned. The click listener ignores
     * the result.
     */
    private fun joinQQGroup(str: String): Boolean {
        val intent = Intent()
        intent.data = Uri.parse("" + str)
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            Toast.makeText(requireActivity(), "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show()
            false
        }
    }

}
