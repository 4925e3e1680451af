/*
 * Collects a name, phone number and ID number, checks that none is empty, then passes all three to
 * adCall and closes. The close icon dismisses without calling back. init wires both clicks and
 * fills the ad container. onAttachedToWindow later resizes the window to getWidth() wide and full
 * height.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment

/**
 * adCall receives the raw field text untrimmed, so input made only of spaces passes the checks.
 */
class AuthenticationDialogWm(val mContext: Context, val adCall: (name: String, tel: String, id: String) -> Unit) : CkBaseDialog(mContext) {

    private val contentViewId: Int = R.layout.dialog_authentication
    override fun getContentViewId(): Int = contentViewId

    override fun init() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            val name =  findViewById<EditText>(R.id.et_name).text.toString()
            val phone = findViewById<EditText>(R.id.et_tel).text.toString()
            val idNum = findViewById<EditText>(R.id.et_id).text.toString()
            // Fields are checked in the order name, phone, ID. The first empty one shows a toast
            // and ends the click, so adCall never receives an empty value.
            if(name.isEmpty()){
                ToastUtils.showShort("请输入姓名")
                return@setOnClickListener
            }
            if(phone.isEmpty()){
                ToastUtils.showShort("请输入电话")
                return@setOnClickListener
            }
            if(idNum.isEmpty()){
                ToastUtils.showShort("请输入身份证号")
                return@setOnClickListener
            }
            adCall(name, phone, idNum)
            this@AuthenticationDialogWm.dismiss()
        }
        this.setOnDismissListener { }
        val primaryAdLayout = findViewById<FrameLayout>(R.id.fl_ad_container)
        // The !! throws if the layout has no view with id fl_ad_container.
        CkMineFragment.showAd(viewGroup = primaryAdLayout!!)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val attributes: WindowManager.LayoutParams = window!!.attributes
        attributes.width =  getWidth()
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the attributes back to the window is what applies the changed width and
        // height.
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
