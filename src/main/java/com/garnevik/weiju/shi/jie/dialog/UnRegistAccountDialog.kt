/*
 * Asks the user to confirm deleting their account, in one of two wordings picked by step, and
 * reports a confirm tap through OnClickListen before closing. Step 1 replaces the title, button
 * and content texts, while other steps replace only the content and keep the layout's own title
 * and button text.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.text.Html
import android.widget.TextView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ext.click

class UnRegistAccountDialog(context: Context, private var step: Int) : CkBaseDialog(context) {

    interface OnClickListen {
        fun onClickAgree()
    }
    var onClickListen: OnClickListen? = null

    override fun getContentViewId() = R.layout.dialog_unregist_account

    override fun init() {
        if (step == 1) {
            findViewById<TextView>(R.id.tv_title)!!.text = "确认注销"
            findViewById<TextView>(R.id.tv_sure)!!.text = "确认"
            // Html.fromHtml turns the font tag into a red span on the warning part of the text.
            findViewById<TextView>(R.id.tv_content)!!.text =
                Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息，</font>一旦删除将不可恢复，请确认是否注销")
        } else {
            findViewById<TextView>(R.id.tv_content)!!.text =
                Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }

        findViewById<TextView>(R.id.tv_sure)!!.click {
            // With no listener set the tap only dismisses, and when a listener is set it runs
            // before dismiss.
            onClickListen?.onClickAgree()
            this.dismiss()
        }

        findViewById<TextView>(R.id.tv_cancel)!!.click {
            this.dismiss()
        }
    }

    /**
     * Sets the same field that assigning onClickListen directly would.
     */
    fun setSurekListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    override fun setWidthScale() = 0.8f

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

}
