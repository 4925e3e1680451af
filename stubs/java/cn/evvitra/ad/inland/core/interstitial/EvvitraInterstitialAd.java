// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): an interstitial. loadAd fills and renders; showAd shows it and it is closed.
package cn.evvitra.ad.inland.core.interstitial;

import android.app.Activity;

import java.util.function.Consumer;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.util.EvvitraMain;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraInterstitialAd {
    private final EvvitraSlotConfig config;
    private EvvitraInterstitialListener listener;
    private boolean ready;

    public EvvitraInterstitialAd(Activity activity, EvvitraSlotConfig config) {
        this.config = config;
    }

    public void setEvvitraInterstitialListener(EvvitraInterstitialListener listener) {
        this.listener = listener;
    }

    private void fire(Consumer<EvvitraInterstitialListener> event) {
        EvvitraMain.post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    public void loadAd() {
        final EvvitraAdError error = EvvitraMain.check(config);
        if (error != null) {
            fire(l -> l.onAdLoadFailure(error));
            return;
        }
        fire(l -> l.onAdLoadSuccess(EvvitraMain.PRICE));
        fire(l -> {
            ready = true;
            l.onAdRenderSuccess();
        });
    }

    public void notifyWinPrice(double price, EvvitraBidderSource source) {
    }

    public void showAd(Activity activity) {
        if (!ready || activity == null) {
            fire(l -> l.onAdShowFailure(new EvvitraAdError("10003", "ad not ready")));
            return;
        }
        ready = false;
        fire(EvvitraInterstitialListener::onAdExposure);
        fire(EvvitraInterstitialListener::onAdClose);
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
