// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): the draw feed, a plain list of the catalogue's titles. It reports the
// request to the draw listener, and a failure to the drama listener too.
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DJXDrawFragment extends Fragment {
    DJXWidgetDrawParams params = DJXWidgetDrawParams.obtain();
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (params.listener != null) {
            params.listener.onDJXRequestStart(null);
        }
        DJXSdk.service().requestAllDrama(1, DJXCatalogue.DRAMAS.size(), false, new IDJXService.IDJXCallback<List<DJXDrama>>() {
            @Override
            public void onError(DJXError error) {
                if (params.listener != null) {
                    params.listener.onDJXRequestFail(error.code, error.msg, null);
                }
                if (params.dramaListener != null) {
                    params.dramaListener.onDJXRequestFail(error.code, error.msg, null);
                }
            }

            @Override
            public void onSuccess(List<DJXDrama> data, DJXOthers others) {
                List<Map<String, Object>> reported = new ArrayList<>();
                for (DJXDrama d : data) {
                    if (list != null && getContext() != null) {
                        TextView title = new TextView(getContext());
                        title.setText(d.title);
                        list.addView(title);
                    }
                    Map<String, Object> item = new HashMap<>();
                    item.put("drama_id", d.id);
                    item.put("title", d.title);
                    reported.add(item);
                }
                if (params.listener != null) {
                    params.listener.onDJXRequestSuccess(reported);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        list = null;
    }
}
