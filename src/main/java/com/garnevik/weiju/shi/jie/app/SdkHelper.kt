/*
 * Initializes several third-party SDKs in one synchronous pass: UMConfigure analytics,
 * JPushInterface, MobSDK and LuckHelper. SDK log output is turned off and custom device-info
 * collection is disabled.
 */
package com.garnevik.weiju.shi.jie.app

import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.seldemex.luck.LuckHelper
import com.solrato.base.jpbuts.LogUtils
import com.mob.MobSDK
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object SdkHelper {

    fun init(context: Context) {

        LogUtils.e("SdkHelper1")
        // preInit must run before init. init repeats the same key and channel "tt" and adds the
        // phone device type.
        UMConfigure.preInit(context, "UMENG_APP_KEY_PLACEHOLDER", "tt")
        UMConfigure.init(
            context,
            "UMENG_APP_KEY_PLACEHOLDER",
            "tt",
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        MobSDK.submitPolicyGrantResult(true);
        //关闭日志输出
        UMConfigure.setLogEnabled(false);
        //极光推送
        JPushInterface.init(context)
        JPushInterface.setDebugMode(false)
        JCollectionAuth.setAuth(context, false);//关闭上报初始化自定义设备信息
        //自动采集页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true);
        LuckHelper.init(context, "APP_ID_PLACEHOLDER", "LUCK_SECRET_PLACEHOLDER", false)
    }

}
