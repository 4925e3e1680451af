// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): one filled self-rendered ad. Once the app registers its views, the ad
// reports the exposure and a tap on a click view as a click.
package cn.evvitra.ad.inland.base.natives;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.util.EvvitraMain;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraNativeAdvert {
    private final Context context;
    private final EvvitraNativeAdData data;
    private EvvitraNativeADEventListener eventListener;
    private EvvitraNativeVideoListener videoListener;

    public EvvitraNativeAdvert(Context context, EvvitraSlotConfig config) {
        this.context = context;
        this.data = new EvvitraNativeAdData(EvvitraMain.PRICE, (int) config.getWidth(), (int) config.getHeight());
    }

    public EvvitraNativeAdData getEvvitraNativeAdData() {
        return data;
    }

    public void notifyWinPrice(double price, EvvitraBidderSource source) {
    }

    public View getNativeMediaAdView() {
        return context == null ? null : new View(context);
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews,
                                   List<View> creativeViews, View closeView, EvvitraNativeADEventListener listener) {
        eventListener = listener;
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(x -> {
                    if (eventListener != null) {
                        eventListener.onClick();
                    }
                });
            }
        }
        if (closeView != null) {
            closeView.setOnClickListener(x -> {
                if (eventListener != null) {
                    eventListener.onClose();
                }
            });
        }
        EvvitraMain.post(() -> {
            if (eventListener != null) {
                eventListener.onExposure();
            }
        });
    }

    public void setAdVideoListener(EvvitraNativeVideoListener listener) {
        videoListener = listener;
    }

    public void destroy() {
        eventListener = null;
        videoListener = null;
    }
}
