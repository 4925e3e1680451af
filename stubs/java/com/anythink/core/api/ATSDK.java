// Stand-in for the TopOn (AnyThink) SDK: global switches (TopOn is never started here; these keep their defaults).
package com.anythink.core.api;

public class ATSDK {
    private static boolean networkLogDebug;
    /** 1: personalised ads allowed. */
    private static int persionalizedAdStatus = 1;

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    public static int getPersionalizedAdStatus() {
        return persionalizedAdStatus;
    }
}
