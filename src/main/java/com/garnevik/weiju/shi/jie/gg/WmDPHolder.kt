/*
 * One shared instance forwards draw-feed and news-tab parameters to the content SDK's widget
 * factory and returns the widget it creates, which may be null.
 */
package com.garnevik.weiju.shi.jie.gg

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPWidget

/**
 * Builds the content SDK's widgets (small-video draw feed, news tabs).
 */
class WmDPHolder private constructor() {

    fun buildDrawWidget(params: DPWidgetDrawParams): IDPWidget? = DPSdk.factory().createDraw(params)

    fun buildNewsTabsWidget(params: DPWidgetNewsParams): IDPWidget? = DPSdk.factory().createNewsTabs(params)

    companion object {
        // Created eagerly with the companion, and the private constructor leaves getInstance as
        // the only way in.
        private val INSTANCE = WmDPHolder()

        @JvmStatic
        fun getInstance(): WmDPHolder = INSTANCE
    }
}
