// Stand-in for the TopOn (AnyThink) SDK: an error as TopOn reports it.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String platformCode;
    private final String platformMSG;

    public AdError(String code, String platformCode, String platformMSG) {
        this.code = code;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    public String getCode() { return code; }
    public String getPlatformCode() { return platformCode; }
    public String getPlatformMSG() { return platformMSG; }

    @Override
    public String toString() {
        return "code[" + code + "],platformCode[" + platformCode + "],platformMSG[" + platformMSG + "]";
    }
}
