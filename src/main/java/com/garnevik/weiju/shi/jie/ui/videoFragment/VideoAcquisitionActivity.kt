/*
 * Hosts the saved-video list in its own screen, with a title bar padded below the status bar and a
 * back button that finishes the activity.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.base.BaseActivity
import com.garnevik.weiju.shi.jie.util.StatusBarUtil

class VideoAcquisitionActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this,findViewById<FrameLayout>(R.id.titleFrame))
        findViewById<ImageView>(R.id.iv_back_iv).setOnClickListener {
            finish()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_video_acquisition
    }


    override fun initData() {
        // replace puts a new VideoFavorListFragment into fl_list each time initData runs.
        supportFragmentManager.beginTransaction().replace(R.id.fl_list,VideoFavorListFragment()).commit()
    }

}
