// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): builds the widgets; each is a plain fragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public class DJXWidgetFactory {
    static final DJXWidgetFactory INSTANCE = new DJXWidgetFactory();

    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        DJXDrawFragment fragment = new DJXDrawFragment();
        fragment.params = params;
        return () -> fragment;
    }

    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        DJXDetailFragment fragment = new DJXDetailFragment();
        fragment.params = params;
        return () -> fragment;
    }
}
