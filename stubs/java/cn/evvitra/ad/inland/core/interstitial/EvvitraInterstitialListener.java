// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): what the app hears of a Interstitial ad.
package cn.evvitra.ad.inland.core.interstitial;

import cn.evvitra.ad.inland.base.util.EvvitraAdListener;

public interface EvvitraInterstitialListener extends EvvitraAdListener {
}
