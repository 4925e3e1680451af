// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): the SDK's log.
package cn.evvitra.ad.inland.base.util.log;

import android.util.Log;

public class LogEvvitra {
    private static final String TAG = "Evvitra";
    public static boolean enabled = true;

    public static void e(String msg) {
        if (enabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
