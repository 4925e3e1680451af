// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): the SDK's own drama page (the app only checks for it).
package com.bytedance.sdk.djx.core.act;

import android.app.Activity;

public class DJXDramaDetailActivity extends Activity {
}
