// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): the app's answer to an unlock request: unlock lockSet episodes of the
// drama, or cancel.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final long id;
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean cancel;
    public final Object extra;
    public final boolean playNow;

    public DJXDramaUnlockInfo(long id, int lockSet, DJXDramaUnlockMethod method, boolean cancel) {
        this(id, lockSet, method, cancel, null, true);
    }

    public DJXDramaUnlockInfo(long id, int lockSet, DJXDramaUnlockMethod method, boolean cancel, Object extra, boolean playNow) {
        this.id = id;
        this.lockSet = lockSet;
        this.method = method;
        this.cancel = cancel;
        this.extra = extra;
        this.playNow = playNow;
    }
}
