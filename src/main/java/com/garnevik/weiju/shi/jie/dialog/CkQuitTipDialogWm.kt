/*
 * Asks whether to quit. bt_quit calls the listener's sure() and dismisses, and bt_cancle only
 * dismisses. Unlike in the permission dialog, the button that triggers sure() here is bt_quit, so
 * the layout must keep these ids paired this way.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.content.Context
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R

/**
 * Description:提示退出对话框
 */
class CkQuitTipDialogWm(context: Context) : CkBaseDialog(context) {
    var listener: OnSelectQuitListener? = null
    private val contentViewId: Int = R.layout.dialog_quit_tip_wm
    var tcontext: Context? = context


    override fun init() {
        findViewById<TextView>(R.id.bt_quit).setOnClickListener {
            listener?.sure()
            dismiss()
        }
        findViewById<TextView>(R.id.bt_cancle).setOnClickListener { dismiss() }
    }


    override fun getContentViewId(): Int {
        return  contentViewId
    }

    //自定义方法
    fun setOnSelectButtonListener(listener: OnSelectQuitListener?) {
        this.listener = listener
    }

    interface OnSelectQuitListener {
        fun sure()
    }

    /**
     * Nothing? admits only null, so neither an enter nor an exit AnimatorSet is supplied.
     */
    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    //设置宽度
    override fun setWidthScale(): Float {
        return 0.8f
    }
}
