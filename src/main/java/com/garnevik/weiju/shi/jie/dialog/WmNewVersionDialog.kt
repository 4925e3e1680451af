/*
 * Shows an update prompt filled from the constructor's version text and notes. The update button
 * hands apkUrl to whichever app handles ACTION_VIEW for that URI, and a toast is shown if it
 * cannot be started. The base class drives the dialog through the overridden layout, init,
 * animation and width hooks.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.R

/**
 * 版本更新：显示新版本号和更新内容，"立即更新"交给系统下载 apkUrl。force 时不能关闭。
 */
class WmNewVersionDialog(
    context: Context,
    val version: String,
    val content: String,
    val apkUrl: String,
    val force: Boolean
) : CkBaseDialog(context) {

    override fun getContentViewId(): Int {
        return R.layout.dialog_new_version
    }

    override fun init() {
        // Back-press and outside-touch cancelling are both disabled when force is true, and the
        // cancel button below is hidden in the same case.
        setCancelable(!force)
        setCanceledOnTouchOutside(!force)
        findViewById<TextView>(R.id.tv_version).text = version
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_update).setOnClickListener {
            try {
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the viewer. If no
                // installed app can handle the URI, the exception is caught below.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Exception) {
                ToastUtils.showShort("无法打开下载链接")
            }
            // A forced update stays on screen.
            if (!force) dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).apply {
            visibility = if (force) View.GONE else View.VISIBLE
            setOnClickListener { dismiss() }
        }
    }

    /**
     * Null for both enter and exit means the dialog uses no animation.
     */
    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }
}
