// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): the look of a short-video draw widget and what it reports to.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    int adOffset;
    int titleTopMargin;
    boolean hideClose;
    View.OnClickListener closeListener;
    IDPDrawListener listener;
    IDPAdListener adListener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adOffset(int dp) { adOffset = dp; return this; }
    public DPWidgetDrawParams titleTopMargin(int dp) { titleTopMargin = dp; return this; }
    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener l) { hideClose = hide; closeListener = l; return this; }
    public DPWidgetDrawParams listener(IDPDrawListener l) { listener = l; return this; }
    public DPWidgetDrawParams adListener(IDPAdListener l) { adListener = l; return this; }
}
