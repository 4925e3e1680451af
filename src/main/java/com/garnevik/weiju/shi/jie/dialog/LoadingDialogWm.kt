/*
 * Shows the dialog_loading layout with no animations and a width scale of 1, and iv_close closes
 * it. Unlike its siblings, it sets no cancel flags and no window size in code, leaving both to
 * CkBaseDialog.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.ImageView
import com.garnevik.weiju.shi.jie.R

class LoadingDialogWm(val mContext: Context) :
    CkBaseDialog(mContext) {
    private val contentViewId = R.layout.dialog_loading
    override fun getContentViewId() = contentViewId

    override fun init() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        setOnDismissListener {
        }
    }

    override fun setEnterAnim(): AnimatorSet? = null
    override fun setExitAnim(): AnimatorSet? = null
    override fun setWidthScale() = 1f
}
