package com.solrato.base.mode;

/**
 * An ad failure: the position's luck id, a code and the message shown to the user.
 */
public class JPAdError {
    private final String luckId;
    private final String code;
    private final String errorInfo;

    public JPAdError(String luckId, String code, String errorInfo) {
        this.luckId = luckId;
        this.code = code;
        this.errorInfo = errorInfo;
    }

    public String getLuckId() {
        return luckId;
    }

    public String getCode() {
        return code;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getPlatformMSG() {
        return code + ":" + errorInfo;
    }
}
