// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): start-up settings.
package com.bytedance.sdk.dp;

import android.app.Application;

public class DPSdkConfig {
    public final boolean debug;
    public final boolean disableABTest;
    public final boolean newUser;
    public final LuckConfig luckConfig;

    private DPSdkConfig(Builder b) {
        debug = b.debug;
        disableABTest = b.disableABTest;
        newUser = b.newUser;
        luckConfig = b.luckConfig;
    }

    public static class Builder {
        private boolean debug;
        private boolean disableABTest;
        private boolean newUser;
        private LuckConfig luckConfig;

        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public Builder disableABTest(boolean disable) { this.disableABTest = disable; return this; }
        public Builder newUser(boolean newUser) { this.newUser = newUser; return this; }
        public Builder luckConfig(LuckConfig config) { this.luckConfig = config; return this; }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }

    public static class LuckConfig {
        public Application application;
        public boolean enableLuck;

        public LuckConfig application(Application application) { this.application = application; return this; }
        public LuckConfig enableLuck(boolean enable) { this.enableLuck = enable; return this; }
    }
}
