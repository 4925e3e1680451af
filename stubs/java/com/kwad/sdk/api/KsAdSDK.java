// Stand-in for the Kuaishou (KS) ad and content SDK: entry point. Content pages here carry nothing.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = scene -> new KsContentPage() {
    };

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
