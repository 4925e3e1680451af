// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): what the app hears of every banner, interstitial, rewarded and splash ad.
package cn.evvitra.ad.inland.base.util;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public interface EvvitraAdListener {
    void onAdLoadSuccess(double price);

    void onAdLoadFailure(EvvitraAdError error);

    void onAdRenderSuccess();

    void onAdRenderFailure(EvvitraAdError error);

    void onAdShowFailure(EvvitraAdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();
}
