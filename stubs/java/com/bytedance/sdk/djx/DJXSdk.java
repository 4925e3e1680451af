// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): start-up and entry points. start succeeds once init was called, and
// reports on the main thread.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXError;

public class DJXSdk {
    private static DJXSdkConfig config;
    private static boolean started;
    private static final DJXCatalogue SERVICE = new DJXCatalogue();

    public interface StartListener {
        void onStartComplete(boolean success, String msg, DJXError error);
    }

    /**
     * The context and the settings asset name are ignored in this stub, and only a non-null config
     * makes a later start succeed, unlike the real SDK, which reads its settings from that asset
     * file.
     */
    public static void init(Context context, String settingsAsset, DJXSdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            started = config != null;
            if (listener != null) {
                if (started) {
                    listener.onStartComplete(true, "success", null);
                } else {
                    listener.onStartComplete(false, "init first", new DJXError(-1, "init first"));
                }
            }
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static DJXWidgetFactory factory() {
        return DJXWidgetFactory.INSTANCE;
    }
}
