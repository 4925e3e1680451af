// Stand-in for the TopOn (AnyThink) SDK: a native ad as a custom network hands it to TopOn.
package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

public abstract class CustomNativeAd extends BaseAd {
    public static final String IS_AUTO_PLAY_KEY = "is_auto_play";

    /** "1": self-rendered video, "2": other. */
    protected String mAdSourceType;
    private int videoWidth;
    private int videoHeight;
    private int mainImageWidth;
    private int mainImageHeight;

    // TopOn is never started here, so nobody listens to these notices.
    public final void notifyAdImpression() {
    }

    public final void notifyAdClicked() {
    }

    public final void notifyAdDislikeClick() {
    }

    public void setVideoWidth(int width) { videoWidth = width; }
    public void setVideoHeight(int height) { videoHeight = height; }
    public void setMainImageWidth(int width) { mainImageWidth = width; }
    public void setMainImageHeight(int height) { mainImageHeight = height; }
    public int getVideoWidth() { return videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public int getMainImageWidth() { return mainImageWidth; }
    public int getMainImageHeight() { return mainImageHeight; }

    public void destroy() {
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdMediaView(Object... objects) {
        return null;
    }

    public int getNativeAdInteractionType() {
        return 0;
    }

    public int getNativeType() {
        return 0;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getAdFrom() { return null; }
    public String getCallToActionText() { return null; }
    public String getDescriptionText() { return null; }
    public String getIconImageUrl() { return null; }
    public String getMainImageUrl() { return null; }
    public String getTitle() { return null; }

    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public void prepare(View view, ATNativePrepareInfo prepareInfo) {
    }
}
