// Stand-in for ByteDance AppLog (com.bytedance.applog): keeps its settings, reports nothing.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    private static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }
}
