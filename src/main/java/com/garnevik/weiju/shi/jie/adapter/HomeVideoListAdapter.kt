/*
 * Drives the home screen list, where each HomeVideoBean row is one of three registered types: a
 * watch-history block, a grid of dramas, or a feed advert slot. History and drama rows each build
 * a new nested RecyclerView adapter on every bind, and their item clicks open the drama detail
 * through openDetail. Advert rows step adPosition through adList, so successive binds request
 * different ad ids. The drama row can also show a one-time highlight guide on its first cell,
 * controlled by the show_guide_TEMP preference that the guide's click callbacks set to 2.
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
import com.garnevik.weiju.shi.jie.ext.openDetail
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoHistoryActivity
import com.garnevik.weiju.shi.jie.util.AnimUtil
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.umeng.analytics.MobclickAgent

//首页视频列表
class HomeVideoListAdapter(activity: Activity, data: MutableList<HomeVideoBean>?) : BaseMultiItemQuickAdapter<HomeVideoBean, BaseViewHolder>(data) {
    /**
     * Type values matched against holder.itemViewType in convert and registered to layouts in
     * init.
     */
    companion object {
        //首页
        const val ITEM_HISTORY_LEVEL = 0    //历史播放记录
        const val ITEM_NORMAL_LEVEL = 1 //首页视频列表
        const val ITEM_ADVERT_LEVEL = 2 //信息流广告
    }

    /**
     * Declared nullable, but every use dereferences it with !!, so it must stay set while rows are
     * bound or clicked.
     */
    var activity: Activity? = activity

    /**
     * Both fields are replaced on every history or drama row bind; showHighLight reads
     * videoListAdapter's first item, so it refers to the most recently bound drama grid.
     */
    private var videoHistoryItemAdapter: HomeVideoHistoryItemAdapter? = null
    private var videoListAdapter: HomeVideoItemAdapter? = null


    /**
     * Shared by reference with each HomeVideoHistoryItemAdapter built in convert; the history
     * layout is hidden while this list is empty.
     */
    var videhistoryDataList: MutableList<VideoRecordHistoryBean> = mutableListOf() //存放历史播放记录

    //广告位置控制，0，1，2
    var adPosition = 0

    //配置的广告
    val adList = "2,7,8".split(",")

    /**
     * Each item's row type selects one of these three layouts.
     */
    init {
        addItemType(ITEM_HISTORY_LEVEL, R.layout.item_video_history)
        addItemType(ITEM_NORMAL_LEVEL, R.layout.item_video_home)
        addItemType(ITEM_ADVERT_LEVEL, R.layout.item_video_advert)
    }

    /**
     * Swaps the list reference and rebinds all rows, so the history row rebuilds its nested
     * adapter over the new list.
     */
    fun setVideoHistoryList(videhistoryDataList: MutableList<VideoRecordHistoryBean>) {
        this.videhistoryDataList = videhistoryDataList
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: HomeVideoBean) {
        when (holder.itemViewType) {
            ITEM_HISTORY_LEVEL -> {
                val historyVideoLayout = holder.getView<RelativeLayout>(R.id.rl_history)
                //没有历史记录时隐藏该布局
                if (videhistoryDataList.isNullOrEmpty()) {
                    historyVideoLayout.visibility = View.GONE
                } else
                    historyVideoLayout.visibility = View.VISIBLE

                val videoHistoryItemList = holder.getView<RecyclerView>(R.id.recy_video_history_list)
                videoHistoryItemList.layoutManager = GridLayoutManager(context, 2)
                // A new nested adapter and click listener are created on each bind, so they are
                // replaced rather than accumulated.
                videoHistoryItemAdapter = HomeVideoHistoryItemAdapter(activity!!, videhistoryDataList)
                videoHistoryItemList.adapter = videoHistoryItemAdapter
                videoHistoryItemAdapter?.setOnItemClickListener { adapter, view, position ->
                    val data = adapter.data[position] as VideoRecordHistoryBean
                    activity!!.openDetail(data.videoId)
                }
                holder.getView<LinearLayout>(R.id.ll_history).setOnClickListener {
                    //历史记录
                    ActivityUtils.startActivity(Intent(context, VideoHistoryActivity::class.java))
                }
            }
            ITEM_NORMAL_LEVEL -> {
                LogUtils.e("HomeVideoListAdapter------ITEM_NORMAL_LEVEL")
                val recyclerView = holder.getView<RecyclerView>(R.id.recy_video_list)
                val manager = GridLayoutManager(activity, 3)
                recyclerView.setEnabled(false)
                recyclerView.layoutManager = manager
                // item.data must be non-null for a drama row, or the !! throws.
                videoListAdapter = HomeVideoItemAdapter(item.data!!)
                recyclerView.adapter = videoListAdapter
                // Each tap logs the home-click-play analytics event before opening the drama by
                // its id.
                videoListAdapter?.setOnItemClickListener { adapter, view, position ->
                    MobclickAgent.onEvent(context, "home-click-play")
                    val data = adapter.data[position] as DJXDrama
                    activity!!.openDetail(data.id)
                }
                // Posted so the grid has laid out its children first; findViewByPosition(0)
                // returns null before layout, and firstView!! needs a real view.
                recyclerView.post {
                    Log.e("yk", "新人引导-------*****" + sp.getInt("show_guide_TEMP"))
                    //首次进入时展示新人引导
                    if (sp.getInt("show_guide_TEMP")== 1) {
                        // This runs only when the stored value is 1; the guide's click callbacks
                        // write 2, so later binds skip it.
                        val firstView = manager.findViewByPosition(0)
                        showHighLight(firstView!!)
                    }

                }

            }
            ITEM_ADVERT_LEVEL -> {
                val mAdContainerView = holder.getView<FrameLayout>(R.id.fl_ad_container)
                val videoAdLayout = holder.getView<RelativeLayout>(R.id.rl_content)
                LogUtils.e("HomeVideoListAdapter------ITEM_ADVERT_LEVEL")
                if (item.isShowAdvert)
                    mAdContainerView.visibility = View.VISIBLE
                else
                    mAdContainerView.visibility = View.GONE
                //广告
                when (adPosition) {
                    // showVideoAdvert reads adPosition before it advances, so binds go 0, 1, 2, 0
                    // and request ad ids 2, 7, 8 in turn; because convert runs on every rebind,
                    // scrolling also advances the cycle.
                    0 -> {
                        showVideoAdvert(mAdContainerView)
                        adPosition++
                    }
                    1 -> {
                        showVideoAdvert(mAdContainerView)
                        adPosition++
                    }
                    2 -> {
                        showVideoAdvert(mAdContainerView)
                        adPosition = 0
                    }
                }
            }
        }
    }

    /**
     * 展示视频信息流广告
     */
    fun showVideoAdvert(flAdContainer: FrameLayout) {
        // When noAdReason(false) is true, the container is collapsed to zero height instead of
        // loading an ad.
        if (CheckUtils.noAdReason(false)) {
            val para = flAdContainer.layoutParams
            para.height = 0
            flAdContainer.layoutParams = para
        } else
            CkMineFragment.showAd(adId = adList[adPosition], adContainer = flAdContainer)
    }

    /**
     * Stops showHighLight from stacking a second guide while one is showing; both click callbacks
     * clear it again.
     */
    private var isShow=false
    private fun showHighLight(view: View) {
        if(isShow) return
        isShow=true
        Log.e("yk", "新人引导--------showHighLight")
        // The guide intercepts back presses, and both its click callbacks store 2, open the first
        // drama of videoListAdapter and reset isShow.
        HighlightPro.with(activity!!)
            .setHighlightParameter {
                HighlightParameter.Builder()
                    .setHighlightView(view)
                    .setTipsViewId(R.layout.hight_light_step_one)
                    .setHighlightShape(RectShape(15f.dp, 15f.dp, 15f))
                    .setHighlightHorizontalPadding(5f.dp)
                    .setHighlightVerticalPadding(5f.dp)
                    .setConstraints(Constraints.StartToStartOfHighlight + Constraints.BottomToTopOfHighlight)
                    .setTipViewDisplayAnimation(AnimUtil.scaleAnimation).build()
            }
            .setOnViewClickCallback {
                sp.put("show_guide_TEMP",2)
                activity!!.openDetail(videoListAdapter?.data?.get(0)!!.id)
                isShow=false
            }
            .setOnTipViewClickCallback {
                sp.put("show_guide_TEMP",2)
                activity!!.openDetail(videoListAdapter?.data?.get(0)!!.id)
                isShow=false

            }
            .interceptBackPressed(true).show()
    }

}
