// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): events of the ads the SDK shows inside its widgets (the stand-in's
// widgets show none).
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public interface IDJXAdListener {
    default void onDJXAdRequestFail(int code, String msg, Map<String, Object> extraInfo) {
    }

    default void onDJXAdShow(Map<String, Object> map) {
    }

    default void onSkippedVideo(Map<String, Object> map) {
    }

    default void onDJXAdPlayComplete(Map<String, Object> map) {
    }

    default void onRewardVerify(Map<String, Object> map) {
    }
}
