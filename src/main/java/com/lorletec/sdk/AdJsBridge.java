/*
 * Lets script running in a WebView trigger ads: each method runs on a thread the WebView picks,
 * posts its work to the main thread through SdkCore.runOnMainThread, and then calls
 * SdkCore.adCallback. The one string argument is never read. SdkCore.adCallback is only read when
 * the posted task runs, so it must be set before script calls in. For show calls, the listener
 * passed has empty methods, so load, show, click and close results are not passed back to the
 * page.
 */
package com.lorletec.sdk;

import android.webkit.JavascriptInterface;

import com.lorletec.api.IAdStatusListener;

public class AdJsBridge {
    @JavascriptInterface
    public void showInline(String String) {
        // The method returns before the ad call runs, so script cannot learn whether it worked.
        SdkCore.runOnMainThread(new SdkCore.UiTask() {
            @Override
            public void run() {
                SdkCore.adCallback.showInline(new IAdStatusListener() {
                    @Override
                    public void onAdsShowSuccess() {

                    }

                    @Override
                    public void onAdsShowFailed(int i, String s) {

                    }

                    @Override
                    public void onAdsLoadSuccess() {

                    }

                    @Override
                    public void onAdsLoadFailed(int i, String s) {

                    }

                    @Override
                    public void onAdsClick() {

                    }

                    @Override
                    public void onAdsClose() {

                    }
                });
            }
        });
    }

    /**
     * Shows a banner ad through the same main-thread hop as showInline.
     */
    @JavascriptInterface
    public void showBanner(String String) {
        SdkCore.runOnMainThread(new SdkCore.UiTask() {
            @Override
            public void run() {
                SdkCore.adCallback.showBanner(new IAdStatusListener() {
                    @Override
                    public void onAdsShowSuccess() {

                    }

                    @Override
                    public void onAdsShowFailed(int i, String s) {

                    }

                    @Override
                    public void onAdsLoadSuccess() {

                    }

                    @Override
                    public void onAdsLoadFailed(int i, String s) {

                    }

                    @Override
                    public void onAdsClick() {

                    }

                    @Override
                    public void onAdsClose() {

                    }
                });
            }
        });
    }

    /**
     * Hides the banner. No listener is passed, so there is no result to drop.
     */
    @JavascriptInterface
    public void hideBanner(String String) {
        SdkCore.runOnMainThread(new SdkCore.UiTask() {
            @Override
            public void run() {
                SdkCore.adCallback.hideBanner();
            }
        });
    }

    /**
     * Shows a rewarded ad. Because the listener has no body, nothing here knows when a reward has
     * been earned.
     */
    @JavascriptInterface
    public void showReward(String String) {
        SdkCore.runOnMainThread(new SdkCore.UiTask() {
            @Override
            public void run() {
                SdkCore.adCallback.showReward(new IAdStatusListener() {
                    @Override
                    public void onAdsShowSuccess() {

                    }

                    @Override
                    public void onAdsShowFailed(int i, String s) {

                    }

                    @Override
                    public void onAdsLoadSuccess() {

                    }

                    @Override
                    public void onAdsLoadFailed(int i, String s) {

                    }

                    @Override
                    public void onAdsClick() {

                    }

                    @Override
                    public void onAdsClose() {

                    }
                });
            }
        });
    }

}
