// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): requests a self-rendered (native) ad; it always fills.
package cn.evvitra.ad.inland.core.natives;

import android.content.Context;

import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.util.EvvitraMain;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraNativeAd {
    public static void fetchFeedsAd(Context context, EvvitraSlotConfig config, EvvitraNativeADListener listener) {
        final EvvitraAdError error = EvvitraMain.check(config);
        EvvitraMain.post(() -> {
            if (error != null) {
                listener.onAdLoadFailure(error);
            } else {
                listener.onAdLoadSuccess(new EvvitraNativeAdvert(context, config));
            }
        });
    }
}
