// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): why a bid was won or lost, as told to the SDK.
package cn.evvitra.ad.inland.base.adapter;

public enum EvvitraBidderSource {
    OtherReason
}
