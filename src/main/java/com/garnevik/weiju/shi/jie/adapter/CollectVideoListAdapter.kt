/*
 * Binds video rows in two layouts. Normal rows nest a three-column grid of dramas whose clicks
 * open the detail screen, and advert rows load an ad into a container. The adPosition counter is
 * shared across all advert binds and picks the ad id from adList as it cycles 0, 1, 2. On normal
 * binds, a stored preference value of 1 starts a highlight over the first grid cell. Clicking the
 * highlight stores 2 and opens that drama.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.garnevik.weiju.shi.jie.util.AnimUtil
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.umeng.analytics.MobclickAgent

/**
 * 收藏集视频列表适配器
 */
class CollectVideoListAdapter(activity: Activity, data: MutableList<HomeVideoBean>?) : BaseMultiItemQuickAdapter<HomeVideoBean, BaseViewHolder>(data) {
    companion object {
        const val TAG = "CollectVideoListAdapter"
        /**
         * View-type keys registered in init. Each HomeVideoBean must report one of these, or no
         * layout matches.
         */
        const val ITEM_NORMAL_LEVEL = 1
        const val ITEM_ADVERT_LEVEL = 2
    }

    var activity: Activity? = activity

    /**
     * Index into adList. Only the values 0 to 2 lead to an ad request in convert.
     */
    private var adPosition: Int = 0

    fun getAdPosition(): Int {
        return adPosition
    }

    fun setAdPosition(adPosition: Int) {
        this.adPosition = adPosition
    }

    private var videhistoryDataList :MutableList<VideoRecordHistoryBean> = mutableListOf()

    /**
     * Parsed once into three ids, reached by index through adPosition.
     */
    val adList = "2,7,8".split(",")

    fun getVidehistoryDataList(): MutableList<VideoRecordHistoryBean> {
        return videhistoryDataList
    }

    fun setVidehistoryDataList(videhistoryDataList: MutableList<VideoRecordHistoryBean>) {
        this.videhistoryDataList = videhistoryDataList
    }

    /**
     * Unlike setVidehistoryDataList, this also redraws every row.
     */
    fun setVideoHistoryList(videhistoryDataList: MutableList<VideoRecordHistoryBean>) {
        this.videhistoryDataList = videhistoryDataList
        notifyDataSetChanged()
    }

    init {
        addItemType(ITEM_NORMAL_LEVEL, R.layout.item_video)
        addItemType(ITEM_ADVERT_LEVEL, R.layout.item_video_advert)
    }

    private var videoListAdapter: HomeVideoItemAdapter? = null


    override fun convert(holder: BaseViewHolder, item: HomeVideoBean) {
        LogUtils.d("CollectVideoListAdapter", "TAG holder.itemViewType = ${holder.itemViewType}")
        when (holder.itemViewType) {
            ITEM_NORMAL_LEVEL -> {
                // 显示正常的视频播放
                LogUtils.e("HomeVideoListAdapter------ITEM_NORMAL_LEVEL")
                val recyclerView: RecyclerView = holder.getView(R.id.recycler_view)
                // A fresh three-column manager is built on every bind, and the post block below
                // reads from it.
                val layoutManager = GridLayoutManager(context, 3)
                recyclerView.isEnabled = false
                recyclerView.layoutManager = layoutManager
                // Replaced on every normal bind. A null data list throws here.
                videoListAdapter = HomeVideoItemAdapter(item.data!!)
                recyclerView.adapter = videoListAdapter
                videoListAdapter?.setOnItemClickListener { adapter, view, position ->
                    MobclickAgent.onEvent(context,"home-click-play")
                    LogUtils.d(TAG,"HomeVideoListAdapter home-click-play")
                    // The nested adapter's items are DJXDrama. The clicked drama's id goes to
                    // openDetail, and nothing happens if activity is null.
                    val video = adapter.data[position] as DJXDrama
                    activity?.let { openDetail(it, video.id) }
                }
                // Posted so the grid has laid out before cell 0 is looked up.
                // findViewByPosition(0) must return a view when the flag is 1, or the !! throws.
                recyclerView.post {
                    Log.e("yk", "新人引导-------*****${sp.getInt("show_guide_TEMP")}")
                    if (sp.getInt("show_guide_TEMP") == 1) {
                        val view = layoutManager.findViewByPosition(0)!!
                        showHighLight(view)
                    }
                }
            }

            ITEM_ADVERT_LEVEL -> {
                // 显示广告
                val container = holder.getView<FrameLayout>(R.id.fl_ad_container)
                val rl_content = holder.getView<RelativeLayout>(R.id.rl_content)
                LogUtils.e("HomeVideoListAdapter------ITEM_ADVERT_LEVEL")
                // This only toggles visibility. The ad request below still runs for a hidden
                // container.
                if (item.isShowAdvert) {
                    container.visibility = View.VISIBLE
                } else {
                    container.visibility = View.GONE
                }
                // The ad id is read before the counter moves, so successive advert binds use
                // adList[0], [1], [2] and then start again at [0]. Rebinding the same row on
                // scroll also advances the counter, so the id follows bind order, not row
                // position. If setAdPosition stores a value outside 0 to 2, no ad is requested.
                when (adPosition) {
                    0 -> {
                        showVideoAdvert(container)
                        adPosition += 1
                    }
                    1 -> {
                        showVideoAdvert(container)
                        adPosition += 1
                    }
                    2 -> {
                        showVideoAdvert(container)
                        adPosition = 0
                    }
                }

            }
        }
    }

    fun showVideoAdvert(flAdContainer: FrameLayout) {
        val isForbidReason = CheckUtils.noAdReason(false)
        if (isForbidReason) {
            // When CheckUtils reports a reason, the container is collapsed to zero height instead
            // of loading an ad.
            val lp: ViewGroup.LayoutParams = flAdContainer.layoutParams
            lp.height = 0
            flAdContainer.layoutParams = lp
        } else {
            CkMineFragment.showAd(adId = adList[adPosition], container = flAdContainer)
        }
    }

    /**
     * Stops each posted bind from stacking another highlight while one is on screen. It is reset
     * only by the two click callbacks.
     */
    private var isShow = false
    private fun showHighLight(view: View) {
        if (isShow) return
        isShow = true
        // The highlighted view is cell 0 of a nested grid, so its parent's adapter is a
        // HomeVideoItemAdapter, and data[0] is the drama shown under the highlight.
        val guideDrama = ((view.parent as RecyclerView).adapter as HomeVideoItemAdapter).data[0]
        Log.e("yk", "新人引导--------showHighLight")
        HighlightPro.with(activity!!)
                .setHighlightParameter {
                    HighlightParameter.Builder()
                            .setHighlightView(view) //高亮的view
                            .setTipsViewId(R.layout.hight_light_step_one) //提示view
                            .setHighlightShape(RectShape(15f.dp, 15f.dp, 15f))
                            .setHighlightHorizontalPadding(5f.dp)
                            .setHighlightVerticalPadding(5f.dp)
                            .setConstraints(Constraints.StartToStartOfHighlight + Constraints.BottomToTopOfHighlight)
                            .setTipViewDisplayAnimation(AnimUtil.scaleAnimation)
                            .build()
                }
                .setOnViewClickCallback {
                    // Writing 2 means the check in convert no longer matches 1, so the guide does
                    // not start again. Both callbacks open the same drama.
                    sp.put("show_guide_TEMP", 2)
                    openDetail(activity!!, guideDrama.id)
                    isShow = false
                }.setOnTipViewClickCallback {
                    sp.put("show_guide_TEMP", 2)
                    openDetail(activity!!, guideDrama.id)
                    isShow = false
                }
                .interceptBackPressed(true) //是否拦截返回键
                .show()
    }
}
