// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): the drama a detail (player) widget plays, its free episodes, and
// whom it asks to unlock the rest.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXWidgetDramaDetailParams {
    final long dramaId;
    int index = 1;
    int freeSet = 5;
    IDJXDramaListener listener;
    IDJXAdListener adListener;
    IDJXDramaUnlockListener unlockListener;

    private DJXWidgetDramaDetailParams(long dramaId) {
        this.dramaId = dramaId;
    }

    public static DJXWidgetDramaDetailParams obtain(long dramaId) {
        return new DJXWidgetDramaDetailParams(dramaId);
    }

    public DJXWidgetDramaDetailParams index(int index) { this.index = index; return this; }
    public DJXWidgetDramaDetailParams freeSet(int freeSet) { this.freeSet = freeSet; return this; }
    public DJXWidgetDramaDetailParams listener(IDJXDramaListener l) { listener = l; return this; }
    public DJXWidgetDramaDetailParams adListener(IDJXAdListener l) { adListener = l; return this; }
    public DJXWidgetDramaDetailParams unlockListener(IDJXDramaUnlockListener l) { unlockListener = l; return this; }
}
