/*
 * Shows a user's avatar, name and id, all passed in by the caller, with two buttons that only
 * dismiss. Glide loads imageUrl into photoViewIv with a circle crop and uses
 * ic_invite_head_default if the load fails. The text fields are filled straight from the
 * constructor values, and no result goes back to the caller.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

class InviteMeDialog(
    context: Context,
    val userId: String,
    val name:String,
    val imageUrl:String
) : CkBaseDialog(context) {

    override fun init() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
          // The image request finishes asynchronously after init returns, so photoViewIv may
          // briefly show nothing.
          Glide.with(context).load(imageUrl)
              .apply(RequestOptions.circleCropTransform().error(R.mipmap.ic_invite_head_default))
              .into(findViewById<ImageView>(R.id.photoViewIv))
        findViewById<TextView>(R.id.nickNameTv).text = name
        // userId is shown exactly as given, with no prefix or formatting.
        findViewById<TextView>(R.id.userIdTv).text = userId
        findViewById<TextView>(R.id.close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.submit).setOnClickListener {
            dismiss()
        }
        CkMineFragment.showAd(viewGroup = findViewById<FrameLayout>(R.id.fl_ad_container))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inherited width and full-parent height, applied by reassigning the window attributes.
        val lp = window!!.attributes
        lp.width = width
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_for_me_invitation
    }

    override fun setEnterAnim() = null
    override fun setExitAnim() = null
    override fun setWidthScale(): Float {
        return 1.0f
    }
}
