// Stand-in for Android-OAID (com.github.gzuliyujiang.oaid). Hands back, on the main thread, an id
// made once for this install and kept in the app's preferences.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                SharedPreferences prefs = context.getSharedPreferences("android_oaid", Context.MODE_PRIVATE);
                String oaid = prefs.getString("oaid", null);
                if (oaid == null) {
                    oaid = UUID.randomUUID().toString();
                    prefs.edit().putString("oaid", oaid).apply();
                }
                getter.onOAIDGetComplete(oaid);
            } catch (RuntimeException e) {
                getter.onOAIDGetError(e);
            }
        });
    }
}
