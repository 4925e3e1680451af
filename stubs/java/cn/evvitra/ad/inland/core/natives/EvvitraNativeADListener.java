// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): the answer to a self-rendered (native) ad request.
package cn.evvitra.ad.inland.core.natives;

import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public interface EvvitraNativeADListener {
    void onAdLoadSuccess(EvvitraNativeAdvert advert);

    void onAdLoadFailure(EvvitraAdError error);
}
