// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): the privacy switches an app gives the SDK.
package cn.evvitra.ad.inland.base.util.init;

public class EvvitraPrivateController {
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseGaid() { return true; }
    public boolean isCanReadAppList() { return true; }
    public String getImei() { return ""; }
    public String getOaid() { return ""; }
    public EvvitraLocation getLocation() { return null; }
}
