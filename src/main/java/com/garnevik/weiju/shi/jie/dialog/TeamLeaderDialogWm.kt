/*
 * Shows a promotion dialog for moving up to one of two team levels, filling its texts from the
 * constructor values and showing an ad in its container. init makes the dialog cancelable, calls
 * initView to build the highlighted texts and set whether the promotion button is enabled, then
 * wires the two click handlers. The promotion callback runs only when that button was enabled.
 * onAttachedToWindow stretches the window to full height, and the remaining overrides turn off
 * enter and exit animations and give the base dialog a width scale.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import kotlinx.android.synthetic.main.dialog_team_leader.*

class TeamLeaderDialogWm(
    val mContext: Context,
    val type: Int,
    val price: Int,
    val profit: Int,
    val withdrawalCount: Int,
    val invitationCount: Int,
    val invitationedCount: Int,
    val getCall: () -> Unit
) : CkBaseDialog(mContext) {

    override fun getContentViewId(): Int = R.layout.dialog_team_leader

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
        // 提升事件之后dialog消失
        tv_promotion.setOnClickListener {
            this.dismiss()
            // The dialog is dismissed first in every case, and getCall fires only when initView
            // enabled the button, that is when invitationedCount reached invitationCount.
            if (tv_promotion.isEnabled)
                getCall.invoke()
        }
        // 点击关闭后dialog消失
        iv_close.setOnClickListener {
            this.dismiss()
        }
        // 在广告容器中展示广告
        CkMineFragment.showAd(viewGroup = fl_ad_container)

    }

    private fun initView() {
        // type picks the level: 0 and 1 each set their own image and title, and any other value
        // dismisses the dialog, while the text filling below still runs.
        when (type) {
            0 -> {
                imageType.setImageResource(R.mipmap.uplevelone)
                updateTitle.text = "晋升组长："
            }
            1 -> {
                imageType.setImageResource(R.mipmap.bg_team_type)
                updateTitle.text = "晋升团长："
            }
            else -> this.dismiss()
        }
        val spannableStringBuilder_price = SpannableStringBuilder()
        spannableStringBuilder_price.append("享直邀阶梯奖励")
        val priceStr = "${price}元"
        // Only the number and its unit carry the colour span, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // the span from growing over the "." appended next, so a price of 50 gives a coloured 50元
        // between plain text.
        spannableStringBuilder_price.append(
            priceStr,
            ForegroundColorSpan(context.getColor(R.color.color_A83007)),
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder_price.append(".")
        // SpannedString turns the builder into an immutable copy before it is handed to the
        // TextView.
        tv_price.text = SpannedString(spannableStringBuilder_price)
        val spannableStringBuilder_profit = SpannableStringBuilder()
        spannableStringBuilder_profit.append("享直邀广告收益")
        val profitStr = "${profit}%"
        spannableStringBuilder_profit.append(
            profitStr,
            ForegroundColorSpan(context.getColor(R.color.color_A83007)),
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder_profit.append(".")
        tv_profit.text = SpannedString(spannableStringBuilder_profit)

        val spannableStringBuilder_withdraw = SpannableStringBuilder()
        spannableStringBuilder_withdraw.append("获得")
        val withdrawalCountStr = "${withdrawalCount}次"
        spannableStringBuilder_withdraw.append(
            withdrawalCountStr,
            ForegroundColorSpan(context.getColor(R.color.color_A83007)),
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder_withdraw.append("提现次数.")
        tv_withdrawalCount.text = SpannedString(spannableStringBuilder_withdraw)
        tv_invitationCount.text = "邀请" + invitationCount + "人"
        tv_invitationedCount.text = "$invitationedCount" + "人"
        // The promotion button is enabled once the invited count reaches the target: 5 of 5
        // enables it, while 4 of 5 leaves it disabled with the unselected background.
        if (invitationedCount >= invitationCount) {
            tv_promotion.isEnabled = true
            tv_promotion.setBackgroundResource(R.drawable.bg_ff3c66_8)
        } else {
            tv_promotion.isEnabled = false
            tv_promotion.setBackgroundResource(R.drawable.bg_ff3c66_8_unselect)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // window!! throws if the dialog has no window, and the attributes are read, changed and
        // set back so that the height change takes effect.
        val attributes = window!!.attributes
        // 设置窗口高度为充满全屏
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = attributes
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    // Fraction handed to CkBaseDialog for the dialog width.
    override fun setWidthScale(): Float {
        return 0.8f
    }
}
