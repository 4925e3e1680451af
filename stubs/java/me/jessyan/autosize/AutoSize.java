// Stand-in for AndroidAutoSize (me.jessyan.autosize): scales each activity's density so that the
// screen width equals the design width in dp.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSize {
    private static boolean started;

    private AutoSize() {
    }

    /** Starts adapting every activity created from now on (the real library also covers other processes). */
    public static void initCompatMultiProcess(Context context) {
        if (started) return;
        started = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AutoSizeConfig config = AutoSizeConfig.getInstance();
                onAdaptListener listener = config.getListener();
                if (listener != null) listener.onAdaptBefore(activity, activity);
                config.getStrategy().applyAdapt(activity, activity);
                if (listener != null) listener.onAdaptAfter(activity, activity);
            }

            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** density = screen width in pixels / design width in dp, on the activity's and the app's metrics. */
    public static void autoConvertDensity(Activity activity, float designWidthInDp) {
        DisplayMetrics system = activity.getApplication().getResources().getDisplayMetrics();
        float density = system.widthPixels / designWidthInDp;
        float scaled = AutoSizeConfig.getInstance().isExcludeFontScale()
                ? density : density * (system.scaledDensity / system.density);
        for (DisplayMetrics m : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(), system}) {
            m.density = density;
            m.scaledDensity = scaled;
            m.densityDpi = (int) (density * 160);
        }
    }
}
