/*
 * Shows a sign-in panel whose image is chosen by date and routes its two controls. The sign-in
 * text dismisses and runs adCall, and the delete icon dismisses and runs closeCall. Like the
 * authentication dialog, it fills fl_ad_container through CkMineFragment.showAd. Once attached, it
 * sizes the window to getWidth() wide and full height.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

class DialogSignIn(var activity: Activity, val date: Int, val adCall: () -> Unit, val closeCall: () -> Unit) : CkBaseDialog(activity) {
    private val contentViewId: Int = R.layout.dialog_sign_in

    override fun getContentViewId(): Int = contentViewId

    override fun init() {
        // Only values 0 through 6 pick an image; for example, date 3 shows sign_in_3. Any other
        // value leaves the layout's default image.
        when (date) {
            0 -> findViewById<ImageView>(R.id.iv_signin)!!.setImageResource(R.mipmap.sign_in_0)
            1 -> findViewById<ImageView>(R.id.iv_signin)!!.setImageResource(R.mipmap.sign_in_1)
            2 -> findViewById<ImageView>(R.id.iv_signin)!!.setImageResource(R.mipmap.sign_in_2)
            3 -> findViewById<ImageView>(R.id.iv_signin)!!.setImageResource(R.mipmap.sign_in_3)
            4 -> findViewById<ImageView>(R.id.iv_signin)!!.setImageResource(R.mipmap.sign_in_4)
            5 -> findViewById<ImageView>(R.id.iv_signin)!!.setImageResource(R.mipmap.sign_in_5)
            6 -> findViewById<ImageView>(R.id.iv_signin)!!.setImageResource(R.mipmap.sign_in_6)
        }
        findViewById<TextView>(R.id.tv_signin_qd).setOnClickListener{
            // dismiss is requested before the callback runs, so whatever adCall or closeCall
            // starts happens after this dialog has been asked to close.
            dismiss()
            //广告
            adCall()
        }
        findViewById<ImageView>(R.id.iv_signin_delet).setOnClickListener{
            dismiss()
            //退出
            closeCall()
        }
        val primaryAdLayout = findViewById<FrameLayout>(R.id.fl_ad_container)
        CkMineFragment.showAd(viewGroup = primaryAdLayout!!)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The !! throws if the dialog has no window at this point.
        val attributes: WindowManager.LayoutParams = window!!.attributes
        attributes.width =  getWidth()
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = attributes
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet?  {
        return null
    }

    //设置宽度
    override fun setWidthScale(): Float {
        return 0.8f
    }
}
