/*
 * Searches dramas by keyword with paged results. Pressing done on the keyboard, the search button,
 * pull-to-refresh and load-more all set the shared page counter and then call getData. getData
 * queries DJXSdk.service().searchDrama with pageSize 9. On success, each page becomes one type-1
 * HomeVideoBean holding all its dramas, optionally followed by a type-2 advert bean. Page 1
 * replaces the adapter contents and later pages append. An empty keyword, an SDK that has not
 * started, or a failed request rolls back a load-more increment. finishRefresh ends either the
 * refresh or the load-more indicator, depending on page.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.dp.DPSdk
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.HomeVideoListAdapter
import com.garnevik.weiju.shi.jie.app.Analytics
import com.garnevik.weiju.shi.jie.bean.video.HomeVideoBean
import com.garnevik.weiju.shi.jie.ui.base.BaseActivity
import com.solrato.base.JPSky
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 搜索
 */
class VideoSearchActivity : BaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_video_search
    private var videoListAdapter: HomeVideoListAdapter? = null
    private val TAG: String = "VideoSearchActivity"
    /**
     * Mirrors the rows handed to the adapter across pages and is cleared when a page-1 response
     * arrives.
     */
    private val videDataList: MutableList<HomeVideoBean> = mutableListOf()

    public fun getVideDataList(): MutableList<HomeVideoBean> {
        return videDataList
    }

    private var page = 1
    private val pageSize = 9

    override fun initView(savedInstanceState: Bundle?) {
        val manager = LinearLayoutManager(this)
        manager.orientation = OrientationHelper.VERTICAL
        findViewById<RecyclerView>(R.id.recy_video_search_list).layoutManager = manager
        videoListAdapter = HomeVideoListAdapter(this, mutableListOf())
        findViewById<RecyclerView>(R.id.recy_video_search_list).adapter = videoListAdapter

        var mEmptyView = View.inflate(this, R.layout.item_search_empty_view, null)

        // The adapter shows this view whenever it has no rows, for example after an empty page-1
        // result.
        videoListAdapter!!.setEmptyView(mEmptyView)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { //点击事件
            Analytics.view_click("home_page", "cash_click", "")
            finish()
        }
    }

    override fun initData() {
        findViewById<EditText>(R.id.edit_search).setOnEditorActionListener { v, actionId, event ->
            // 点击搜索键后需要执行的操作代码
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                page = 1
                getData()
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }
        findViewById<LinearLayout>(R.id.ll_search_btn).setOnClickListener {
            page = 1
            getData()
        }
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_video_search).setOnRefreshListener {
            page = 1
            getData()
        }
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_video_search).setOnLoadMoreListener {
            // The page is incremented before the request, and getData undoes the increment if the
            // request cannot be made or fails.
            page++
            getData()
        }
    }

    private fun getData() {
        var key = findViewById<EditText>(R.id.edit_search).text.toString()
        // With an empty keyword after a load-more from page 2 to 3, page drops back to 2 and the
        // spinner is stopped.
        if (key.isEmpty()) {
            ToastUtils.showShort("请输入搜索内容")
            finishRefresh()
            if (page > 1) page--
            return
        }
        hideKeyboard(findViewById<EditText>(R.id.edit_search))
        var key2 = findViewById<EditText>(R.id.edit_search).text.toString()
        // The search only runs when DPSdk reports a successful start. Otherwise the indicator is
        // stopped and page is rolled back the same way as for an empty keyword.
        if (DPSdk.isStartSuccess()) {
            // Captures the page this request was made for, so that replies can be matched against
            // the current page.
            val requestPage = page
            DJXSdk.service().searchDrama(key2, true, page, pageSize, object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onSuccess(dramasM: List<DJXDrama>?, p1: DJXOthers?) {
                    Log.d(TAG, "request success, drama size = " + dramasM?.size)
                    if (dramasM != null) {
                        for (item in dramasM) {
                            Log.d(TAG, "drama:" + item)
                        }
                    }
                    // Drops stale replies without stopping the indicator. For example, if a
                    // load-more for page 2 is still pending when a refresh resets page to 1, the
                    // page-2 reply is ignored.
                    if (requestPage != page) return
                    finishRefresh()
                    if (page == 1) {
                        getVideDataList().clear()
                    }
                    // A non-empty page re-enables load-more. An empty page disables it, and on
                    // page 1 it also clears the list and shows a toast.
                    if (dramasM != null && !dramasM.isEmpty()) {
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh_video_search).setEnableLoadMore(true)
                        setAdapterData(dramasM)
                    } else {
                        if (page == 1) {
                            videoListAdapter?.setNewInstance(mutableListOf())
                            ToastUtils.showShort("未搜索到内容")
                        }
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh_video_search).setEnableLoadMore(false)
                    }
                }

                override fun onError(code: DJXError) {
                    finishRefresh()
                    // Rolls back only if no newer request has changed page in the meantime.
                    if (requestPage == page && page > 1) page--
                    Log.d(TAG, "request failed, code = $code")
                }
            })
        } else {
            finishRefresh()
            if (page > 1) page--
        }
    }

    /**
     * Each call builds only the rows for this page. If bean.data is null, the dramas are silently
     * not added.
     */
    private fun setAdapterData(dramasM: List<DJXDrama>) {
        var dataList = mutableListOf<HomeVideoBean>()
        var bean = HomeVideoBean(1)
        bean.data?.addAll(dramasM)
        videDataList.add(bean)
        dataList.add(bean)
        if (JPSky.getYIsShow()) {
            var bean2 = HomeVideoBean(2)
            bean2.showAdvert = true
            videDataList.add(bean2)
            dataList.add(bean2)
        }
        Log.d(TAG, "videDataList:" + videDataList.size)
        // Page 1 replaces the adapter contents, and later pages append below the existing rows.
        if (page == 1) {
            videoListAdapter?.setNewInstance(dataList)
        } else {
            videoListAdapter?.addData(dataList)
        }
    }

    /**
     * Which indicator is ended depends on page at call time, so callers must adjust page only
     * after calling this. Any exception thrown is ignored.
     */
    fun finishRefresh() {
        try {
            if (page == 1) {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_video_search).finishRefresh()
            } else {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_video_search).finishLoadMore()
            }
        } catch (e: Exception) {

        }
    }

    fun hideKeyboard(v: View) {
        val imm = v.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when the input method manager reports that it is active.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
        }
    }
}
