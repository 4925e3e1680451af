// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): start-up and global settings.
package cn.evvitra.ad.inland.core.init;

import android.app.Application;

import cn.evvitra.ad.inland.base.util.init.EvvitraSdkConfig;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public class EvvitraSDk {
    private static EvvitraSdkConfig config;
    private static boolean personalizedAdState = true;
    private static String userId;

    public static String getSdkVersionName() {
        return "1.0.0";
    }

    public static void setPersonalizedAdState(boolean state) {
        personalizedAdState = state;
    }

    public static void init(Application application, EvvitraSdkConfig sdkConfig) {
        config = sdkConfig;
        LogEvvitra.enabled = sdkConfig != null && sdkConfig.isEnableLog();
    }

    public static boolean isInit() {
        return config != null;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
