package com.solrato.base.jputs;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities; the current one is the last added.
 */
public class JPActivityUtil {
    private static final JPActivityUtil INSTANCE = new JPActivityUtil();
    private final List<Activity> activities = new ArrayList<>();

    public static JPActivityUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    /** From onDestroy this only unlists the activity: finishing it then would close the one that a configuration change recreates. */
    public synchronized void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) activity.finish();
    }

    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized Activity getActivity(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            // Finished activities stay listed (nothing removes them on destroy); a live one is wanted.
            if (activity.getClass() == cls && !activity.isFinishing()) return activity;
        }
        return null;
    }
}
