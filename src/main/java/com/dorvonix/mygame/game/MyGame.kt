/*
 * Starts the YwxCenter game center with fixed medium ids and routes reward results through
 * MyYwxCenterAd to onReward. The init result is logged, stored in GameStatus.initResult so the
 * game home reloads its grid, and then passed to onInit. A Hide close event finishes the activity
 * that started init.
 */
package com.dorvonix.mygame.game

import android.app.Activity
import android.util.Log
import com.solrato.base.mode.AtadInfoBean
import com.lorletec.api.IYwxCenterCloseEvent
import com.lorletec.api.IYwxCenterInitListener
import com.lorletec.api.YwxCenter
import com.lorletec.api.YwxCenterValue

object MyGame {

    val TAG = "MyGame";

    fun init(activity: Activity, onReward: (AtadInfoBean?) -> Unit,onInit:(Boolean)->Unit) {
// 设置初始化值
        val value = YwxCenterValue.Builder()
            .mediumId("YOUR_MEDIUM_ID") // 设置一个固定的id
            .mediumChannelId("app")
            .build()

        // 初始化
        YwxCenter.init(
            activity.application,
            value,
            MyYwxCenterAd(onReward),
            object : IYwxCenterInitListener {

                override fun onResult(success: Boolean) {
                    Log.d(TAG, "YwxCenter init: $success")
                    GameStatus.initResult.value = success
                    onInit.invoke(success)
                }

                override fun onCloseButton(event: IYwxCenterCloseEvent) {
                    if (event == IYwxCenterCloseEvent.Hide) {
                        activity.finish()
                    }
                }
            }
        )
    }

}
