// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): the start-up settings.
package cn.evvitra.ad.inland.base.util.init;

public class EvvitraSdkConfig {
    private final String appId;
    private final String appKey;
    private final boolean enableLog;
    private final EvvitraPrivateController privateController;

    private EvvitraSdkConfig(Builder b) {
        appId = b.appId;
        appKey = b.appKey;
        enableLog = b.enableLog;
        privateController = b.privateController;
    }

    public String getAppId() { return appId; }
    public String getAppKey() { return appKey; }
    public boolean isEnableLog() { return enableLog; }
    public EvvitraPrivateController getPrivateController() { return privateController; }

    public static class Builder {
        private String appId;
        private String appKey;
        private boolean enableLog;
        private EvvitraPrivateController privateController;

        public Builder setAppId(String appId) { this.appId = appId; return this; }
        public Builder setAppKey(String appKey) { this.appKey = appKey; return this; }
        public Builder setEnableLog(boolean enableLog) { this.enableLog = enableLog; return this; }
        public Builder setPrivateController(EvvitraPrivateController c) { this.privateController = c; return this; }

        public EvvitraSdkConfig build() {
            return new EvvitraSdkConfig(this);
        }
    }
}
