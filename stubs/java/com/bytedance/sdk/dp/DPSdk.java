// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): start-up and the widget factory. start succeeds once init was called,
// and reports on the main thread.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DPSdk {
    private static DPSdkConfig config;
    private static boolean started;

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public static void init(Context context, String settingsAsset, DPSdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            started = config != null;
            if (listener != null) {
                listener.onStartComplete(started, started ? "success" : "init first");
            }
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static DPWidgetFactory factory() {
        return DPWidgetFactory.INSTANCE;
    }
}
