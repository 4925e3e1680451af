// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): a splash ad. loadAd fills and renders; showAd puts a plain view into the
// container; once it is on screen it reports the exposure and the splash ends (close).
package cn.evvitra.ad.inland.core.splash;

import android.content.Context;
import android.view.ViewGroup;

import java.util.function.Consumer;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.util.EvvitraAdView;
import cn.evvitra.ad.inland.base.util.EvvitraMain;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraSplashAd {
    private final EvvitraSlotConfig config;
    private EvvitraSplashListener listener;
    private boolean ready;

    public EvvitraSplashAd(Context context, EvvitraSlotConfig config) {
        this.config = config;
    }

    public void setEvvitraSplashListener(EvvitraSplashListener listener) {
        this.listener = listener;
    }

    private void fire(Consumer<EvvitraSplashListener> event) {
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

    public void showAd(ViewGroup container) {
        if (!ready || container == null) {
            fire(l -> l.onAdShowFailure(new EvvitraAdError("10003", "ad not ready")));
            return;
        }
        ready = false;
        container.addView(new EvvitraAdView(container.getContext(),
                () -> {
                    fire(EvvitraSplashListener::onAdExposure);
                    fire(EvvitraSplashListener::onAdClose);
                }, () -> fire(EvvitraSplashListener::onAdClick)),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
