// Stand-in for MobPush (com.mob.pushsdk): receives an asynchronous answer.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
