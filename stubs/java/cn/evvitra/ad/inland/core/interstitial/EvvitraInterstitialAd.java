// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): an interstitial. loadAd fills and renders; showAd shows it and it is closed.
package cn.evvitra.ad.inland.core.interstitial;

import android.app.Activity;

import cn.evvitra.ad.inland.base.util.EvvitraAd;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraInterstitialAd extends EvvitraAd<EvvitraInterstitialListener> {

    public EvvitraInterstitialAd(Activity activity, EvvitraSlotConfig config) {
        super(config);
    }

    public void setEvvitraInterstitialListener(EvvitraInterstitialListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (takeForShow(activity)) {
            fire(EvvitraInterstitialListener::onAdExposure);
            fire(EvvitraInterstitialListener::onAdClose);
        }
    }
}
