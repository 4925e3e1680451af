// Stand-in for MobPush (com.mob.pushsdk). Registration answers, on the main thread, an id made once
// per process. No push channel exists here: a message reaches the receivers only when the host opens it
// (openNotification, the user's tap on a notification).
package com.mob.pushsdk;

import android.content.Context;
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

    public static void openNotification(Context context, MobPushNotifyMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (MobPushReceiver receiver : new ArrayList<>(RECEIVERS)) receiver.onNotifyMessageOpenedReceive(context, message);
        });
    }
}
