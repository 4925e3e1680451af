/*
 * Asks the user to confirm a delete. The sure button calls the listener's sure() and then
 * dismisses, while cancel only dismisses. The listener can be set through the property or through
 * setOnSelectButtonListener. If it is null, sure just closes the dialog.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.content.Context
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R

/**
 * Description:删除确认对话框
 */
class CkMineDeleteDialogWm(context: Context) : CkBaseDialog(context) {
    var listener: OnSelectQuitListener? = null
    private val contentViewId: Int = R.layout.dialog_mine_delete_wm
    var tcontext: Context? = context


    override fun init() {
        findViewById<TextView>(R.id.bt_sure).setOnClickListener {
            listener?.sure()
            dismiss()
        }
        findViewById<TextView>(R.id.bt_cancel).setOnClickListener {
            dismiss()
        }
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
     * Nothing? admits only null, so this dialog never supplies an enter AnimatorSet.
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
