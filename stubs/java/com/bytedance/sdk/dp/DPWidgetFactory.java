// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): builds the widgets. Each is a plain, empty fragment: there is no content
// server, so a shown widget reports a request that starts, succeeds with no items, and finishes.
package com.bytedance.sdk.dp;

import java.util.ArrayList;

public class DPWidgetFactory {
    static final DPWidgetFactory INSTANCE = new DPWidgetFactory();

    public IDPWidget createDraw(DPWidgetDrawParams params) {
        DPWidgetFragment fragment = new DPWidgetFragment();
        fragment.onShown = () -> {
            if (params.listener != null) {
                params.listener.onDPRequestStart(null);
                params.listener.onDPRequestSuccess(new ArrayList<>());
                params.listener.onDPRefreshFinish();
            }
        };
        return () -> fragment;
    }

    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        DPWidgetFragment fragment = new DPWidgetFragment();
        fragment.onShown = () -> {
            if (params.listener != null) {
                params.listener.onDPRequestStart(null);
                params.listener.onDPRequestSuccess(new ArrayList<>());
                params.listener.onDPRefreshFinish();
            }
        };
        return () -> fragment;
    }
}
