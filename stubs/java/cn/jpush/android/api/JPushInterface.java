// Stand-in for JPush (cn.jpush): start-up and reporting; no push channel exists here.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debugMode;

    /**
     * Only logs when debug is on, whereas real JPush starts its push service here.
     */
    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPush", "init");
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        if (debugMode) {
            Log.d("JPush", "notification opened " + msgId + " sdk " + whichPushSDK);
        }
    }
}
