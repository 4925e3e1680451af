// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): the plain fragment a widget shows.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class DPWidgetFragment extends Fragment {
    Runnable onShown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (onShown != null) {
            view.post(onShown);
        }
    }
}
