/*
 * Hosts the video tab by placing a VideoTab1Fragment into its fl_video_root container when the
 * view is set up, and loads no data itself.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.base.BaseFragment

class VideoFragment2 : BaseFragment() {

    override fun setLayoutResId(): Int {
        return R.layout.fragment_video2
    }

    override fun initView() {
        childFragmentManager.beginTransaction().replace(R.id.fl_video_root, VideoTab1Fragment())
            .commit()
    }

    override fun initData() {
    }
}
