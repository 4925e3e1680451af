// Stand-in for the CSJ (Pangle) ad SDK with GroMore mediation (com.bytedance.sdk.openadsdk). Keeps the config given to
// init; start reports success on the main looper once init was called.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static TTAdConfig config;

    private TTAdSdk() {
    }

    /** The first init wins, as with the real SDK. */
    public static synchronized void init(Context context, TTAdConfig config) {
        if (TTAdSdk.config != null) return;
        TTAdSdk.config = config;
    }

    public static void start(Callback callback) {
        main().post(() -> {
            if (config == null) {
                callback.fail(4000, "sdk not init");
            } else {
                callback.success();
            }
        });
    }

    static boolean isReady() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
