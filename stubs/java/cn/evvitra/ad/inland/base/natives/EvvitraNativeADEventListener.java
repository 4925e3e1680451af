// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): events of a self-rendered ad the app has laid out.
package cn.evvitra.ad.inland.base.natives;

public interface EvvitraNativeADEventListener {
    void onExposure();

    void onClick();

    void onClose();
}
