// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): events of the drama draw feed.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.List;
import java.util.Map;

public interface IDJXDrawListener {
    default void onDJXRequestStart(Map<String, Object> map) {
    }

    default void onDJXRequestSuccess(List<Map<String, Object>> list) {
    }

    default void onDJXRequestFail(int code, String msg, Map<String, Object> extraInfo) {
    }
}
