package com.solrato.base.mode;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

/**
 * What the app learns of a shown ad: the ad info and the mediation's eCPM info.
 */
public class AtadInfoBean {
    private final JPATAdInfo jpatAdInfo;
    private final MediationAdEcpmInfo mediationAdEcpmInfo;

    public AtadInfoBean(JPATAdInfo jpatAdInfo, MediationAdEcpmInfo mediationAdEcpmInfo) {
        this.jpatAdInfo = jpatAdInfo;
        this.mediationAdEcpmInfo = mediationAdEcpmInfo;
    }

    public JPATAdInfo getJpatAdInfo() {
        return jpatAdInfo;
    }

    public MediationAdEcpmInfo getMediationAdEcpmInfo() {
        return mediationAdEcpmInfo;
    }
}
