/*
 * Hosts a tabbed news feed inside a fragment. initNewsWidget builds the widget params, attaches a
 * news listener and an ad listener, and asks the shared WmDPHolder to build a tabbed news widget.
 * initView then places that widget's fragment into the news_frame container. initNewsWidget must
 * run before the transaction, because it is the only place that assigns mIDPWidget. Only the like
 * and favor callbacks do any work: they mirror each item's state into WmNewsCache, while the
 * request, video, ad and report callbacks have empty bodies.
 */
package com.garnevik.weiju.shi.jie.ui.content

import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.gg.WmDPHolder
import com.garnevik.weiju.shi.jie.ui.base.BaseFragment

class WmNewsFragment : BaseFragment() {
    /**
     * Assigned in initNewsWidget, and initView dereferences it with !! right after that call, so
     * it must be non-null by the time the transaction is built.
     */
    private var mIDPWidget: IDPWidget? = null

    override fun initView() {
        initNewsWidget()
        val transact = childFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the replace go through even after the fragment's state has
        // been saved; the cost is that this change may be lost if the state is restored.
        transact.replace(R.id.news_frame, mIDPWidget!!.getFragment()).commitAllowingStateLoss()
    }

    private fun initNewsWidget() {
        val builder = DPWidgetNewsParams.obtain()

        builder.listener(object : IDPNewsListener() {
            override fun onDPRequestStart(map: Map<String, Any>?) {}

            override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                val lenght: Int = list.size
                for (i in 0 until lenght) {
                }
            }

            override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {}

            override fun onDPVideoOver(map: Map<String, Any>) {}

            override fun onDPVideoPlay(map: Map<String, Any>) {}

            override fun onDPVideoPause(map: Map<String, Any>) {}

            override fun onDPVideoContinue(map: Map<String, Any>) {}

            override fun onDPNewsItemClick(map: Map<String, Any>) {}

            override fun onDPNewsDetailEnter(map: Map<String, Any>) {}

            override fun onDPNewsDetailExit(map: Map<String, Any>) {}

            override fun onDPRefreshFinish() {}

            // Reads data.isLike after the toggle. True stores the item in the like cache and false
            // removes it, so the cache tracks the latest state. A null item is ignored.
            override fun onDPNewsLike(map: Map<String, Any>?, data: IDPNativeData?) {
                if (data == null) {
                    return
                }
                if (data.isLike) {
                    WmNewsCache.getInstance().saveLikeNews(data)
                } else {
                    WmNewsCache.getInstance().removeLikeNews(data)
                }
            }

            // Follows the same pattern as likes, driven by data.isFavor and the favor cache; a
            // null item is again skipped.
            override fun onDPNewsFavor(map: Map<String, Any>?, data: IDPNativeData?) {
                if (data == null) {
                    return
                }
                if (data.isFavor) {
                    WmNewsCache.getInstance().saveFavorNews(data)
                } else {
                    WmNewsCache.getInstance().removeFavorNews(data)
                }
            }

            override fun onDPReportResult(isSucceed: Boolean, map: Map<String, Any>) {}
        })

        builder.adListener(object : IDPAdListener() {
            override fun onDPAdRequest(map: Map<String, Any>) {}

            override fun onDPAdRequestSuccess(map: Map<String, Any>) {}

            override fun onDPAdRequestFail(
                code: Int,
                msg: String,
                map: Map<String, Any>
            ) {
            }

            override fun onDPAdShow(map: Map<String, Any>) {}

            override fun onDPAdClicked(map: Map<String, Any>) {}

            override fun onDPAdPlayStart(map: Map<String, Any>) {}

            override fun onDPAdPlayPause(map: Map<String, Any>) {}

            override fun onDPAdPlayContinue(map: Map<String, Any>) {}

            override fun onDPAdPlayComplete(map: Map<String, Any>) {}

            override fun onDPAdFillFail(map: Map<String, Any>) {}
        })
        // Both listeners are set on the builder before it is handed over here, so the widget is
        // built with them attached.
        mIDPWidget = WmDPHolder.getInstance().buildNewsTabsWidget(builder)
    }

    override fun initData() {

    }

    /**
     * This layout has to provide the news_frame container that initView replaces into.
     */
    override fun setLayoutResId(): Int {
        return R.layout.fragment_news_content_wm
    }

}
