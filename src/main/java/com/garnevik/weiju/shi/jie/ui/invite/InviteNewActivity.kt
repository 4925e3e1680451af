/*
 * Runs the invite screen, which shows the user's invite code, earnings, invite level, inviter,
 * first two invited friends and invite-task list, and offers copying, sharing, code binding,
 * withdrawal and level promotion. initData starts requests on InviteViewModel and MainViewModel.
 * The LiveData observers registered in startObserve fill the views and cache values in fields: the
 * code, the inviter, the totals, the share base URL and the account. The click listeners read
 * those fields later. A successful promotion or friend binding requests the invite data again,
 * which redraws the page and re-checks the promotion dialog. A single WeChat API object is created
 * on first use and shared by image sharing and mini-program launching.
 */
package com.garnevik.weiju.shi.jie.ui.invite

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garnevik.weiju.shi.jie.BuildConfig
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.HfbfOauthConfigData
import com.garnevik.weiju.shi.jie.adapter.InviteRuleItemAdapter
import com.garnevik.weiju.shi.jie.bean.MyInviteData
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean
import com.garnevik.weiju.shi.jie.callback.DialogCallback
import com.garnevik.weiju.shi.jie.dialog.InputCodeDialog
import com.garnevik.weiju.shi.jie.dialog.InviteMeDialog
import com.garnevik.weiju.shi.jie.dialog.LoadingDialogWm
import com.garnevik.weiju.shi.jie.dialog.TeamLeaderDialogWm
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.ui.makemoney.WithDrawRecordsActivity
import com.garnevik.weiju.shi.jie.ui.makemoney.WithdrawNewActivity
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.CopyUtils
import com.garnevik.weiju.shi.jie.util.GsonUtils
import com.garnevik.weiju.shi.jie.util.ShareUtil
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.util.WeixinAvilibleUtils
import com.garnevik.weiju.shi.jie.util.WxUtil
import com.garnevik.weiju.shi.jie.util.image.CacheImageBean
import com.garnevik.weiju.shi.jie.util.image.MyBitmapUtils
import com.garnevik.weiju.shi.jie.vm.InviteViewModel
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.widget.AlertRuleDialog
import com.solrato.base.JPSky
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.getViewModel

class InviteNewActivity : BaseVMActivity<InviteViewModel>() {

    /**
     * Shared by bindWx, which shows it, and by the error and WeChat-binding observers, which close
     * it. It is created on first access, so it exists only after something touches it.
     */
    val loading by lazy { LoadingDialogWm(this) }

    /**
     * Second view model, taken lazily from Koin, used only for the user account and for WeChat
     * binding state.
     */
    private val mMainViewModel: MainViewModel by lazy { getViewModel() }
    override fun initVM(): InviteViewModel = getViewModel()

    override fun startObserve() {
        mViewModel.groupConfigData.observe(this) {
            LogUtils.d(mViewModel.TAG, "groupConfigData${GsonUtils.toJson(it)}")

            // The "?" lets the share click append parameters with "&". A config value B becomes
            // "B?", and the share URL starts "B?&appSource=gxjh_wjsj&inviteCode=...".
            inviteImageUrl = it.configValue + "?"
        }
        mViewModel.errorMessageBean.observe(this) {
            ToastUtils.showShort(it)
            loading.dismiss()
        }
        // Main refresh point. It runs on the first load and again after each successful promotion
        // or binding, because those observers request the invite data again.
        mViewModel.myInviteData.observe(this) {
            if (it.getInviteTaskList() != null) {
                var size = it.getInviteTaskList()!!.size
                inviteFriendListAdapter?.setNewInstance(it.getInviteTaskList()!!.toMutableList())
            }
            inviteUserId = it.inviteUserId.toString()  // 我的邀请人ID,手动填写邀请码的
            inviteUserNickName = it.inviteUserNickName.toString()
            inviteUserHeadImgUrl = it.inviteUserHeadImgUrl.toString()
            inviteData = it

            findViewById<TextView>(R.id.inviteCode).text = it.getInviteCode()
            // A missing code is stored as "" rather than null, so the copy listeners always have a
            // String to pass.
            myInviteCode = it.getInviteCode() ?: ""
            findViewById<TextView>(R.id.invideMoney).text = it.totalTaskRmb.toString()
            totalTaskRmb = it.totalTaskRmb
            totalInviteNum = it.inviteNum
            // Shares totalCnt with the withCountData observer. Whichever response arrives later
            // decides the count handed to the promotion dialogs.
            totalCnt = it.nextLevelDayWithdrawalTimes
            // Levels 0, 1 and 2 each pick a badge. Any other value leaves whatever image the badge
            // already shows.
            when (it.userInviteLevel) {
                0 -> findViewById<ImageView>(R.id.userLevel).setImageResource(R.mipmap.type_one)
                1 -> findViewById<ImageView>(R.id.userLevel).setImageResource(R.mipmap.type_two)
                2 -> findViewById<ImageView>(R.id.userLevel).setImageResource(R.mipmap.type_three)
            }
            findViewById<TextView>(R.id.userDetail).text =
                "每日获得好友收益的" + it.currentOneCommissionRatio + "%分成"
            // With no inviter, the code-entry button is shown. Once an inviter ID is present, only
            // the button that opens InviteMeDialog is shown. That button is therefore reachable
            // only when inviteUserId holds a real ID rather than the text "null" that toString
            // gives for null.
            if (it.inviteUserId.isNullOrEmpty()) {
                findViewById<TextView>(R.id.inputCode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.myUppger).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.inputCode).visibility = View.GONE
                findViewById<TextView>(R.id.myUppger).visibility = View.VISIBLE
            }

            // Offers promotion by itself on each load. Level 0 compares inviteNum with
            // promoteOneNeedInviteNum and level 1 compares it with promoteTwoNeedInviteNum. Level
            // 2 and above get no dialog, and the dialog appears only in builds where
            // BuildConfig.ISFISSION is true.
            when (inviteData?.userInviteLevel) {
                0 -> {
                    val wm = TeamLeaderDialogWm(
                        this,
                        inviteData!!.userInviteLevel,
                        totalTaskRmb,
                        inviteData!!.currentOneCommissionRatio,
                        totalCnt,
                        inviteData!!.promoteOneNeedInviteNum,
                        inviteData!!.inviteNum
                    ) {
                        mViewModel.postLevelPromotion()
                    }
                    // Example: promoteOneNeedInviteNum 5 with inviteNum 5 shows the dialog, while
                    // inviteNum 4 does not. The updateClick listener shows the same dialog without
                    // this threshold check.
                    if (inviteData!!.inviteNum >= inviteData!!.promoteOneNeedInviteNum) {
                        if (BuildConfig.ISFISSION) {
                            wm.show()
                        }
                    }
                }

                1 -> {
                    val wm = TeamLeaderDialogWm(
                        this,
                        inviteData!!.userInviteLevel,
                        totalTaskRmb,
                        inviteData!!.currentOneCommissionRatio,
                        totalCnt,
                        inviteData!!.promoteTwoNeedInviteNum,
                        inviteData!!.inviteNum
                    ) {
                        mViewModel.postLevelPromotion()
                    }
                    if (inviteData!!.inviteNum >= inviteData!!.promoteTwoNeedInviteNum) {
                        if (BuildConfig.ISFISSION) {
                            wm.show()
                        }
                    }
                }

            }

        }

        // On success the invite data is requested again. The new level then redraws the badge and,
        // for a new level 1, may open the next promotion dialog straight away.
        mViewModel.levelPromotion.observe(this) {
            if (it) {
                ToastUtils.showShort("升级成功")
                mViewModel.getMyInviteData_2()
            } else {
                ToastUtils.showShort("升级失败")
            }
        }
        // Fed by postBindFriend from the code-entry dialog. A success reloads the invite data, so
        // if the reload now carries an inviter ID, the entry button is swapped for the inviter
        // button.
        mViewModel.bindFriend.observe(this) {
            if (it) {
                ToastUtils.showShort("绑定成功")
                mViewModel.getMyInviteData_2()
            } else {
                ToastUtils.showShort("绑定失败")
            }
        }
        // initData asks for one page of two users, so at most two avatars are drawn. Each avatar
        // uses a circle crop and falls back to the default head image when loading fails.
        mViewModel.myInviteUserList.observe(this) {
            val options = RequestOptions.circleCropTransform().error(R.mipmap.ic_invite_head_default)
            // Null records leave both friend slots untouched.
            val records = it.records ?: return@observe
            // Three records fill both slots from records 0 and 1. One record fills only the first
            // slot, and an empty list shows nothing. Slots already made visible are never hidden
            // again here.
            if (records.size >= 2) {
                Glide.with(this).load(records[0].headImgUrl).apply(options)
                    .into(findViewById<ImageView>(R.id.inviteOne))
                Glide.with(this).load(records[1].headImgUrl).apply(options)
                    .into(findViewById<ImageView>(R.id.inviteTwo))

                findViewById<ConstraintLayout>(R.id.inviteOnelayout).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.inviteTwolayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.inviteOneName).text = records[0].nickName
                findViewById<TextView>(R.id.inviteTwoName).text = records[1].nickName

            } else if (records.size >= 1) {
                Glide.with(this).load(records[0].headImgUrl).apply(options)
                    .into(findViewById<ImageView>(R.id.inviteOne))
                findViewById<ConstraintLayout>(R.id.inviteOnelayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.inviteOneName).text = records[0].nickName
            }
        }
        // Fires after each onResume request, so the coin and cash figures are reloaded every time
        // the screen returns to the front.
        mViewModel.userInviteAccount.observe(this) {
            findViewById<TextView>(R.id.myCoins).text = it.totalCoin.toString()
            findViewById<TextView>(R.id.myCash).text = it.totalCoinRmb.toString()
        }
        mViewModel.withCountData.observe(this) {
            totalCnt = it.cnt
        }
        //绑定微信
        mMainViewModel.apply {
            // Closes the loading dialog opened by bindWx only once authorisation reports isAuth 1.
            // Any other value leaves it open until an error arrives.
            hfbfOauthConfigData.observe(this@InviteNewActivity) {
                if (it?.isAuth == 1) {
                    ToastUtils.showShort("绑定成功")
                    loading.dismiss()
                }
            }
            errorMessageBean.observe(this@InviteNewActivity) {
                ToastUtils.showShort(it)
                loading.dismiss()
            }
            // Keeps the account for other callers, draws the name and avatar, and stores a
            // "bind_wx" flag. That flag comes from yzhSignStatus or hfbfAuth, depending on
            // WmConstans.hfbfOrCloud.
            userAccountBeanData.observe(this@InviteNewActivity) {
                it ?: return@observe
                userAccountBean = it
                setUserMessage(it)
                if (WmConstans.hfbfOrCloud) {
                    // The elvis operator binds tighter than ==, so this stores (status ?: 0) == 1.
                    // A status of 1 stores true, and 0, 2 or a missing account store false.
                    SPUtils.getInstance().put("bind_wx", userAccountBean?.yzhSignStatus ?: 0 == 1)
                } else {
                    SPUtils.getInstance().put("bind_wx", userAccountBean?.hfbfAuth ?: 0 == 1)
                }
            }
        }

    }

    /**
     * Totals cached from the invite data so the promotion dialogs can be built from both observers
     * and from the updateClick listener.
     */
    private var totalTaskRmb = 0
    private var totalInviteNum = 0
    private var totalCnt = 0
    /**
     * Null until the first invite response. The updateClick listener's when then matches no
     * branch, so a tap before then does nothing.
     */
    private var inviteData: MyInviteData? = null
    var userAccountBean: UserAccountBean? = null// 用户信息
    /**
     * Both branches draw the same name and circle-cropped avatar. Only the unbound case, where
     * neither yzhSignStatus nor hfbfAuth is 1, also calls JPSky.getYIsShow(). The avatar URL is
     * kept for the share link.
     */
    private fun setUserMessage(result: UserAccountBean) {
        userImageUrl = result.pic   // 用户头像
        if (result.yzhSignStatus == 1 || result.hfbfAuth == 1) {    // 绑定信息
            findViewById<TextView>(R.id.nickName).text = result.nick
            val options = RequestOptions.circleCropTransform().error(R.mipmap.ic_head_default)
            Glide.with(this).load(result.pic).apply(options).into(findViewById<ImageView>(R.id.userPhoto))
        } else {
            JPSky.getYIsShow()

            findViewById<TextView>(R.id.nickName).text = result.nick
            val options = RequestOptions.circleCropTransform().error(R.mipmap.ic_head_default)
            Glide.with(this).load(result.pic).apply(options).into(findViewById<ImageView>(R.id.userPhoto))
        }
    }

    /**
     * Created on first use by wxShare or bindWx, then reused by both.
     */
    var api: IWXAPI? = null
    /**
     * Builds the task list with a fresh InviteRuleItemAdapter before any invite data can reach the
     * adapter, then wires the click listeners.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_pro_top))
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.inviteRecyclerView).layoutManager = manager
        inviteFriendListAdapter = InviteRuleItemAdapter()
        findViewById<RecyclerView>(R.id.inviteRecyclerView).adapter = inviteFriendListAdapter
        setLisenter()
    }


    /**
     * Fires every initial request at once. Their responses can arrive in any order, because each
     * observer updates only its own views and fields.
     */
    override fun initData() {
        mViewModel.getMyInviteData_2()
        mViewModel.getMyInviteUserList(1, 2)
        mViewModel.getGroupConfig("invite_share_domain")//配置分享链接
        mMainViewModel.getUserAccount()//获取用户信息
        mViewModel.getWithCount()
    }

    /**
     * Requesting the account here rather than in initData repeats it on every return, for example
     * after coming back from a withdrawal.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getUserInviteAccount_2()
    }

    private var inviteFriendListAdapter: InviteRuleItemAdapter? = null

    /**
     * Several views share actions. The copy icon and the code text both copy the code, and the two
     * rule views both open InviteRuleActivity.
     */
    private fun setLisenter() {
        findViewById<ImageView>(R.id.copyIv).setOnClickListener {
            CopyUtils.copyToClipboard(this, myInviteCode)
        }
        findViewById<TextView>(R.id.inviteCode).setOnClickListener {
            CopyUtils.copyToClipboard(this, myInviteCode)
        }

        findViewById<ConstraintLayout>(R.id.rule_layout).setOnClickListener {
            ActivityUtils.startActivity(this, InviteRuleActivity::class.java)
        }
        findViewById<LinearLayout>(R.id.invite_layout).setOnClickListener {
            ActivityUtils.startActivity(this, ShowMyFriendActivity::class.java)
        }
        findViewById<ImageView>(R.id.ruleDetail).setOnClickListener {
            ActivityUtils.startActivity(this, InviteRuleActivity::class.java)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // CheckUtils.wxLogin() gates withdrawal. A false result stops the tap, and getMyMoney
        // below uses the same gate.
        findViewById<TextView>(R.id.myCashIv).setOnClickListener {
            if (!CheckUtils.wxLogin())
                return@setOnClickListener
            ActivityUtils.startActivity(this, WithdrawNewActivity::class.java)

        }

        findViewById<ImageView>(R.id.share_to_friend).setOnClickListener {
            // Joins the config base, a fixed app source, the invite code, the cached avatar URL
            // and the app version name. None of the values is URL-encoded.
            val url =
                inviteImageUrl + "&appSource=gxjh_wjsj&inviteCode=" + myInviteCode + "&avatar=" + userImageUrl + "&version=" + AppUtils.getAppVersionName()
            ShareUtil.shareWeChat(this, url, "微剧世界", "")
        }
        // Each tap builds a new InputCodeDialog. A submitted code goes to postBindFriend, and the
        // bindFriend observer reports the result.
        findViewById<TextView>(R.id.inputCode).setOnClickListener {
            InputCodeDialog(this).apply {
                setDismissCallback(object : DialogCallback {
                    override fun submit(code: String) {
                        mViewModel.postBindFriend(code)
                        dismiss()
                    }

                    override fun dismiss() {

                    }

                })
            }.show()
        }
        // Passes the inviter fields cached by the invite-data observer.
        findViewById<TextView>(R.id.myUppger).setOnClickListener {
            InviteMeDialog(
                this,
                inviteUserId,
                inviteUserNickName,
                inviteUserHeadImgUrl
            ).show()
        }

        findViewById<TextView>(R.id.tv_InviteFriend).setOnClickListener {
            // Inside apply, this is the Intent, so the ActivityUtils call starts
            // WithDrawRecordsActivity with withdrawType 1 attached.
            Intent(this, WithDrawRecordsActivity::class.java).apply {  //提现流水
                putExtra("withdrawType", 1)
                ActivityUtils.startActivity(this)
            }
        }

        findViewById<TextView>(R.id.myCoins).setOnClickListener {
            ActivityUtils.startActivity(this, InviteActivity::class.java)
        }
        findViewById<TextView>(R.id.getFriendMoney).setOnClickListener {
            ActivityUtils.startActivity(this, InviteFriendActivity::class.java)
        }
        findViewById<TextView>(R.id.getMyMoney).setOnClickListener {
            if (!CheckUtils.wxLogin())
                return@setOnClickListener

            ActivityUtils.startActivity(this, WithdrawNewActivity::class.java)
        }
        // Lets the user open the promotion dialog by hand at levels 0 and 1 whether or not the
        // invite threshold is met. The dialog still shows only when ISFISSION is true.
        findViewById<TextView>(R.id.updateClick).setOnClickListener {
            when (inviteData?.userInviteLevel) {
                0 -> {
                    val wm = TeamLeaderDialogWm(
                        this,
                        inviteData!!.userInviteLevel,
                        totalTaskRmb,
                        inviteData!!.currentOneCommissionRatio,
                        totalCnt,
                        inviteData!!.promoteOneNeedInviteNum,
                        inviteData!!.inviteNum
                    ) {
                        mViewModel.postLevelPromotion()
                    }
                    if (BuildConfig.ISFISSION) {
                        wm.show()
                    }
                }

                1 -> {
                    val wm = TeamLeaderDialogWm(
                        this,
                        inviteData!!.userInviteLevel,
                        totalTaskRmb,
                        inviteData!!.currentOneCommissionRatio,
                        totalCnt,
                        inviteData!!.promoteTwoNeedInviteNum,
                        inviteData!!.inviteNum
                    ) {
                        mViewModel.postLevelPromotion()
                    }
                    if (BuildConfig.ISFISSION) {
                        wm.show()
                    }
                }

            }
        }
    }

    var inviteImageUrl = ""
    private var myInviteCode = ""

    private var userImageUrl = ""
    private var inviteUserId = ""
    private var inviteUserNickName = ""
    private var inviteUserHeadImgUrl = ""

    override fun setLayoutId(): Int {
        return R.layout.activity_invite_new_layout
    }

    /**
     * Fetches the bitmap from inviteImageUrl on an IO thread and shares it on the main thread.
     * Errors, including a failed fetch, are only logged.
     */
    fun downloadImage() {
        Observable.just(true).map {
            MyBitmapUtils(this@InviteNewActivity).getURLimage(inviteImageUrl)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it != null) wxShare(it)
        }, {
            LogUtils.e(it)
        })
    }

    /**
     * Wraps the bitmap as a WeChat image message with a 130x160 thumbnail. Without a WeChat
     * install it only shows a toast.
     */
    fun wxShare(bmp: Bitmap) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        }
        if (WeixinAvilibleUtils().isWeixinAvilible(this)) {
            val imgObj = WXImageObject(bmp)//WXImageObject  微信封装的图片对象
            val msg = WXMediaMessage() //  待发送的微信消息对象
            msg.mediaObject = imgObj  // 待发送的微信消息对象里面设置 图片对象
            val thumb = Bitmap.createScaledBitmap(
                bmp,
                130,
                160,
                true
            ) // 对缩略图设置大小（130,160)
            // The thumbnail is made before recycle, because a recycled bitmap can no longer be
            // read.
            bmp.recycle()  //回收对象
            msg.thumbData = WxUtil.bmpToByteArray(thumb, true) // 缩略图转为字节数组
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("img") //req的唯一标识
            req.message = msg
            // Sent to a chat rather than to Moments.
            req.scene = SendMessageToWX.Req.WXSceneSession
            api!!.sendReq(req)  // 发送消息给微信
        } else {
            ToastUtils.showLong("请先安装微信")
        }
    }

    /**
     * Does nothing for null config. Otherwise it launches the release build of the mini program
     * named by ghId; the binding result later comes back through the MainViewModel observers.
     */
    fun bindWx(d: HfbfOauthConfigData?) {
        d ?: return
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        }
        // The loading dialog is shown before the install check. It is closed here when the client
        // is missing, otherwise by the MainViewModel observers.
        loading.show()
        if (!api!!.isWXAppInstalled()) {
            Toast.makeText(this, getString(R.string.no_wx_client), Toast.LENGTH_SHORT).show()
            loading.dismiss()
        } else {
            var req = WXLaunchMiniProgram.Req()
            req.userName = d.ghId //WX原始ID
            // For example, path "pages/a" and query "x=1" give "pages/a?x=1".
            req.path = d.path + "?" + d.query//拉起小程序页面的可带参路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE//正式版本
            api!!.sendReq(req) // 打开小程序
        }
    }

    /**
     * Appends the current milliseconds to the type, so "img" at millisecond 12345 gives
     * "img12345". A null type gives only the digits.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    var mAlertRuleDialog: AlertRuleDialog? = null
    /**
     * Builds the rule dialog once and reuses it afterwards. The dialog cannot be dismissed by
     * touching outside it.
     */
    private fun showRuleDialog() {
        if (mAlertRuleDialog == null) {
            mAlertRuleDialog = AlertRuleDialog.Builder(
                this, this
            )
                .setTitle("邀请规则")
                .setMessage(getString(R.string.invite_notification_content))
                .setCloseBtnVisible(false)
                .create()
            mAlertRuleDialog?.setCanceledOnTouchOutside(false)

        }
        // The isShowing check keeps repeated calls from showing the same dialog twice.
        if (!mAlertRuleDialog!!.isShowing) {
            mAlertRuleDialog!!.show()
        }
    }

    /**
     * Handles only message code 100.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                100 -> {
                    // obj must be a CacheImageBean for code 100, or this cast throws
                    // ClassCastException.
                    val cacheBean = msg.obj as CacheImageBean
                }
            }
        }
    }
}
