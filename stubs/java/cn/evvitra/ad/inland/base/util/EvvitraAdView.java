// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): the plain view that stands for a rendered ad; it reports its first
// attachment to a window as the exposure and a tap as a click.
package cn.evvitra.ad.inland.base.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class EvvitraAdView extends FrameLayout {
    private final Runnable onExposure;
    private boolean exposed;

    public EvvitraAdView(Context context, Runnable onExposure, final Runnable onClick) {
        super(context);
        this.onExposure = onExposure;
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> onClick.run());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            onExposure.run();
        }
    }
}
