// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): a content item as handed to like/favourite events.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    boolean isLike();

    boolean isFavor();
}
