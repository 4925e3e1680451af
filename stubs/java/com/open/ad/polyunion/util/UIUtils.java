// Stand-in for the PolyUnion ad SDK: its view helpers.
package com.open.ad.polyunion.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class UIUtils {
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
