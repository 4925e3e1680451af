/*
 * Minimal reward dialog with two exits. The close icon dismisses it with no other effect. The get
 * button runs getCall before dismissing, so the caller's action runs while the dialog is still
 * showing. Back press and outside taps also cancel it.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R

class RedBag3DialogWm (val mContext: Context, val getCall: () -> Unit) : CkBaseDialog(mContext) {


    override fun getContentViewId(): Int {
        return R.layout.dialog_red_bag3_layout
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
