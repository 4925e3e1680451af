// Stand-in for the CSJ (Pangle) ad SDK with GroMore mediation (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Map;

public class MediationAdEcpmInfo {
    private final String ecpm;
    private final String slotId;
    private final String requestId;
    private final Map<String, String> customData;
    private final String errorMsg;

    public MediationAdEcpmInfo(String ecpm, String slotId, String requestId, Map<String, String> customData, String errorMsg) {
        this.ecpm = ecpm;
        this.slotId = slotId;
        this.requestId = requestId;
        this.customData = customData;
        this.errorMsg = errorMsg;
    }

    public String getEcpm() { return ecpm; }
    public String getSlotId() { return slotId; }
    public String getRequestId() { return requestId; }
    public Map<String, String> getCustomData() { return customData; }
    public String getErrorMsg() { return errorMsg; }
}
