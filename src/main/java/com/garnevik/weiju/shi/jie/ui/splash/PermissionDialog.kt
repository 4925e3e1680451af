/*
 * A full-screen dialog that explains one permission, chosen by the code string ("0" or "1"), and
 * will not reappear once it has been dismissed. show() and dismiss() share one flag for each code:
 * dismiss() sets the flag for the current code, and later show() calls for that code do nothing.
 * The texts are filled in only after super.show(), because the first show runs onCreate, which
 * sets the layout that initView looks up. For any other code, show() does nothing.
 */
package com.garnevik.weiju.shi.jie.ui.splash

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R

class PermissionDialog (context: Context,private var code: String?) : Dialog(context) {
    /**
     * Flag for code "1". Since code is never reassigned here, each instance only ever reads or
     * sets the flag that matches its code.
     */
    private var isDismiss1 = false
    private var isDismiss =false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.jx_splash_dialog_permission)
        // Sets a parsed ARGB background and makes the window match the parent, so the layout
        // decides where the visible content sits.
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

    }
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Sets the permission name and description texts for the code. Other codes leave the
        // layout's defaults.
        if(code=="0"){
            findViewById<TextView>(R.id.tv_permission_name).text = "设备权限"
            findViewById<TextView>(R.id.tv_permission_content).text = "用于识别设备，进行设备安全保障等功能"
        }else if (code == "1"){
            findViewById<TextView>(R.id.tv_permission_name).text = "存储权限"
            findViewById<TextView>(R.id.tv_permission_content).text = "用于缓存图片，存储相关必要信息"

        }

    }

    /**
     * Returns true for every key, so Dialog's default handling never runs. Back does not close the
     * dialog; it finishes the owner activity, if one is set.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val activity = ownerActivity
            activity?.finish()
        }

        return true
    }

    override fun show() {
        Log.e("Permissdialog","show:${System.currentTimeMillis()} code = ${this.code}")
        if(this.code=="0"){
            if(!isDismiss) {
                super.show()
                initView()
            }
        }else if(this.code == "1"){
            if(!isDismiss1) {
                super.show()
                initView()
            }
        }

    }

    /**
     * Records the dismissal before the real dismiss, so a later show() for the same code is
     * skipped.
     */
    override fun dismiss() {
        Log.e("Permissdialog","dismiss:${System.currentTimeMillis()} code = ${this.code}")
        if(this.code=="0"){
            isDismiss = true
        }else if(this.code == "1"){
            isDismiss1 = true
        }
        super.dismiss()

    }


}
