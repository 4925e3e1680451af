// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): what its interstitial, rewarded and splash ads share. loadAd fills and
// renders; each listener call comes on the main thread, and none once the ad is destroyed.
package cn.evvitra.ad.inland.base.util;

import java.util.function.Consumer;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public abstract class EvvitraAd<L extends EvvitraAdListener> {
    private final EvvitraSlotConfig config;
    protected L listener;
    private boolean ready;

    protected EvvitraAd(EvvitraSlotConfig config) {
        this.config = config;
    }

    protected void fire(Consumer<L> event) {
        EvvitraMain.fire(() -> listener, event);
    }

    public void loadAd() {
        if (!EvvitraMain.fill(config, () -> listener)) {
            return;
        }
        fire(l -> {
            ready = true;
            l.onAdRenderSuccess();
        });
    }

    /** True when a rendered ad may be shown in {@code place}, once; else the show failure is reported. */
    protected boolean takeForShow(Object place) {
        if (!ready || place == null) {
            fire(l -> l.onAdShowFailure(new EvvitraAdError("10003", "ad not ready")));
            return false;
        }
        ready = false;
        return true;
    }

    public void notifyWinPrice(double price, EvvitraBidderSource source) {
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
