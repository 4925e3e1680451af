// Stand-in for the TopOn (AnyThink) SDK: events of a shown banner, reported by its adapter.
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {
    void onBannerAdClicked();

    void onBannerAdShow();

    void onBannerAdClose();
}
