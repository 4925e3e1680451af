/*
 * About screen that shows the app's version name. Tapping the version reveals a hidden text
 * holding a value read from JPMmkvUtils under the OAID key. Tapping that text copies the value to
 * the clipboard and shows a toast.
 */
package com.garnevik.weiju.shi.jie.ui.mine

import android.content.Context
import android.os.Bundle
import android.text.ClipboardManager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.base.BaseActivity
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.solrato.base.jputs.JPMmkvUtils

class WmAboutUsActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initData() {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this)
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        // The version name gets a V prefix, so 1.2.0 is shown as V1.2.0.
        findViewById<TextView>(R.id.tv_version).text = "V${AppUtils.getAppVersionName()}"
        findViewById<TextView>(R.id.tv_version).setOnClickListener {
            findViewById<TextView>(R.id.tv_oaid).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_oaid).setOnClickListener {
            // The value is read again at click time instead of taken from the displayed text, so
            // the copy leaves out the "oaid=" prefix.
            copyToClipboard("${JPMmkvUtils.getString(OAID)}")
        }
        findViewById<TextView>(R.id.tv_oaid).text = "oaid=${JPMmkvUtils.getString(OAID)}"
    }

    /**
     * This key is declared below initData but set during construction, so it is ready before
     * initData runs.
     */
    val OAID = "rT8gVjhtUHNr2pvVPRmDqQ=="
    fun copyToClipboard(s: String) {
        //声明ClipboardManager
        val copy: ClipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // setText replaces whatever the clipboard held with this plain text.
        copy.setText(s)
        Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_SHORT).show()
    }

    override fun setLayoutId(): Int = R.layout.activity_about_us_wm
}
