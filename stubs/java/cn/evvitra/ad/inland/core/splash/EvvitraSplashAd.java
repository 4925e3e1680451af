// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): a splash ad. loadAd fills and renders; showAd puts a plain view into the
// container; once it is on screen it reports the exposure and the splash ends (close).
package cn.evvitra.ad.inland.core.splash;

import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.util.EvvitraAd;
import cn.evvitra.ad.inland.base.util.EvvitraAdView;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraSplashAd extends EvvitraAd<EvvitraSplashListener> {

    public EvvitraSplashAd(Context context, EvvitraSlotConfig config) {
        super(config);
    }

    public void setEvvitraSplashListener(EvvitraSplashListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        if (!takeForShow(container)) {
            return;
        }
        container.addView(new EvvitraAdView(container.getContext(),
                () -> {
                    fire(EvvitraSplashListener::onAdExposure);
                    fire(EvvitraSplashListener::onAdClose);
                }, () -> fire(EvvitraSplashListener::onAdClick)),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
