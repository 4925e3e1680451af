package com.solrato.base.mode;

/**
 * An ad position of the settings and the luck id (ad code) it is served with.
 */
public class XBean {
    private final String positionId;
    private final String luckId;

    public XBean(String positionId, String luckId) {
        this.positionId = positionId;
        this.luckId = luckId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getLuckId() {
        return luckId;
    }
}
