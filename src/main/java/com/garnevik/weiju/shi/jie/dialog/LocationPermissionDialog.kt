/*
 * Shows a location permission prompt at 80% width with no enter or exit animation. Confirm reports
 * agreement to onClickListen, if set, and both buttons close the dialog.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ext.click
import kotlinx.android.synthetic.main.dialog_location_permission.*

class LocationPermissionDialog(private val mContext: Context) : CkBaseDialog(mContext) {

    override fun setWidthScale(): Float = 0.8f
    override fun getContentViewId(): Int = R.layout.dialog_location_permission

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null
    override fun init() {
        tv_sure.click {
            onClickListen?.onClickAgree()
            dismiss()
        }

        tv_cancel.click {
            dismiss()
        }
    }

    interface OnClickListen {
        fun onClickAgree()
    }

    // Set by the caller before the user taps confirm; when null, confirming only closes the
    // dialog.
    var onClickListen: OnClickListen? = null
}
