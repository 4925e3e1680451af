// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): what a draw-feed widget reports to.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;

public class DJXWidgetDrawParams {
    IDJXDramaListener dramaListener;
    IDJXDrawListener listener;
    IDJXAdListener adListener;

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams dramaListener(IDJXDramaListener l) { dramaListener = l; return this; }
    public DJXWidgetDrawParams listener(IDJXDrawListener l) { listener = l; return this; }
    public DJXWidgetDrawParams adListener(IDJXAdListener l) { adListener = l; return this; }
}
