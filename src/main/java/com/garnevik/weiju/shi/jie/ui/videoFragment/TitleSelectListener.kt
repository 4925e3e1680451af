/*
 * When a title is picked in the episode-gathering dialog, rebuilds the activity's content list and
 * pushes it into the dialog. The list is built from the drama, the widget's current drama index
 * and the chosen title.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import com.garnevik.weiju.shi.jie.bean.video.VideoDetailIndexBean
import com.garnevik.weiju.shi.jie.widget.VideoGatherDialog

/**
 * 标题选择监听
 */
class TitleSelectListener(
    private val activity: VideoDetailActivity,
    private val dialog: VideoGatherDialog
) :
    VideoGatherDialog.OnTitleSelectListener {
    override fun select(position: Int) {
        // Nothing happens while dpWidget is null. The position indexes videoTitleDataList, so it
        // must lie within that list.
        activity.dpWidget?.also {
            activity.drama!!.also { dj ->
                activity.videoContentDataList = activity.setVideoDialogContentData(
                    dj,
                    it.currentDramaIndex,
                    activity.videoTitleDataList[position]
                )
                // The list is stored on the activity first, so the activity and the dialog then
                // refer to the same list.
                dialog.updateContentData(activity.videoContentDataList as MutableList<VideoDetailIndexBean>)
            }
        }

    }
}
