/*
 * Hosts the DJX SDK short-drama draw feed as a child fragment, beside a separate ad container that
 * CkMineFragment.showAd fills. initData subscribes to the app Bus and calls init at once if the
 * SDK has already started. Otherwise init waits for a successful DPInitEvent. init builds the
 * widget once, registers for EventBus refresh events and passes this fragment's visibility and
 * lifecycle on to the widget fragment. The global WmConstans.SHOW_VIDEO and SHOW_ADVERTISEMENT
 * flags are written here from visibility changes and ad callbacks.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment

import android.widget.FrameLayout
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.RefresShowXNAdEvent
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ui.base.BaseFragment
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment
import com.garnevik.weiju.shi.jie.ui.videoFragment.utils.DJXHolder
import com.garnevik.weiju.shi.jie.util.bus.Bus
import com.garnevik.weiju.shi.jie.util.bus.BusEvent
import com.garnevik.weiju.shi.jie.util.bus.event.DPInitEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyDramaDrawFragment : BaseFragment() {

    private var TAG = "MyDramaDrawFragment"

    /**
     * Calls init only for a DPInitEvent with isSuccess set; all other events are ignored. It is
     * held in a field so onDestroy can remove this same instance.
     */
    private val listener: (BusEvent) -> Unit = {
        if (it is DPInitEvent) {
            if (it.isSuccess) {
                init()
            }
        }
    }

    private fun init() {
        // Both start paths may fire (SDK already started, then a later DPInitEvent).
        if (djxWidget != null || EventBus.getDefault().isRegistered(this)) return
        EventBus.getDefault().register(this)
        WmConstans.SHOW_VIDEO = true
        val widget = DJXHolder.loadDramaDraw(object : IDJXDramaListener {
            override fun onDJXRequestFail(code: Int, msg: String?, extraInfo: MutableMap<String, Any>?) {
                super.onDJXRequestFail(code, msg, extraInfo)
                LogWriteManager.logWrite(TAG, "onDJXRequestFail code = ${code} msg=${msg}")
            }
        }, object : IDJXDrawListener {
            override fun onDJXRequestFail(code: Int, msg: String?, extraInfo: MutableMap<String, Any>?) {
                super.onDJXRequestFail(code, msg, extraInfo)
                LogWriteManager.logWrite(TAG, "onDJXRequestFail code = ${code} msg=${msg}")
            }
        }, object : IDJXAdListener {
            override fun onDJXAdRequestFail(code: Int, msg: String?, extraInfo: MutableMap<String, Any>?) {
                super.onDJXAdRequestFail(code, msg, extraInfo)
                LogWriteManager.logWrite(TAG, "onDJXAdRequestFail code = ${code} msg=${msg}")
                // SHOW_ADVERTISEMENT is true from onDJXAdShow until the ad fails, is skipped or
                // completes playing.
                WmConstans.SHOW_ADVERTISEMENT = false

            }

            override fun onDJXAdShow(map: MutableMap<String, Any>?) {
                super.onDJXAdShow(map)
                WmConstans.SHOW_ADVERTISEMENT = true
            }

            override fun onSkippedVideo(map: MutableMap<String, Any>?) {
                super.onSkippedVideo(map)
                WmConstans.SHOW_ADVERTISEMENT = false
            }

            override fun onDJXAdPlayComplete(map: MutableMap<String, Any>?) {
                super.onDJXAdPlayComplete(map)
                WmConstans.SHOW_ADVERTISEMENT = false

            }

            override fun onRewardVerify(map: MutableMap<String, Any>?) {
                super.onRewardVerify(map)
            }

        })

        djxWidget = widget
        // Copies the current visibility hint before the widget fragment is attached;
        // setUserVisibleHint keeps it in sync afterwards.
        djxWidget?.getFragment()?.let { fragment ->
            fragment.userVisibleHint = userVisibleHint
        }
        djxWidget?.let {
            with(childFragmentManager.beginTransaction()) {
                // Runs synchronously and tolerates a saved state, because init can be triggered by
                // a bus event at any point in the lifecycle.
                this.replace(com.luck.rs.R.id.fl_container, it.fragment)
                commitNowAllowingStateLoss()
            }
        }

    }

    /**
     * Resume and pause are also passed to the widget fragment by direct calls.
     */
    override fun onResume() {
        super.onResume()
        djxWidget?.let {
            it.fragment?.onResume()
        }
    }

    /**
     * Fills the ad container once the view exists; onEvent refills it on each RefresShowXNAdEvent.
     */
    override fun initView() {
        val frameContainer = requireView().findViewById<FrameLayout>(R.id.fl_ad_container)
        CkMineFragment.showAd(container = frameContainer)
    }

    /**
     * Null until init builds the feed. The resume, pause, visibility and hint forwarding all do
     * nothing while it is null.
     */
    private var djxWidget: IDJXWidget? = null


    /**
     * The listener is added before the start check, so a DPInitEvent arriving afterwards is not
     * missed. If both paths fire, the guard in init stops the second one.
     */
    override fun initData() {
        Bus.getInstance().addListener(listener)
        val start = DJXSdk.isStartSuccess()
        if (start)
            init()

    }

    /**
     * Delivered only after init has registered this fragment. It runs on the main thread because
     * it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(show: RefresShowXNAdEvent) {
        val frameContainer = requireView().findViewById<FrameLayout>(R.id.fl_ad_container)
        CkMineFragment.showAd(container = frameContainer)
    }

    override fun setLayoutResId(): Int {
        return R.layout.frag_main_drama
    }

    override fun onPause() {
        super.onPause()
        djxWidget?.let {
            it.fragment?.onPause()
        }
    }

    /**
     * SHOW_VIDEO follows the hidden state, and the widget fragment gets the same change.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        WmConstans.SHOW_VIDEO = !hidden
        djxWidget?.getFragment()?.let {
            it.onHiddenChanged(hidden)
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        djxWidget?.getFragment()?.let {
            it.userVisibleHint = isVisibleToUser
        }
    }


    /**
     * Unregisters only when init actually registered; SHOW_VIDEO is cleared whether or not the
     * feed was ever built.
     */
    override fun onDestroy() {
        super.onDestroy()
        Bus.getInstance().removeListener(listener)
        WmConstans.SHOW_VIDEO = false
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
