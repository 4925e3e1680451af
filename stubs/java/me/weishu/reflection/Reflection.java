// Stand-in for FreeReflection (me.weishu.reflection): lifts the hidden-API restrictions of Android P+.
// The JVM host has none, so there is nothing to unseal.
package me.weishu.reflection;

import android.content.Context;

public final class Reflection {
    private Reflection() {
    }

    /** 0 = success, as the library reports it. */
    public static int unseal(Context context) {
        return 0;
    }
}
