// Stand-in for the CSJ (Pangle) ad SDK with GroMore mediation (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new AdLoader(context);
    }
}
