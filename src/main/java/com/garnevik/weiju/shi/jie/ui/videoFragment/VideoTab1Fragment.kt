/*
 * Shows a paged list of short dramas from the DJX SDK, with a strip of category tabs above it, a
 * pull-to-refresh and load-more container around it, and a coin balance header. initView sets up
 * the adapters, the listeners and the event bus registrations. initData or a successful
 * DPInitEvent then runs init once, which loads the category names and the first page. Refresh,
 * load-more, tab clicks and dialog picks all set page and selectCategory and then call getData.
 * Each reply is matched against requestSeq, so only the newest request changes the list, while an
 * older reply only stops its own indicator.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.dp.DPSdk
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.HomeDetailVideoListAdapter
import com.garnevik.weiju.shi.jie.adapter.HomeVideoTabItemAdapter
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.bean.RefreshUserEvent
import com.garnevik.weiju.shi.jie.bean.video.HomeVideoBean
import com.garnevik.weiju.shi.jie.dialog.VideoTabDialogWm
import com.garnevik.weiju.shi.jie.ui.base.BaseVMFragment
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.bus.Bus
import com.garnevik.weiju.shi.jie.util.bus.BusEvent
import com.garnevik.weiju.shi.jie.util.bus.event.DPInitEvent
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.solrato.base.JPSky
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_video_tab1.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VideoTab1Fragment : BaseVMFragment<MainViewModel>() {
    /**
     * Guards init so the category names are appended and the first page is loaded only once, even
     * if both initData and a DPInitEvent reach it.
     */
    private var isInited = false
    private lateinit var videoListAdapter: HomeDetailVideoListAdapter
    lateinit var videoTabListAdapter: HomeVideoTabItemAdapter

    override fun initVM() = getViewModel<MainViewModel>()
    override fun startObserve() {
        mViewModel.userAccountBeanData.observe(viewLifecycleOwner) {
            // The total coin value is shown with a currency character appended, each time the
            // account data changes.
            vhv.setMoney("${it.totalCoinRmb}元")
        }
        mViewModel.errorMessageBean.observe(viewLifecycleOwner) {
            ToastUtils.showShort(it)
        }
    }

    /**
     * Only a successful DPInitEvent starts init; every other bus event is ignored. The listener is
     * added in initView and removed in onDestroyView.
     */
    private val listener: (BusEvent) -> Unit = {
        it.run {
            if (it is DPInitEvent && it.isSuccess) {
                init()
            }
        }
    }

    private val TAG = "VideoFragment"

    override fun setLayoutResId(): Int = R.layout.fragment_video_tab1
    override fun initView() {
        Bus.getInstance().addListener(listener)
        // This registration is what lets onEvent receive RefreshUserEvent; onDestroyView undoes it
        // so each created view registers only once.
        EventBus.getDefault().register(this)
        MobclickAgent.onEvent(requireContext(), "home-display")
        setVideoList()
        setCategroyView()
        mViewModel.getUserAccount()
        // The button is hidden, but its handler is still wired: picking in the dialog selects and
        // scrolls to the tab, resets to page 1 and reloads.
        iv_class_more.visibility = View.GONE
        iv_class_more.setOnClickListener {
            VideoTabDialogWm(requireContext(),
                videoTabListAdapter.data,
                videoTabListAdapter.index
            ) { index, item ->
                videoTabListAdapter.index = index
                videoTabListAdapter.notifyDataSetChanged()
                recy_video_class_tab.layoutManager?.scrollToPosition(index)
                selectCategory = item
                page = 1
                getData()
            }.show()
        }

        initRefresh()

    }

    fun setVideoList() {
        // The list starts empty and gets rows only through setAdapterData.
        videoListAdapter = HomeDetailVideoListAdapter(requireActivity(), arrayListOf())
        recy_video_list.adapter = videoListAdapter
        recy_video_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // onScrolled fires many times per gesture, so this analytics event is sent
                // repeatedly while scrolling.
                MobclickAgent.onEvent(requireContext(), "home-slide-play")
            }
        })
    }

    fun setCategroyView() {
        // The adapter starts with only the current category, so the names fetched later by
        // searchCategoryList land after it.
        videoTabListAdapter = HomeVideoTabItemAdapter(mutableListOf(selectCategory))
        recy_video_class_tab.adapter = videoTabListAdapter

        recy_video_class_tab.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Every tab except the last gets a 9 dp right gap; the count is read from the
                // adapter set just above.
                if (position != parent.adapter!!.itemCount - 1) {
                    outRect.right = dp(9)
                }
            }
        })
        videoTabListAdapter.setOnItemClickListener { _, view, position ->
            MobclickAgent.onEvent(context, "home-click-label")
            // A tab click marks the new index, redraws the strip and restarts the chosen category
            // from page 1.
            videoTabListAdapter.index = position
            videoTabListAdapter.notifyDataSetChanged()
            selectCategory = videoTabListAdapter.data[position]
            page = 1
            getData()
        }
    }


    override fun initData() {
        // When DPSdk has not started yet, the application begins its SDK setup, and init runs
        // later from the bus listener on a successful DPInitEvent.
        if (DPSdk.isStartSuccess()) {
            init()
        } else {
            (CkMyApplication.CONTEXT as CkMyApplication).initThridSdk()
        }
    }

    private fun init() {
        if (isInited) return
        searchCategoryList()
        getData()
        isInited = true
    }

    var page = 1
    private var requestSeq = 0
    private val pageSize = 9
    /**
     * The default value takes the requestAllDrama path in getData; any other category name goes
     * through requestDramaByCategory.
     */
    var selectCategory = "精品推荐"

    fun getData() {
        if (DJXSdk.isStartSuccess()) {
            // Each call bumps requestSeq and captures its own number and page. If tab A's request
            // is pending (seq 1) when tab B is tapped (seq 2), A's reply sees 1 != 2 and only
            // stops the indicator for the page it asked for.
            val seq = ++requestSeq
            val reqPage = page
            if (selectCategory == "精品推荐") {
                DJXSdk.service().requestAllDrama(page,pageSize,false,object : IDJXService.IDJXCallback<List<DJXDrama>> {
                        override fun onError(error: DJXError) {
                            // Once the view is destroyed, the synthetic view fields can't be
                            // touched, so a late reply is dropped.
                            if (view == null) return
                            if (seq != requestSeq) { finishRefresh(reqPage); return }
                            ToastUtils.showShort(error.msg.toString())
                            finishRefresh()
                            // Load-more has already advanced page, so a failure steps it back:
                            // failing on page 3 leaves page 2, and the next load-more asks for 3
                            // again.
                            if (page > 1) page--
                        }

                        override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                            if (view == null) return
                            if (seq != requestSeq) { finishRefresh(reqPage); return }
                            finishRefresh()
                            if (data.isNullOrEmpty().not()) {
                                // On this path load-more stays on for any non-empty reply, while
                                // the category path below also checks for a full page.
                                smart_refresh_video_home.setEnableLoadMore(true)

                                setAdapterData(data!!)
                            } else {
                                // An empty first page clears the list and shows the blank layout;
                                // an empty later page keeps the rows and just stops load-more.
                                if (page == 1) {
                                    videoListAdapter.setNewInstance(null)
                                    videoListAdapter.setEmptyView(R.layout.view_data_blank)
                                }
                                smart_refresh_video_home.setEnableLoadMore(false)
                            }
                        }

                    })
            } else {
                DJXSdk.service()
                    .requestDramaByCategory(
                        selectCategory,
                        page,
                        pageSize,
                        object : IDJXService.IDJXCallback<List<DJXDrama>> {
                            override fun onError(error: DJXError) {
                                if (view == null) return
                                if (seq != requestSeq) { finishRefresh(reqPage); return }
                                ToastUtils.showShort(error.msg.toString())
                                finishRefresh()
                                if (page > 1) page--
                            }

                            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                                if (view == null) return
                                if (seq != requestSeq) { finishRefresh(reqPage); return }
                                finishRefresh()
                                if (data.isNullOrEmpty().not()) {
                                    // With pageSize 9, a reply of 9 dramas keeps load-more on, and
                                    // a reply of 5 means the category is exhausted.
                                    smart_refresh_video_home.setEnableLoadMore(data!!.size >= pageSize)

                                    setAdapterData(data!!)
                                } else {
                                    if (page == 1) {
                                        videoListAdapter.setNewInstance(null)
                                        videoListAdapter.setEmptyView(R.layout.view_data_blank)
                                    }
                                    smart_refresh_video_home.setEnableLoadMore(false)
                                }
                            }
                        })
            }

        }
    }

    /**
     * A whole page becomes one type-1 item holding all of its dramas, sometimes followed by one
     * type-2 advert item, so each page adds one or two adapter rows.
     */
    private fun setAdapterData(list: List<DJXDrama>) {
        val newList = arrayListOf<HomeVideoBean>()

        var bean1 = HomeVideoBean(1)
        bean1.data?.addAll(list)
        newList.add(bean1)

        // The advert row is added only when JPSky.getYIsShow() is true and
        // CheckUtils.noAdReason(false) is false.
        if (JPSky.getYIsShow() && !CheckUtils.noAdReason(false)) {
            var bean2 = HomeVideoBean(2)
            bean2.showAdvert = true
            newList.add(bean2)
        }


        // Page 1 replaces the contents, which covers refresh and category switches; later pages
        // append.
        if (page == 1) {
            videoListAdapter.setNewInstance(newList)
        } else {
            videoListAdapter.addData(newList)
        }

        // Checked after the update so that a list left empty by this page still shows the blank
        // layout.
        if (videoListAdapter.data.isEmpty()) {
            videoListAdapter.setEmptyView(R.layout.view_data_blank)
        }
    }

    private fun initRefresh() {
        smart_refresh_video_home.setOnRefreshListener {
            // A pull-down always restarts from page 1 of the current category.
            page = 1
            getData()
        }

        smart_refresh_video_home.setOnLoadMoreListener {
            // The page is advanced before the request; the error callbacks in getData undo this on
            // failure.
            page++
            getData()
        }
    }


    fun searchCategoryList(){
        if (DJXSdk.isStartSuccess()) {
            // Categories are fetched only after the DJX SDK has started; a failure just shows a
            // toast and leaves the single default tab.
            DJXSdk.service().requestDramaCategoryList(object :IDJXService.IDJXCallback<List<String>>{
                override fun onError(error: DJXError) {
                    ToastUtils.showShort("请求短剧分类列表失败")
                }

                override fun onSuccess(categories: List<String>?, others: DJXOthers?) {
                    categories?.let {
                        // The names are appended after the tab that setCategroyView created, so
                        // positions in the dialog and the strip match the adapter data.
                        videoTabListAdapter.addData(it)
                    }

                }
            })
        }
    }

    /**
     * 监听用户信息更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshUserEvent) {
        // Delivered on the main thread, so the view model call and the balance update happen
        // there.
        mViewModel.getUserAccount()
    }
    /**
     * 结束刷新
     */
    fun finishRefresh(forPage: Int = page) {
        // Page 1 is a refresh, any later page a load-more; a superseded reply passes the page it
        // asked for, so it stops its own indicator.
        if (forPage == 1) {
            smart_refresh_video_home.finishRefresh()
        } else {
            smart_refresh_video_home.finishLoadMore()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing both listeners here matches the adds in initView, which runs again each time
        // the view is recreated.
        Bus.getInstance().removeListener(listener)
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The balance is reloaded on every resume, in addition to the loads in initView and from
        // RefreshUserEvent.
        mViewModel.getUserAccount()
    }
}
