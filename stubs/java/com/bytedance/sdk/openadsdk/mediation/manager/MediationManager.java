// Stand-in for the CSJ (Pangle) ad SDK with GroMore mediation (com.bytedance.sdk.openadsdk). The mediation side of one loaded ad: the
// eCPM of the ad source that won and its release.
package com.bytedance.sdk.openadsdk.mediation.manager;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.Collections;
import java.util.UUID;

public class MediationManager {
    /** eCPM of a filled ad, in fen. */
    private static final String ECPM = "100.00";
    private final MediationAdEcpmInfo showEcpm;
    private final boolean express;
    private boolean destroyed;

    public MediationManager(AdSlot slot, boolean express) {
        this.showEcpm = new MediationAdEcpmInfo(ECPM, slot.getCodeId(), UUID.randomUUID().toString(),
                Collections.<String, String>emptyMap(), "");
        this.express = express;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public boolean isExpress() {
        return express;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
