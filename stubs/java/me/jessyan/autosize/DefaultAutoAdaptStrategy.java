// Stand-in for AndroidAutoSize (me.jessyan.autosize): adapts every activity to the design width.
package me.jessyan.autosize;

import android.app.Activity;

public class DefaultAutoAdaptStrategy {
    public void applyAdapt(Object target, Activity activity) {
        AutoSize.autoConvertDensity(activity, AutoSizeConfig.getInstance().getDesignWidthInDp());
    }
}
