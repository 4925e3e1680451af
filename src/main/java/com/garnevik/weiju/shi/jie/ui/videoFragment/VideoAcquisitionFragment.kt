/*
 * Embeds a VideoFavorListFragment into fl_list through the child fragment manager, so the list
 * lives inside this fragment.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.base.BaseFragment

class VideoAcquisitionFragment : BaseFragment() {
    override fun setLayoutResId(): Int {
       return R.layout.fragment_video_acquisition
    }

    override fun initView() {

    }

    override fun initData() {
        childFragmentManager.beginTransaction().replace(R.id.fl_list,VideoFavorListFragment()).commit()
    }
}
