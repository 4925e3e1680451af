package com.solrato.base.core.data;

/**
 * Attribution of this install (ad plan and attribution id).
 */
public class AttributionData {
    private final String adXId;
    private final String adPlan;

    public AttributionData(String adXId, String adPlan) {
        this.adXId = adXId;
        this.adPlan = adPlan;
    }

    public String getAdXId() {
        return adXId;
    }

    public String getAdPlan() {
        return adPlan;
    }
}
