/*
 * Shows the viewing history grouped by day. initView gives the list a vertical layout and an empty
 * adapter. initData then calls queryHistory, which reads records from the application database on
 * an IO thread. On the main thread it passes them to getHistoryData, which groups them by the
 * descriptive day label from TimesUtils and appends the groups to the adapter. When the fragment
 * is destroyed it posts a CloseHistoryActivityEvent on the default EventBus.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.HomeVideoHistoryTimeAdapter
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.bean.hgBean.CloseHistoryActivityEvent
import com.garnevik.weiju.shi.jie.bean.video.VideoHistoryItemBean
import com.garnevik.weiju.shi.jie.db.VideoRecordHistoryBean
import com.garnevik.weiju.shi.jie.ui.base.BaseFragment
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.util.TimesUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 历史
 */
class VideoHistoryFragment : BaseFragment() {
    override fun setLayoutResId(): Int = R.layout.fragment_history
    private var videoListAdapter: HomeVideoHistoryTimeAdapter? = null
    /**
     * The adapter starts with an empty list and is only filled later by getHistoryData, so it must
     * be created here before initData runs.
     */
    override fun initView() {
        StatusBarUtil.darkMode(requireActivity())
        MobclickAgent.onEvent(requireContext(), "history-display")

        val manager = LinearLayoutManager(requireActivity())
        manager.orientation = OrientationHelper.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recy_history).layoutManager = manager
        videoListAdapter = HomeVideoHistoryTimeAdapter(requireActivity(), mutableListOf())
        requireView().findViewById<RecyclerView>(R.id.recy_history).adapter = videoListAdapter
    }

    override fun initData() {
        queryHistory()

    }

    fun queryHistory() {
        var observable = Observable.just(true)
        // If the application has no db or no dao, the chain yields an empty list instead of null,
        // so the subscriber adds nothing to the adapter.
        observable.map {
            (CkMyApplication.CONTEXT as CkMyApplication).db?.dao()?.queryByTime(50) ?: emptyList<VideoRecordHistoryBean>()

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                if (data != null) {
                    for (item in data) {
                        Log.d("yk", "queryAllHistory最近30天：${item}")
                    }
                    getHistoryData(data)
                }
            }
    }

    /**
     * Records are grouped by exact equality of their day label. Groups keep the order in which
     * each label first appears, and records keep their input order inside a group. For example,
     * labels A, B, A for r1, r2, r3 give [A: r1, r3] and [B: r2].
     */
    fun getHistoryData(list: List<VideoRecordHistoryBean>) {
        var historyList: MutableList<VideoHistoryItemBean> = mutableListOf()
        for (item in list) {
            var book = VideoHistoryItemBean()
            var isBack: Boolean = false
            Log.e("yk", "查询当前天       " + TimesUtils.descriptiveData(item!!.lastPlayTime))
            book.time = TimesUtils.descriptiveData(item!!.lastPlayTime)
            Log.e("yk", "历史记录" + book.time)
            // This is a linear scan over the groups built so far. isBack records whether the item
            // joined an existing group, so that no duplicate group is created.
            for (history in historyList) {
                if (history.time == book.time) {
                    history.videoRecordHistoryBeanList?.add(item!!)
                    isBack = true
                }
            }
            if (!isBack) {
                var array = ArrayList<VideoRecordHistoryBean>()
                book.videoRecordHistoryBeanList = array
                book.videoRecordHistoryBeanList?.add(item!!)
                historyList.add(book)
            }
        }
        // addData appends to whatever the adapter already holds rather than replacing it.
        videoListAdapter?.addData(historyList)
        Log.e("yk", "历史记录***********-----" + historyList)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The event is posted after super.onDestroy.
        EventBus.getDefault().post(CloseHistoryActivityEvent())
    }
}
