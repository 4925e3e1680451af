/*
 * Ad actions the host app implements; YwxCenter.init stores the instance in SdkCore.adCallback.
 */
package com.lorletec.api;

public interface IYwxCenterAd {
    void showBanner(IAdStatusListener listener);

    void hideBanner();

    void showInline(IAdStatusListener listener);

    void showReward(IAdStatusListener listener);
}
