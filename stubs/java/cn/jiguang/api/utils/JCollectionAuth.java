// Stand-in for the JiGuang core (cn.jiguang): whether the SDK may collect device information.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth = true;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
