/*
 * Binds the home feed's three row kinds from one list: a recent-history strip, a three-column
 * drama grid and an ad slot, each picked by the item's type. History data arrives separately
 * through setVideoHistoryList and feeds every history-row bind, while each normal row builds a new
 * inner grid adapter over its own item.data, and a tap opens the detail screen. Ad rows step the
 * shared adPosition through adList, so successive ad binds request successive ids. Normal-row
 * binds also read a guide flag from shared preferences and, once the grid has laid out, spotlight
 * its first drama through showHighLight.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyy.highlightpro.HighlightPro
import com.hyy.highlightpro.parameter.Constraints
import com.hyy.highlightpro.parameter.HighlightParameter
import com.hyy.highlightpro.shape.RectShape
import com.hyy.highlightpro.util.dp
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.video.HomeVideoBean
import com.garnevik.weiju.shi.jie.db.VideoRecordHistoryBean
import com.garnevik.weiju.shi.jie.ext.getSp
import com.garnevik.weiju.shi.jie.ext.openDetail
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoHistoryActivity
import com.garnevik.weiju.shi.jie.util.AnimUtil
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.umeng.analytics.MobclickAgent

/**
 * description:
 * 将不同的item.xml分别定义出它的ItemViewType
 * 根据ItemType的不同 创建不同的Item样式
 */
class HomeDetailVideoListAdapter(activity: Activity, data: MutableList<HomeVideoBean>) :
    BaseMultiItemQuickAdapter<HomeVideoBean, BaseViewHolder>(data) {

    /**
     * Row types: init maps each value to its layout, and convert switches on the holder's view
     * type to decide how to bind.
     */
    companion object {
        const val ITEM_HISTORY_LEVEL = 0 // 播放历史
        const val ITEM_NORMAL_LEVEL = 1 // item样式
        const val ITEM_ADVERT_LEVEL = 2 // 广告样式
    }

    /**
     * Every use dereferences this with !!, so it must still hold an Activity whenever rows bind or
     * clicks fire.
     */
    var activity: Activity? = activity

    /**
     * The history row's inner adapter is built over this list itself, so it shows whatever list
     * setVideoHistoryList last stored.
     */
    var videhistoryDataList: MutableList<VideoRecordHistoryBean> = mutableListOf()

    //广告下标
    var adPosition: Int = 0
    /**
     * Splitting gives three entries, and adPosition indexes them with values 0, 1 and 2.
     */
    val adList = "2,7,8".split(",")

    /**
     * Set while the guide is on screen, so that repeated posts from normal-row binds cannot stack
     * several guides.
     */
    private var isShow = false
    /**
     * Each of these is replaced on every bind of its row type, so it only refers to the adapter
     * created most recently.
     */
    private var videoHistoryItemAdapter: HomeVideoHistoryItemAdapter? = null
    private var videoListAdapter: HomeVideoItemDetailAdapter? = null


    init {
        addItemType(ITEM_HISTORY_LEVEL, R.layout.item_video_history)
        addItemType(ITEM_NORMAL_LEVEL, R.layout.item_video_home_detail)
        addItemType(ITEM_ADVERT_LEVEL, R.layout.item_video_advert)
    }

    /**
     * 设置视频历史观看列表
     */
    fun setVideoHistoryList(videhistoryDataList: MutableList<VideoRecordHistoryBean>) {
        // notifyDataSetChanged rebinds every row, which rebuilds the history row's inner adapter
        // over the new list.
        this.videhistoryDataList = videhistoryDataList
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: HomeVideoBean) {
        when (holder.itemViewType) {
            // 播放历史记录
            ITEM_HISTORY_LEVEL -> {
                val rlHistory: RelativeLayout = holder.getView(R.id.rl_history)
                // The recent-play block is hidden while there is no history, but the inner grid
                // below is still set up.
                rlHistory.visibility = if (videhistoryDataList.isEmpty()) View.GONE else View.VISIBLE // 最近播放
                val recyHistoryList: RecyclerView = holder.getView(R.id.recy_video_history_list)
                // Recent plays are laid out in two columns.
                val videoHistoryItemManager = GridLayoutManager(context, 2)
                recyHistoryList.layoutManager = videoHistoryItemManager
                videoHistoryItemAdapter = HomeVideoHistoryItemAdapter(
                    activity!!,
                    videhistoryDataList
                )
                recyHistoryList.adapter = videoHistoryItemAdapter

                // The clicked position indexes the inner adapter's data, which is
                // videhistoryDataList, and the video opens by its videoId.
                videoHistoryItemAdapter?.setOnItemClickListener { adapter, view, position ->
                    val listData = adapter.data[position] as VideoRecordHistoryBean
                    activity!!.openDetail(listData.videoId)
                }
                // Opens the full history screen, separate from tapping a single entry.
                holder.getView<LinearLayout>(R.id.ll_history).setOnClickListener {
                    //全部记录
                    ActivityUtils.startActivity(
                        Intent(
                            context,
                            VideoHistoryActivity::class.java
                        )
                    )
                }
            }
            // item样式
            ITEM_NORMAL_LEVEL -> {
                LogUtils.e("HomeVideoListAdapter------" + "ITEM_NORMAL_LEVEL")
                val recyList: RecyclerView = holder.getView(R.id.recy_video_list)
                // Dramas are laid out three per row, with the nested list disabled.
                val manage = GridLayoutManager(activity, 3)
                recyList.isEnabled = false
                recyList.layoutManager = manage
                // Normal rows require non-null item.data. videoListAdapter always points at the
                // last bound normal row.
                videoListAdapter = HomeVideoItemDetailAdapter(item.data!!)
                recyList.adapter = videoListAdapter
                // Logs the analytics event before opening the tapped drama by its id.
                videoListAdapter?.setOnItemClickListener { adapter, view, position ->
                    MobclickAgent.onEvent(context, "home-click-play")
                    val dramaBean = adapter.data[position] as DJXDrama
                    activity!!.openDetail(dramaBean.id)
                }

                // Posting defers the check until the grid has had a layout pass, so that
                // findViewByPosition(0) can return the first cell's view.
                recyList.post {
                    Log.e("yk", "新人引导-------*****" + getSp().getInt("show_guide_TEMP"))
                    // Only the value 1 starts the guide; the guide's callbacks store 2, so the
                    // guide does not start again after one tap.
                    if (getSp().getInt("show_guide_TEMP") == 1) {
                        val view: View = manage.findViewByPosition(0)!!
                        showHighLight(view)
                    }
                }

            }
            // 广告样式
            ITEM_ADVERT_LEVEL -> {
                val flAdContainer: FrameLayout = holder.getView(R.id.fl_ad_container)
                val rlContent: RelativeLayout = holder.getView(R.id.rl_content)

                LogUtils.e("HomeVideoListAdapter------" + "ITEM_ADVERT_LEVEL")
                // 视频广告
                flAdContainer.visibility = if (item.isShowAdvert) View.VISIBLE else View.GONE
                // Trace: adPosition 0 requests adList[0] and becomes 1, 1 requests adList[1] and
                // becomes 2, and 2 requests adList[2] and resets to 0, so a fourth ad row requests
                // adList[0] again. Any other value loads nothing and leaves adPosition unchanged.
                when (adPosition) {
                    0, 1 -> {
                        showVideoAdvert(flAdContainer)
                        adPosition++
                    }
                    2 -> {
                        showVideoAdvert(flAdContainer)
                        adPosition = 0
                    }
                    else -> {}
                }
            }

            else -> {}

        }
    }

    /**
     * 视频广告
     */
    fun showVideoAdvert(flAdContainer: FrameLayout) {
        // When noAdReason(false) returns true, the container collapses to zero height and no ad is
        // requested.
        if (CheckUtils.noAdReason(false)) {
            val layoutParams = flAdContainer.layoutParams
            layoutParams.height = 0
            flAdContainer.layoutParams = layoutParams
            return
        }
        // The ad id is read at the current adPosition, before convert advances it.
        CkMineFragment.showAd(adId = adList[adPosition], flAdContainer = flAdContainer)
    }

    /**
     * 高亮引导
     * @param v view
     */
    private fun showHighLight(v: View) {
        // The guard is checked and set before building the guide, so a second post arriving while
        // the guide is open returns early.
        if (isShow) return
        isShow = true
        // The highlighted view is a cell of the inner grid, so its parent's adapter holds the
        // dramas, and index 0 is the drama under that first cell.
        val guideDrama = ((v.parent as RecyclerView).adapter as HomeVideoItemDetailAdapter).data[0] as DJXDrama
        Log.e("yk", "新人引导--------showHighLight")

        // Both the highlight and the tip view open the guided drama, and back presses are
        // intercepted while the guide shows.
        HighlightPro.with(activity!!)
            .setHighlightParameter {
                HighlightParameter.Builder()
                    .setHighlightView(v)
                    .setTipsViewId(R.layout.hight_light_step_one)         //引导提示布局
                    .setHighlightShape(RectShape(15f.dp, 15f.dp, 15f))
                    .setHighlightHorizontalPadding(5f.dp)                     //水平边距
                    .setHighlightVerticalPadding(5f.dp)
                    .setConstraints(Constraints.StartToStartOfHighlight + Constraints.BottomToTopOfHighlight)     //设置与高亮view的约束关系，箭头相对于高亮view位置
                    .setTipViewDisplayAnimation(AnimUtil.getScaleAnimation()) //引导提示过渡动画
                    .build()                                                  //根据前面的设置创建一个高亮参数对象
            }
            .setOnViewClickCallback {
                // Storing 2 ends the guide for good, since the check above needs 1. Both callbacks
                // then open the first drama of the highlighted grid.
                getSp().put("show_guide_TEMP", 2)
                activity!!.openDetail(guideDrama.id)
                // Clears the guard after the tap.
                isShow = false
            }
            .setOnTipViewClickCallback { //设置引导提示的点击事件
                getSp().put("show_guide_TEMP", 2)
                activity!!.openDetail(guideDrama.id)

                // Same reset as the highlight callback, so either way out leaves the guard
                // cleared.
                isShow = false
            }
            .interceptBackPressed(true)                                         //拦截返回按钮
            .show()                                                             //显示引导View
    }

}
