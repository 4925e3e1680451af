/*
 * Offers two actions, and each one closes the dialog and then notifies the caller:
 * tv_invitation_yq runs Call, and the tv_invitation_cs image runs closeCall. Closing by a back
 * press or an outside touch runs neither callback. The ad frame is filled through
 * CkMineFragment.showAd.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

//邀请弹窗
class InvitationDialog(val mContext: Context, val Call: () -> Unit, val closeCall: () -> Unit) :
    CkBaseDialog(mContext) {
    private val contentViewId = R.layout.dialog_invitation
    override fun getContentViewId() = contentViewId

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_invitation_yq).setOnClickListener {
            dismiss()
            Call()
        }
        // Looked up as an ImageView despite the tv_ prefix; the type argument must match the
        // layout's view, or the cast throws at runtime.
        findViewById<ImageView>(R.id.tv_invitation_cs).setOnClickListener {
            dismiss()
            closeCall()
        }
        CkMineFragment.showAd(viewGroup = findViewById<FrameLayout>(R.id.fl_ad_container))
    }

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inherited width, full-parent height, applied by writing the attributes back to the
        // window.
        val lp = window!!.attributes
        lp.width = width
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    override fun setWidthScale() = 0.8f
}
