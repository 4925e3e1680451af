// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): a widget, shown through its fragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();
}
