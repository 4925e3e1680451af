// Stand-in for the CSJ (Pangle) ad SDK with GroMore mediation (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {
    interface ExpressRenderListener {
        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }
}
