/*
 * Shows the user's invite code, earned coin total and three friend slots, and shares an invite
 * image from the server to WeChat. initData asks InviteViewModel for the invite message, and the
 * data observer fills the text views and the friend grid. The introduction button and any padding
 * slot both request the share image URL. Its observer stores the URL in inviteImageUrl and calls
 * downloadImage, which fetches the bitmap on an IO thread and hands it to wxShare on the main
 * thread. The subscription is kept in disposables and cleared in onDestroy.
 */
package com.garnevik.weiju.shi.jie.ui.invite

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.InviteFriendListAdapter
import com.garnevik.weiju.shi.jie.bean.InviteFriendHeadBean
import com.garnevik.weiju.shi.jie.bean.InviteMessageBean
import com.garnevik.weiju.shi.jie.ext.getMoneyDouble
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.ui.makemoney.WithdrawActivity
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.ClickUtil
import com.garnevik.weiju.shi.jie.util.CopyUtils
import com.garnevik.weiju.shi.jie.util.RxUtils
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.util.WeixinAvilibleUtils
import com.garnevik.weiju.shi.jie.util.WxUtil
import com.garnevik.weiju.shi.jie.util.image.CacheImageBean
import com.garnevik.weiju.shi.jie.util.image.MyBitmapUtils
import com.garnevik.weiju.shi.jie.vm.InviteViewModel
import com.garnevik.weiju.shi.jie.widget.AlertRuleDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_invite.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

class InviteActivity : BaseVMActivity<InviteViewModel>() {
    /**
     * Created on the first call to wxShare and reused after that.
     */
    var api: IWXAPI? = null
    private var inviteFriendListAdapter: InviteFriendListAdapter? = null
    /**
     * Last invite payload from the view model; it is passed to the income and contribution
     * screens, and is still null if they are opened before the first response arrives.
     */
    private var inviteMessageBean: InviteMessageBean? = null
    /**
     * Built lazily by showRuleDialog and kept so that later taps reuse the same dialog.
     */
    var mAlertRuleDialog: AlertRuleDialog? = null
    /**
     * Backs the friend grid; setInviteFriendData appends to it and then replaces it with its first
     * three entries.
     */
    var inviteFriendDataList: MutableList<InviteFriendHeadBean> = arrayListOf()
    /**
     * Set by the share-image observer just before downloadImage reads it on the IO thread.
     */
    private var inviteImageUrl: String = ""
    /**
     * Holds the image download subscriptions so onDestroy can cancel one that is still running.
     */
    private val disposables = CompositeDisposable()
    /**
     * 创建Handler对象
     */
    private val handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                100 -> {
                    val obj = msg.obj as CacheImageBean
                }
            }
        }
    }

    override fun initVM(): InviteViewModel = getViewModel()

    override fun startObserve() {


        mViewModel.data.observe(this, Observer {
            inviteMessageBean = it
            tv_invite_code.text = it.inviteCode
            tv_invite_get_count.text = it.totalCoin
            tv_withdraw_money.text = getMoneyDouble(it.totalCoin.toDouble()).toString()
            setInviteFriendData(it.inviteUserList)
        })

        mViewModel.shareImageData.observe(this, Observer {
            inviteImageUrl = it
            downloadImage()

        })

    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.darkMode(this)
        // Three columns match the three slots that setInviteFriendData keeps.
        val manager = GridLayoutManager(this, 3)
        recy_friend.layoutManager = manager
        inviteFriendListAdapter = InviteFriendListAdapter(arrayListOf())
        recy_friend.adapter = inviteFriendListAdapter
        inviteFriendListAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as InviteFriendHeadBean
            // Type 2 items are the padding slots added by setInviteFriendData; tapping one starts
            // the same share flow as the introduction button, unless ClickUtil reports a fast
            // repeat click.
            if (data.itemType == 2) {
                //邀请新用户
                if (!ClickUtil.isFastClick()) {
                    mViewModel.getInviteImageMessage()
                }
            }

        }
        setLisenter()
    }

    override fun initData() {
        mViewModel.getInviteMessage()
    }

    /**
     * Wraps each invited user as a type 1 item, pads with type 2 invite slots when there are fewer
     * than three items, then trims to three. For example, one user gives 1 + 4 = 5 items, which
     * are trimmed to the user plus two invite slots; five users get no padding and keep the first
     * three users. Padding raises any count below three to at least four, so subList(0, 3) never
     * goes out of range.
     */
    private fun setInviteFriendData(dataList: MutableList<InviteMessageBean.InviteUserList>?) {
        if (!dataList.isNullOrEmpty()) {
            dataList.forEach { userList ->
                val inviteFriendHeadBean = InviteFriendHeadBean(1)
                inviteFriendHeadBean.data = userList
                inviteFriendDataList.add(inviteFriendHeadBean)

            }
        }

        if (inviteFriendDataList.size < 3) {
            for (index in 0 until 4) {
                val inviteFriendHeadBean = InviteFriendHeadBean(2)
                val user = InviteMessageBean.InviteUserList()
                // Padding slots show a fixed reward of 5.
                user.awardCoinRMB = "5"
                inviteFriendHeadBean.data = user
                inviteFriendDataList.add(inviteFriendHeadBean)
            }
        }

        inviteFriendDataList = inviteFriendDataList.subList(0, 3)

        inviteFriendListAdapter?.addData(inviteFriendDataList)

    }


    private fun setLisenter() {
        iv_back.setOnClickListener {
            finish()
        }

        ll_copy.setOnClickListener {
            CopyUtils.copyToClipboard(this, tv_invite_code.text.toString())
        }

        iv_rule.setOnClickListener {
            showRuleDialog()
        }

        // onEventClick requests the share image URL, and the shareImageData observer turns that
        // into a download and a share.
        RxUtils.doubleClick(iv_introduction_btn, object : RxUtils.OnEvent {
            override fun onEventClick() {
                mViewModel.getInviteImageMessage()
            }

        })

        iv_withdraw_btn.setOnClickListener {
            // When CheckUtils.wxLogin() returns false the tap is dropped; the income link below is
            // gated the same way, but the contribution link is not.
            if (!CheckUtils.wxLogin()) {
                return@setOnClickListener
            }
            ActivityUtils.startActivity(this, WithdrawActivity::class.java)
        }

        ll_income_more.setOnClickListener {
            if (!CheckUtils.wxLogin()) {
                return@setOnClickListener
            }
            val intent = Intent(this, InviteIncomeActivity::class.java)
            // Passes the invite payload, which may be null, under the key "data".
            intent.putExtra("data", inviteMessageBean)
            startActivity(intent)
        }

        ll_contribute_more.setOnClickListener {
            val intent = Intent(this, InviteFriendcontributionActivity::class.java)
            intent.putExtra("data", inviteMessageBean)
            startActivity(intent)
        }
    }

    /**
     * 通过IWXAPI将图片分享至微信
     *
     * @param bmp 分享图片的Bitmap
     */
    fun wxShare(bmp: Bitmap) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        }
        // The message is built and sent only when WeChat is installed; otherwise a toast asks the
        // user to install it.
        if (WeixinAvilibleUtils().isWeixinAvilible(this)) {
            val imgObj = WXImageObject(bmp)
            val msg = WXMediaMessage()
            msg.mediaObject = imgObj
            // 设置缩略图
            val thumbBmp =
                Bitmap.createScaledBitmap(bmp, 130, 160, true)
            // The 130 x 160 thumbnail has to be scaled before this recycle, because
            // createScaledBitmap reads pixels from bmp.
            bmp.recycle()
            msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true)

            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("img")
            req.message = msg
            // WXSceneSession sends the image to a WeChat chat rather than to Moments.
            req.scene = SendMessageToWX.Req.WXSceneSession
            // api cannot be null here because it is created at the top of this method.
            api!!.sendReq(req)
        } else {
            ToastUtils.showLong("请先安装微信")
        }

    }

    private fun buildTransaction(type: String?): String {
        // Builds a request id from the type followed by the current time in milliseconds, so "img"
        // gives "img" plus the millisecond count; a null type leaves only the number.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_invite
    }



    /**
     * 显示提示弹窗
     */
    private fun showRuleDialog() {
        // The dialog is built once with outside touches disabled and is reused on later taps.
        if (null == mAlertRuleDialog) {
            mAlertRuleDialog = AlertRuleDialog.Builder(this, this)
                .setTitle("邀请规则")
                .setMessage(getString(R.string.invite_notification_content))
                .setCloseBtnVisible(false)
                .create()
            mAlertRuleDialog?.setCanceledOnTouchOutside(false)
        }
        // Skips show() while the dialog is already visible, so a repeated tap does not show it
        // twice.
        if (mAlertRuleDialog?.isShowing == false) {
            mAlertRuleDialog?.show()
        }
    }

    /**
     * 下载图片设置到 bitmap
     */
    fun downloadImage() {

        // just(true) only acts as a trigger: the map fetches inviteImageUrl on an IO thread and
        // passes the result to wxShare on the main thread, and the empty error handler swallows
        // any failure.
        disposables.add(Observable.just(true)
            .map { bean ->
                return@map MyBitmapUtils(this).getURLimage(inviteImageUrl)

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                bitmap?.let {
                    wxShare(it)
                }
            }, {})) // RxJava 2 turns a null bitmap from map into an error: no share then

    }

    override fun onDestroy() {
        // Cancels a download that is still running so wxShare is not called after the activity is
        // gone.
        disposables.clear()
        super.onDestroy()
    }
}
