/*
 * Shows the ad splash layout and, when openHome is called, opens MainActivity with splash extras
 * and the given index, then finishes itself.
 */
package com.garnevik.weiju.shi.jie.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.MainActivity

@Deprecated("暂时不用")
class AdSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_splash)
    }

    /**
     * 跳转到首页
     */
    fun openHome(index: Int) {
        Intent(this, MainActivity::class.java)
            .apply {
                putExtra("tag","splash")
                putExtra("index",index)
                putExtra("fromTag",1)
                // CLEAR_TOP clears any activities above an existing MainActivity in the task
                // instead of stacking another copy.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.let {
                startActivity(it)
            }

        finish()

    }

}
