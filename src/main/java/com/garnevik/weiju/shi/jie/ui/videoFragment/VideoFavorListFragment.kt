/*
 * Shows the user's favorited dramas from the DJX SDK in a paged list that supports pull-to-refresh
 * and load-more. initView sets up the refresh listeners and an empty adapter, and initData
 * requests the first page. The refresh listener resets the shared page counter and the load-more
 * listener advances it, then each calls getData. A successful page becomes one video-list item,
 * sometimes followed by an advert item, and it either replaces the adapter contents (page 1) or is
 * appended to them.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.HomeDetailVideoListAdapter
import com.garnevik.weiju.shi.jie.bean.video.HomeVideoBean
import com.garnevik.weiju.shi.jie.ui.base.BaseFragment
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.solrato.base.JPSky
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class VideoFavorListFragment : BaseFragment() {
    private lateinit var videoListAdapter: HomeDetailVideoListAdapter

    /**
     * This is the page last requested from getFavorList. A value of 1 replaces the list and higher
     * values append to it; finishRefresh also reads it to decide which indicator to stop.
     */
    private var page=1
    /**
     * A page shorter than this turns load-more off. For example, 7 dramas returned against a size
     * of 9 means no further page is offered.
     */
    private val pageSize:Int=9
    override fun setLayoutResId(): Int {
        return R.layout.fragment_video_favorlist
    }

    override fun initView() {
        initRefresh()
        setVideoList()
    }

    override fun initData() {
        getData()
    }

    fun setVideoList() {
        // The adapter starts empty and is lateinit, so it must exist before any getData callback
        // reaches setAdapterData or setNewInstance.
        videoListAdapter = HomeDetailVideoListAdapter(requireActivity(), mutableListOf())
        this.requireView().findViewById<RecyclerView>(R.id.recy_video_list).adapter = videoListAdapter
    }

    private fun getData() {
        // No request is made unless the SDK reports a successful start.
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().getFavorList(page, pageSize, object :
                IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onError(djxError: DJXError?) {
                    // A callback can arrive after the view is gone, and returning early keeps
                    // requireView in finishRefresh from throwing.
                    if (view == null) return
                    ToastUtils.showShort(djxError?.msg.toString())
                    finishRefresh()
                    // Undoes the load-more increment so the next attempt asks for the same page
                    // again. Page 1 is never lowered.
                    if (page > 1) page--
                }

                override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                    if (view == null) return
                    finishRefresh()
                    if (!dataList.isNullOrEmpty()) {
                        this@VideoFavorListFragment.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_video_home)
                            .setEnableLoadMore(dataList.size >= pageSize)
                        setAdapterData(dataList)
                    } else {
                        // An empty first page clears the list and shows the blank layout. An empty
                        // later page keeps the rows already shown.
                        if (page == 1) {
                            videoListAdapter.setNewInstance(null)
                            videoListAdapter.setEmptyView(R.layout.view_data_blank)
                        }
                        this@VideoFavorListFragment.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_video_home)
                            .setEnableLoadMore(false)
                    }

                }
            })
        }
    }

    private fun setAdapterData(dataList: List<DJXDrama>) {
        val homeDetailDatas = mutableListOf<HomeVideoBean>()
        // item type 1: video list
        val videoListBean = HomeVideoBean(1)
        // All dramas of one page go into a single type-1 item rather than one item per drama.
        videoListBean.data?.addAll(dataList)
        homeDetailDatas.add(videoListBean)

        // The advert item is added only when both checks pass, so each loaded page can contribute
        // its own advert after its video item.
        if (JPSky.getYIsShow() && !CheckUtils.noAdReason(false)) {
            // item type 2: advert
            val bean = HomeVideoBean(2)
            bean.isShowAdvert = true
            homeDetailDatas.add(bean)
        }
        if (page == 1) {
            videoListAdapter.setNewInstance(homeDetailDatas)
        } else {
            videoListAdapter.addData(homeDetailDatas)
        }
        if (videoListAdapter.data.isEmpty()) {
            videoListAdapter.setEmptyView(R.layout.view_data_blank)
        }
    }

    private fun initRefresh() {
        this.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_video_home)
            .setOnRefreshListener {
                page = 1
                getData()
            }

        this.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_video_home)
            .setOnLoadMoreListener {
                page++
                getData()
            }
    }

    fun finishRefresh() {
        // page still holds the value that was requested. Page 1 stops the pull-to-refresh spinner
        // and any later page stops the load-more footer.
        if (page == 1) {
            this.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_video_home).finishRefresh()
        } else {
            this.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_video_home)
                .finishLoadMore()
        }
    }


}
