/*
 * Provides a Tanx ad view whose UI comes from the evvitra_tanx_native_video layout, into whose
 * fl_ad_video frame the ad's own view is later placed by attachAdView. All three constructors end
 * in the one taking attrs, which inflates the layout into this view and keeps the frame in
 * adContainer. attachAdView relies on that inflation having worked: it silently adds nothing when
 * adContainer is null. Errors in either step go to the SDK manager instead of being thrown.
 */
package cn.evvitra.ad.inland.tanx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import com.alimm.tanx.core.ad.view.TanxAdView;

public final class EvvitraTanxVideoView extends TanxAdView {
    public FrameLayout adContainer;

    public EvvitraTanxVideoView(Context context) {
        this(context, 0);
    }

    public EvvitraTanxVideoView(Context context, int defStyleAttr) {
        this(context, null);
    }

    public EvvitraTanxVideoView(Context context, Object attrs) {
        super(context, null, 0);
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View rootView = layoutInflater.inflate(R.layout.evvitra_tanx_native_video, this, true);//设置UI是自定义的
            adContainer = (FrameLayout) rootView.findViewById(R.id.fl_ad_video);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 附加广告view到内容视图容器
     *
     * @param adView 广告view
     */
    public final void attachAdView(View adView) {
        if (adView == null) {
            return;
        }
        try {
            // A View can have only one parent, so the ad view is first detached from any current
            // ViewGroup; adding it while still attached would throw.
            if (adView.getParent() != null) {
                if (adView.getParent() instanceof ViewGroup) {
                    ViewGroup parentGroup = (ViewGroup) adView.getParent();
                    parentGroup.removeView(adView);
                }
            }
            ViewGroup viewGroup = adContainer;
            if (viewGroup != null) {
                viewGroup.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
