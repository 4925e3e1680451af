/*
 * Shows the result of a withdrawal pinned to the top of the screen: on success it shows the
 * remaining direct payout count, on failure it shows the remark. init fills the views, lets a tap
 * on the parent layout close the dialog, and starts a main-thread coroutine that dismisses it
 * after a short countdown. The dismiss listener cancels that job so it does not outlive the
 * dialog.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.Gravity
import com.garnevik.weiju.shi.jie.R
import kotlinx.android.synthetic.main.dialog_tx.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TxDialogWm(
    val mContext: Context,
    val state: Boolean,
    val price: Float,
    val oldCount: Int,
    val remark: String,
    val count: Int
) :
    CkBaseDialog(mContext) {

    var job: Job? = null
    val countdownTime: Long = 3

    override fun getContentViewId(): Int = R.layout.dialog_tx


    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        tv_price.text = "${price}元"
        if (state) {
            iv_state.setBackgroundResource(R.mipmap.ic_tx_succes)
            tv_state.text = "恭喜您提现成功"
            tv_count.text = "已到账,剩余直接打款次数($oldCount/$count)"
        } else {
            iv_state.setBackgroundResource(R.mipmap.ic_tx_fail)
            // With a remark the title gets a trailing comma and the remark is shown in tv_count,
            // so an empty remark leaves that line blank.
            if (remark.isEmpty()) tv_state.text = "打款失败" else tv_state.text = "打款失败, "
            tv_count.text = remark
        }
        ll_parent.setOnClickListener {
            dismiss()
        }
        // 倒计时结束后自动关闭
        job = GlobalScope.launch(Dispatchers.Main) {
            // With countdownTime 3 the loop steps 3→2, 2→1 and 1→0 with a one-second delay each,
            // then dismisses on the fourth check, about three seconds after init.
            var countdown = countdownTime
            while (isActive) {
                if (countdown <= 0) {
                    this@TxDialogWm.dismiss()
                    break
                }
                countdown--
                delay(1000)
            }
        }
        // This replaces any dismiss listener set earlier, and cancelling stops the delay loop when
        // the user closes the dialog first.
        setOnDismissListener { job?.cancel() }
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float = 0.9f

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val attributes = window!!.attributes
        attributes.gravity = Gravity.TOP
        window!!.attributes = attributes
    }
}
