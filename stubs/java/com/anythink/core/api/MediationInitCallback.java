// Stand-in for the TopOn (AnyThink) SDK: told when a custom network has started.
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String errorMsg);
}
