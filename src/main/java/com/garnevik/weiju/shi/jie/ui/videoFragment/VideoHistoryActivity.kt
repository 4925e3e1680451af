/*
 * Shows locally stored playback history grouped by day label, with a native advert container above
 * the list. initView builds the list and requests the advert, and pull-to-refresh only requests
 * the advert again. initData reads the history once from the app database on an IO thread, then
 * getHistoryData groups it on the main thread and appends it to the adapter. The refresh spinner
 * is stopped by whichever advert path finishes first. On destroy, a CloseHistoryActivityEvent is
 * posted on the default EventBus.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.HomeVideoHistoryTimeAdapter
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.bean.hgBean.CloseHistoryActivityEvent
import com.garnevik.weiju.shi.jie.bean.video.VideoHistoryItemBean
import com.garnevik.weiju.shi.jie.db.VideoRecordHistoryBean
import com.garnevik.weiju.shi.jie.ext.userIsVip
import com.garnevik.weiju.shi.jie.ui.base.BaseActivity
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.util.TimesUtils
import com.seldemex.luck.ads.LuckSource
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.mode.AtadInfoBean
import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPBean
import com.solrato.base.mode.LuckTypeId
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class VideoHistoryActivity : BaseActivity() {

    /**
     * This is nullable and created in initView. getHistoryData's safe call skips adding rows while
     * it is still null.
     */
    private var videoListAdapter: HomeVideoHistoryTimeAdapter? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_video_history
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this@VideoHistoryActivity, findViewById<RelativeLayout>(R.id.rl_pro_top))
        StatusBarUtil.darkMode(this@VideoHistoryActivity)
        MobclickAgent.onEvent(this@VideoHistoryActivity, "history-display")
        val linearLayoutManager = LinearLayoutManager(this@VideoHistoryActivity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.recy_history).layoutManager = linearLayoutManager
        videoListAdapter = HomeVideoHistoryTimeAdapter(this@VideoHistoryActivity, mutableListOf())
        findViewById<RecyclerView>(R.id.recy_history).adapter = videoListAdapter
        requestAdvert()
        // A refresh does not reload history, so the listed records stay as they are and only the
        // advert is requested again.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener {
            requestAdvert()
        }


        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    fun requestAdvert() {
        if (JPSky.getYIsShow()) {
            // VIP users get no advert request. The refresh ends here and the container keeps
            // whatever visibility it already had.
            if (userIsVip()) {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                return
            }
            // luckyBean is null when findXBeanByPositionId finds nothing, and it is handed to the
            // builder unchanged.
            val luckyBean=JPSky.findXBeanByPositionId(JPSky.decode(""))?.let {
                JPBean(LuckTypeId.NATIVE, it.luckId)
            }
            LuckSource.Builder(this@VideoHistoryActivity, luckyBean)
                .setViewGroup(findViewById<FrameLayout>(R.id.fl_ad_container))
                .setJPResultCallBack(object : JPResultCallBack() {
                    override fun onAdClose(placementId: String?, atadInfo: AtadInfoBean?) {
                        super.onAdClose(placementId, atadInfo)
                        Log.e("wey", " screen ad is onAdClose")
                        // Closing the advert collapses its container and also ends a refresh that
                        // is still pending.
                        findViewById<FrameLayout>(R.id.fl_ad_container).visibility = View.GONE
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()

                    }

                    override fun onAdVideoStart(placementId: String?) {
                        Log.e("wey", " screen ad is onAdVideoStart")
                    }

                    override fun onAdVideoEnd(placementId: String?) {
                        Log.e("wey", " screen ad is onAdVideoEnd")
                    }

                    override fun onAdSourceBiddingAttempt(yAtAdInfo: JPATAdInfo?) {

                        super.onAdSourceBiddingAttempt(yAtAdInfo)
                        // A bidding attempt makes the container visible and ends the refresh. This
                        // callback and onAdClose are the only ones here that stop the spinner on
                        // the advert path.
                        findViewById<FrameLayout>(R.id.fl_ad_container).visibility = View.VISIBLE
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()

                    }
                }).builder().load()


        } else {
            // With adverts switched off, the container is hidden and the spinner is stopped at
            // once, since no callback will arrive.
            findViewById<FrameLayout>(R.id.fl_ad_container).visibility = View.GONE
            findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
        }
    }


    override fun initData() {
        queryHistory()
    }

    fun queryHistory() {
        // subscribeOn moves the map body, and with it the database read, onto the IO scheduler.
        // observeOn delivers the result on the main thread, where the adapter is touched. If the
        // application has no db or dao, an empty list is used instead, and no rows are added.
        Observable.just(true).map {
            (CkMyApplication.CONTEXT as CkMyApplication).db?.dao()?.queryByTime(50) ?: emptyList<VideoRecordHistoryBean>()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            it?.let {
                for (item in it) {
                    Log.d("yk","queryAllHistory最近30天：" + item)
                }
                getHistoryData(it)
            }
        }
    }

    /**
     * Groups records by the label TimesUtils.descriptiveData gives for their lastPlayTime. Groups
     * keep the order in which their labels first appear, and records keep their input order inside
     * a group. For example, labels A, A, B give two groups: A with two records and B with one.
     */
    fun getHistoryData(list: List<VideoRecordHistoryBean>) {
        val videoHistoryItemBean = mutableListOf<VideoHistoryItemBean>()
        for (videoRecordHistoryBean in list) {
            val videoHistoryItemBean1 = VideoHistoryItemBean()
            var itemIsSave = false
            Log.e(
                "yk",
                "查询当前天       " + TimesUtils.descriptiveData(videoRecordHistoryBean.lastPlayTime)
            )
            videoHistoryItemBean1.time =
                TimesUtils.descriptiveData(videoRecordHistoryBean.lastPlayTime)
            Log.e("yk", "历史记录" + videoHistoryItemBean1.time)
            // group records that share the same day label
            for (item in videoHistoryItemBean) {
                // Each label starts only one group, so at most one group can match here even
                // though the loop does not break.
                if (item.time == videoHistoryItemBean1.time) {
                    item.videoRecordHistoryBeanList.add(videoRecordHistoryBean)
                    itemIsSave = true
                }
            }
            if (!itemIsSave) {
                // A record with a new label starts a fresh group whose list holds just that
                // record.
                videoHistoryItemBean1.videoRecordHistoryBeanList = mutableListOf()
                videoHistoryItemBean1.videoRecordHistoryBeanList.add(videoRecordHistoryBean)
                videoHistoryItemBean.add(videoHistoryItemBean1)
            }

        }
        // addData appends, so any later call would place its groups after the ones already shown.
        videoListAdapter?.addData(videoHistoryItemBean)
        Log.e("yk", "历史记录***********-----" + videoHistoryItemBean)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy, so EventBus subscribers hear about it only while this
        // activity is already being torn down.
        EventBus.getDefault().post(CloseHistoryActivityEvent())
    }
}
