// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): events of the drama player.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public interface IDJXDramaListener {
    default void onDJXVideoPlay(Map<String, Object> map) {
    }

    default void onDJXRequestFail(int code, String msg, Map<String, Object> extraInfo) {
    }
}
