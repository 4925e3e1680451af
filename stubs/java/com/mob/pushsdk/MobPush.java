// Stand-in for MobPush (com.mob.pushsdk). Registration answers, on the main thread, an id made once
// per process; no message ever arrives, so receivers are only kept.
package com.mob.pushsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MobPush {
    private static final String REGISTRATION_ID = UUID.randomUUID().toString().replace("-", "");
    private static final List<MobPushReceiver> RECEIVERS = new ArrayList<>();

    public static void getRegistrationId(MobPushCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(REGISTRATION_ID));
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        if (!RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }
}
