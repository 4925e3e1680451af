// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): what the app hears of a Banner ad.
package cn.evvitra.ad.inland.core.banner;

import cn.evvitra.ad.inland.base.util.EvvitraAdListener;

public interface EvvitraBannerListener extends EvvitraAdListener {
}
