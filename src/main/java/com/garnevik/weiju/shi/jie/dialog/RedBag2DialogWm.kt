/*
 * Shows the result after a pack is opened. The close icon only dismisses the dialog, while the get
 * button runs getCall and then dismisses. Each init call also logs the pool-play event through
 * MobclickAgent.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R
import com.umeng.analytics.MobclickAgent

/**
 * 开包成功
 */
class RedBag2DialogWm(val mContext: Context, val rewardGet: Int, val rewardGift: Int, val sign: Boolean = false, val getCall: () -> Unit) : CkBaseDialog(mContext) {


    override fun getContentViewId(): Int {
        return R.layout.dialog_red_bag2_layout
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.iv_pack_get).setOnClickListener {
            getCall()
            dismiss()
        }
        MobclickAgent.onEvent(getContext(), "pool-play")
        // The subsidy shown here is capped at 300, the same way as in the opening dialog.
        if (rewardGift >= 300) {
            findViewById<TextView>(R.id.aboutCoins).text = "300"
        } else {
            findViewById<TextView>(R.id.aboutCoins).text = "$rewardGift"
        }
        // The capped subsidy is added only when sign is true. For example, rewardGet 50 with
        // rewardGift 500 shows 350 when sign is true and 50 when it is false.
        if (sign) {
            findViewById<TextView>(R.id.getCoins).text = "" + (rewardGet + (if (rewardGift <= 300) rewardGift else 300))
        } else {
            findViewById<TextView>(R.id.getCoins).text = "" + (rewardGet)
        }
    }


    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

}
