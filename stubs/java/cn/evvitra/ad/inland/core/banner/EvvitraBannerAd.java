// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): a banner, itself the view the app places. loadAd fills and renders;
// the first attachment to a window after a load is the exposure.
package cn.evvitra.ad.inland.core.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import java.util.function.Consumer;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.util.EvvitraMain;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraBannerAd extends FrameLayout {
    private final EvvitraSlotConfig config;
    private EvvitraBannerListener listener;
    private boolean rendered;

    public EvvitraBannerAd(Activity activity, EvvitraSlotConfig config) {
        super(activity);
        this.config = config;
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> fire(EvvitraBannerListener::onAdClick));
    }

    public void setEvvitraBannerListener(EvvitraBannerListener listener) {
        this.listener = listener;
    }

    private void fire(Consumer<EvvitraBannerListener> event) {
        EvvitraMain.fire(() -> listener, event);
    }

    public void loadAd() {
        if (!EvvitraMain.fill(config, () -> listener)) {
            return;
        }
        fire(l -> {
            rendered = true;
            l.onAdRenderSuccess();
            if (isAttachedToWindow()) {
                exposed();
            }
        });
    }

    private void exposed() {
        rendered = false;
        fire(EvvitraBannerListener::onAdExposure);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered) {
            exposed();
        }
    }

    public void notifyWinPrice(double price, EvvitraBidderSource source) {
    }

    public void destroy() {
        listener = null;
        rendered = false;
        removeAllViews();
    }
}
