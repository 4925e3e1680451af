package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.app.CkMyApplication
import com.garnevik.weiju.shi.jie.bean.JumpPlayIndexEvent
import com.garnevik.weiju.shi.jie.bean.hgBean.DoneTaskBean
import com.garnevik.weiju.shi.jie.bean.video.VideoDetailIndexBean
import com.garnevik.weiju.shi.jie.bean.video.VideoGatherBean
import com.garnevik.weiju.shi.jie.db.VideoRecordHistoryBean
import com.garnevik.weiju.shi.jie.dialog.LoadingDialogWm
import com.garnevik.weiju.shi.jie.ext.HgConstant
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ext.doubleCount
import com.garnevik.weiju.shi.jie.ext.userIsVip
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.ui.videoFragment.utils.DJXHolder
import com.garnevik.weiju.shi.jie.util.CheckUtils
import com.garnevik.weiju.shi.jie.util.showAdvertisement2
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import com.garnevik.weiju.shi.jie.widget.VideoGatherDialog
import com.garnevik.weiju.shi.jie.widget.VideoGetMoneyDialog
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The episode the detail widget is playing (the activity hosting it keeps count). */
val IDJXWidget.currentDramaIndex: Int
    get() = (fragment?.activity as? VideoDetailActivity)?.playIndex ?: 1

/**
 * 短剧详情: plays drama "id" in the SDK's detail widget, unlocks episodes by rewarded ads, pays
 * coins while watching and writes the watch history.
 */
class VideoDetailActivity : BaseVMActivity<MainViewModel>() {

    val loading by lazy { LoadingDialogWm(this) }

    /** Episodes one rewarded ad unlocks (raised to at least the free episodes). */
    var lockSet = 1

    /** Reward type of the next task report: "1111" watch coins, "1014"/"1115" ad reward (double). */
    var REWARD_TYPE = HgConstant.WATCH_GET_MONEY_TYPE

    var dpWidget: IDJXWidget? = null
    var drama: DJXDrama? = null
    var playIndex = 1
    var videoContentDataList: List<VideoDetailIndexBean> = mutableListOf()
    val videoTitleDataList = mutableListOf<VideoGatherBean>()

    private var dramaId = 0L
    private var unlockCount = WmConstans.freeSet
    private var pendingUnlock: (() -> Unit)? = null
    private var gatherDialog: VideoGatherDialog? = null

    /** One cycle of watching earns the watch coins. */
    private val watchAnimator = ValueAnimator.ofInt(0, 100).apply {
        duration = 60_000
        repeatCount = ValueAnimator.INFINITE
        addListener(FloatAnimatorListener {
            REWARD_TYPE = HgConstant.WATCH_GET_MONEY_TYPE
            mViewModel.doTask(REWARD_TYPE, 1)
        })
    }

    override fun initVM(): MainViewModel = getViewModel()

    override fun setLayoutId(): Int = R.layout.activity_video_detail

    override fun startObserve() {
        mViewModel.data.observe(this) { showOpenMoneyLottie(it) }
        mViewModel.errorMessageBean.observe(this) { StartObserveToastLambda(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        dramaId = intent.getLongExtra("id", 0)
        findViewById<View>(R.id.iv_back).setOnClickListener { FinishActivityLambda(this)() }
        findViewById<View>(R.id.tv_select_episode).setOnClickListener { showGatherDialog() }
    }

    override fun initData() {
        loadWidget(1)
    }

    private fun loadWidget(index: Int) {
        dpWidget = DJXHolder.loadDramaDetail(dramaId, index, unlockCount, object : IDJXDramaListener {
            override fun onDJXVideoPlay(map: MutableMap<String, Any>?) {
                playIndex = (map?.get("index") as? Int) ?: playIndex
                if (drama == null) drama = DJXDrama(dramaId, map?.get("title") as? String, map?.get("cover_image") as? String, "", map?.get("total") as? Int ?: 0)
                if (!watchAnimator.isStarted) watchAnimator.start() else watchAnimator.resume()
                findViewById<LottieAnimationView>(R.id.lottie_watch_video).resumeAnimation()
                saveHistory()
            }

            override fun onDJXRequestFail(code: Int, msg: String?, extraInfo: MutableMap<String, Any>?) {
                ToastUtils.showShort(msg)
            }
        }, object : IDJXAdListener {}, object : IDJXDramaUnlockListener {
            override fun unlockFlowStart(
                drama: DJXDrama,
                callback: IDJXDramaUnlockListener.UnlockCallback,
                map: MutableMap<String, Any>?
            ) {
                this@VideoDetailActivity.drama = drama
                val counting = IDJXDramaUnlockListener.UnlockCallback { info ->
                    if (!info.cancel) unlockCount += info.lockSet
                    callback.onConfirm(info)
                }
                if (userIsVip()) {
                    // 会员: every episode is open, no ad.
                    lockSet = drama.total
                    UnlockFlowStartSecond(drama, this@VideoDetailActivity, counting)()
                    return
                }
                pendingUnlock = UnlockFlowStartFirst(drama, this@VideoDetailActivity, counting)
                LockSetThenAdLambda(this@VideoDetailActivity, AdDialogAdLambda { showAdert() })()
            }
        })
        if (dpWidget == null) {
            ToastUtils.showShort("短剧加载失败")
            return
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_video_container, dpWidget!!.fragment)
            .commitAllowingStateLoss()
    }

    /** Writes (replaces) this drama's row of the watch history. */
    private fun saveHistory() {
        val bean = VideoRecordHistoryBean(
            dramaId, drama?.title, drama?.coverImage, playIndex, System.currentTimeMillis()
        )
        Observable.just(bean).subscribeOn(Schedulers.io()).subscribe({
            (CkMyApplication.CONTEXT as CkMyApplication).db?.dao()?.insert(it)
        }, {})
    }

    /** Rewarded ad; its reward reports [REWARD_TYPE] through [completeAdvert]. */
    fun showAdert() {
        if (CheckUtils.noAdReason(true) || !CheckUtils.wxLogin()) return
        REWARD_TYPE = if (doubleCount == 0) HgConstant.DE_BLOCK_AD_TYPE else HgConstant.DE_BLOCK_AD_TYPE_DOUBLE
        dpWidget?.fragment?.onPause()
        loading.show()
        showAdvertisement2(this, false, ShowAdertCallback, GetMoneyRewardCallback(this))
    }

    fun completeAdvert(ecpmInt: String, transId: String) {
        pendingUnlock?.invoke()
        pendingUnlock = null
        mViewModel.doTask(REWARD_TYPE, ecpmInt, transId, 1)
    }

    private fun showOpenMoneyLottie(bean: DoneTaskBean) {
        findViewById<LottieAnimationView>(R.id.lottie_watch_video).pauseAnimation()
        val gold = findViewById<LottieAnimationView>(R.id.lv_open_spread_gold)
        gold.visibility = View.VISIBLE
        val listener = OpenMoneyLottieListener(Ref.BooleanRef().apply { element = true }, this, bean)
        gold.removeAllAnimatorListeners()
        gold.addAnimatorListener(listener)
        gold.playAnimation()
        // Without an animation file there is nothing to wait for.
        if (gold.composition == null) listener.onAnimationEnd(ValueAnimator())
    }

    fun showGetMoneyDialog(money: String, bean: DoneTaskBean) {
        lateinit var dialog: VideoGetMoneyDialog
        dialog = VideoGetMoneyDialog.Builder(this, this).setMoneyCount(money.toInt())
            .setDoubleCount(doubleCount)
            .setKnowButton {
                dialog.dismiss()
                showAdert()
            }.setCloseListener {
                dialog.dismiss()
                PlayMoneyAfterLottie(this, bean)()
            }.create()
        dialog.show()
    }

    /** "+N" floats up over the player. */
    fun playMoneyAnimation(bean: DoneTaskBean) {
        val tv = findViewById<TextView>(R.id.tv_add_gold)
        tv.text = "+${bean.awardCoin}"
        tv.visibility = View.VISIBLE
        tv.animate().translationY(-120f).setDuration(1000).withEndAction {
            tv.visibility = View.GONE
            tv.translationY = 0f
        }.start()
    }

    /** Episodes of the range [title] ("1-30"), marking the unlocked ones and the one playing. */
    fun setVideoDialogContentData(drama: DJXDrama, currentIndex: Int, title: VideoGatherBean): List<VideoDetailIndexBean> {
        videoTitleDataList.forEach { it.isSelect = it === title }
        val range = title.indexName.split("-").map { it.toInt() }
        return (range[0]..range[1]).map {
            VideoDetailIndexBean(drama.coverImage, it, it <= unlockCount, it == currentIndex)
        }.toMutableList()
    }

    private fun showGatherDialog() {
        val dj = drama ?: return
        videoTitleDataList.clear()
        for (start in 1..dj.total step 30) {
            videoTitleDataList.add(VideoGatherBean("$start-${minOf(start + 29, dj.total)}"))
        }
        if (videoTitleDataList.isEmpty()) return
        val selected = videoTitleDataList[(playIndex - 1) / 30]
        videoContentDataList = setVideoDialogContentData(dj, playIndex, selected)
        val dialog = VideoGatherDialog(this, videoTitleDataList)
        dialog.setOnTitleSelectListener(TitleSelectListener(this, dialog))
        dialog.show()
        dialog.updateContentData(videoContentDataList as MutableList<VideoDetailIndexBean>)
        gatherDialog = dialog
    }

    /** An episode picked in the gather dialog: play it if it is open. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: JumpPlayIndexEvent) {
        if (!event.videoDetailIndexBean.isUnlock && !userIsVip()) return
        gatherDialog?.dismiss()
        loadWidget(event.videoDetailIndexBean.current)
    }

    override fun onResume() {
        super.onResume()
        dpWidget?.fragment?.onResume()
    }

    override fun onPause() {
        super.onPause()
        watchAnimator.pause()
        dpWidget?.fragment?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        watchAnimator.cancel()
        EventBus.getDefault().unregister(this)
    }
}
