// Stand-in for the TopOn (AnyThink) SDK: events of a shown interstitial, reported by its adapter.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();
}
