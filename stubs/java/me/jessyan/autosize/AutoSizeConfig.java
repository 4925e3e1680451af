// Stand-in for AndroidAutoSize (me.jessyan.autosize): the design size and switches AutoSize adapts by.
package me.jessyan.autosize;

/**
 * The design height and the custom-fragment switch are only stored here, since this stub adapts by
 * width alone; AndroidAutoSize also adapts fragments when that switch is on.
 */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int designWidthInDp = 360;
    private int designHeightInDp = 640;
    private boolean excludeFontScale;
    private boolean customFragment;
    private DefaultAutoAdaptStrategy strategy = new DefaultAutoAdaptStrategy();
    private onAdaptListener listener;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setDesignWidthInDp(int dp) {
        designWidthInDp = dp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int dp) {
        designHeightInDp = dp;
        return this;
    }

    /** true: scaledDensity follows density, ignoring the user's font size setting. */
    public AutoSizeConfig setExcludeFontScale(boolean exclude) {
        excludeFontScale = exclude;
        return this;
    }

    public AutoSizeConfig setCustomFragment(boolean custom) {
        customFragment = custom;
        return this;
    }

    public AutoSizeConfig setAutoAdaptStrategy(DefaultAutoAdaptStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.listener = listener;
        return this;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        return designHeightInDp;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    DefaultAutoAdaptStrategy getStrategy() {
        return strategy;
    }

    onAdaptListener getListener() {
        return listener;
    }
}
