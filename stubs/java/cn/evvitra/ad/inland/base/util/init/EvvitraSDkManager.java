// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): the SDK's crash collector; here it only logs.
package cn.evvitra.ad.inland.base.util.init;

import android.util.Log;

public class EvvitraSDkManager {
    private static final EvvitraSDkManager INSTANCE = new EvvitraSDkManager();

    public static EvvitraSDkManager getInstance() {
        return INSTANCE;
    }

    public void upLoadCatchException(Throwable e) {
        Log.e("Evvitra", "caught", e);
    }
}
