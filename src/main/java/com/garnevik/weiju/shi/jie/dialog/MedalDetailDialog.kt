/*
 * Shows one medal from a GroupItem full screen and, for a claimable medal, lets the user watch a
 * rewarded ad to collect a red-packet award. init picks the title, icon and bottom button from
 * groupItem.status, then wires the close and award buttons. The reward is not credited here: the
 * integer eCPM is posted on EventBus as a MedalEvent for a subscriber. isFromAd and price drive
 * the state shown after the ad, where the button only displays the earned amount.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.GroupItem
import com.garnevik.weiju.shi.jie.app.Analytics
import com.garnevik.weiju.shi.jie.bean.hgBean.MedalEvent
import com.garnevik.weiju.shi.jie.ext.click
import com.garnevik.weiju.shi.jie.ext.formatTime
import com.garnevik.weiju.shi.jie.ext.setControlShow
import com.garnevik.weiju.shi.jie.ext.setSpannerStringColor
import com.garnevik.weiju.shi.jie.ext.stringFormat
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.seldemex.luck.ext.showAdvertisement
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.mode.AtadInfoBean
import kotlinx.android.synthetic.main.dialog_medal_detail.*

import org.greenrobot.eventbus.EventBus

class MedalDetailDialog(
    private val groupItem: GroupItem,
    private val activity: Activity,
    private var isFromAd: Boolean? = false,
    private val price: String? = null
) : CkBaseDialog(activity) {

    override fun getContentViewId(): Int = R.layout.dialog_medal_detail
    /**
     * Notified when the close button is tapped, and before an ad starts from the award button;
     * when null, nothing is notified.
     */
    private var btnCloseDismiss: BtnCloseDisMiss? = null

    override fun setWidthScale(): Float = 1f

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun init() {
        // Declares the window as an application panel, shown above the activity window it is
        // attached to.
        window?.setType(
            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        setDialogStyle()
        setListener()
    }

    private fun setDialogStyle() {

        tv_medal_detail_name.text = groupItem.name
        tv_medal_detail_desc.text = groupItem.desc
        // Going by the logs, status 0 is not yet earned, 1 is claimable and 2 is claimed; any
        // other value leaves the layout's default texts and visibility.
        when (groupItem.status) {
            0 -> {
                LogUtils.e("展示未获得dialog")
                isShowTitleIcon(false)
                val stringArray = activity.resources.getString(R.string.tv_not_claim_medal)
                setMedalDetailTitle(stringArray)
                setMedalIcon(groupItem.notReceivedIconUrl)
                setBtnBackGround(false)
            }

            1 -> {
                LogUtils.e("展示可领取dialog")
                Analytics.view_show("person_achievement", "person_achievement_box_1")
                // No title text is set here because the title image replaces the text view.
                isShowTitleIcon(true)
                setMedalIcon(groupItem.notClaimedIconUrl)
                setBtnBackGround(true)
            }

            2 -> {
                LogUtils.e("展示已领取或看完广告后的dialog")
                isShowTitleIcon(false)
                val stringArray1 =
                    activity.resources.getString(R.string.tv_award_medal_time)
                setMedalDetailTitle(
                    stringArray1.stringFormat(
                        groupItem.receivedTime.formatTime()
                    )
                )
                //勋章图标
                setMedalIcon(groupItem.notClaimedIconUrl)
                //这里是否从广告返回
                setBtnBackGround(isFromAd!!,false)
            }
        }

    }


    private fun setMedalIcon(iconUrl: String?) {
        Glide.with(activity)
            .load(iconUrl)
            .into(iv_medal_detail)
    }

    private fun setMedalDetailTitle(res: String?) {
        tv_medal_detail_title.text = res
    }

    /**
     * The title image and the can-take background show together, and the text title shows only
     * when they are hidden.
     */
    private fun isShowTitleIcon(flag: Boolean) {
        setControlShow(flag, iv_medal_detail_title)
        setControlShow(!flag, tv_medal_detail_title)
        setControlShow(flag, iv_bg_medal_can_take)
    }

    /**
     * flag controls button visibility; when hidden, nothing else changes. isFirstFlag true selects
     * the claim style with the red-packet text highlighted; false selects the post-ad style that
     * shows price.
     */
    private fun setBtnBackGround(flag: Boolean, isFirstFlag: Boolean? = true) {
        setControlShow(flag, cstl_btn_take_red_award)
        if (!flag) return
        if (isFirstFlag!!) {
            cstl_btn_take_red_award.background =
                activity.resources.getDrawable(R.drawable.bg_medal_detail_btn, null)
            val sp = activity.resources.getString(R.string.take_red_package)
            val desc = activity.resources.getString(R.string.medal_btn_desc)
            tv_btn_desc.text = setSpannerStringColor(activity, sp, desc, R.color.color_FD555B)
        } else {
            LogUtils.e("展示看广告后底部按钮样式")
            // Removing the background and clickability turns the button into a plain label for the
            // earned price, highlighted in red within the congratulation text.
            cstl_btn_take_red_award.background = null
            cstl_btn_take_red_award.isClickable = false
            val tvCongratulationIncome =
                activity.resources.getString(R.string.tv_congratulation_income)
            tv_btn_desc.text =
                setSpannerStringColor(
                    activity,
                    price!!,
                    tvCongratulationIncome,
                    R.color.color_FD555B
                )

        }
    }


    private fun setListener() {
        btn_close.click {
            dismiss()
            btnCloseDismiss?.dismissCallBack()
        }
        // Dismisses first in every case; when reopened after an ad, the tap ends there and no new
        // ad starts.
        cstl_btn_take_red_award.click {
            dismiss()
            if (isFromAd!!) return@click
            btnCloseDismiss?.dismissCallBack()
            Analytics.view_click("person_achievement", "person_achievement_box_1_click", "")
            // Stops here when CheckUtils reports a reason not to show an ad; the callback and
            // analytics above have already run.
            if (CheckUtils.noAdReason(true)) return@click
            activity.showAdvertisement(
                false,
                {

                },
                object : JPResultCallBack() {
                    override fun onReward(
                        adId: String?,
                        yAtAdInfo: AtadInfoBean?,
                        trans_id: String
                    ) {
                        super.onReward(adId, yAtAdInfo, trans_id)
                        // Only a reward carrying an eCPM posts an event; without ad info or eCPM,
                        // nothing is sent.
                        yAtAdInfo?.mediationAdEcpmInfo?.let {
                            it.ecpm?.let { priceStr ->
                                val strings = priceStr.split(".")
                                EventBus.getDefault().post(
                                    MedalEvent(
                                        strings[0].toString(),
                                        trans_id,
                                        groupItem,
                                        true
                                    )
                                )
                            }
                        }
                    }
                }
            )


        }
    }


    /**
     * After attaching, sets full screen height, lays content out under the status bar, makes the
     * status bar transparent and puts a translucent dark backdrop behind the dialog.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //全屏高度
        val params: WindowManager.LayoutParams = window!!.attributes
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params
        //设置沉浸式
        val decorView = window!!.decorView
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
        //状态栏透明，窗口半透明背景
        window!!.apply {
            statusBarColor = Color.TRANSPARENT
            setBackgroundDrawable(
                ColorDrawable(activity.resources.getColor(R.color.color_80000000, null))
            )
        }

        //隐藏ActionBar
        actionBar?.hide()
    }


}
