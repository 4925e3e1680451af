// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): what the app hears of a Splash ad.
package cn.evvitra.ad.inland.core.splash;

import cn.evvitra.ad.inland.base.util.EvvitraAdListener;

public interface EvvitraSplashListener extends EvvitraAdListener {
    void onAdSkip();
}
