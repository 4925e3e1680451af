/*
 * Wraps the switch object of the ad settings and reads each switch as an int through
 * JSONObject.optInt, so a missing key or a non-numeric value reads 0. Each getter reads the JSON
 * again on every call.
 */
package com.solrato.base.mode;

import org.json.JSONObject;

/**
 * The app switches of the ad settings; a switch missing there is 0.
 */
public class JPSwitchBean {
    private final JSONObject values;

    public JPSwitchBean(JSONObject values) {
        // A null switch object becomes an empty one, so every getter returns 0 instead of throwing
        // when the settings have no switch block.
        this.values = values == null ? new JSONObject() : values;
    }

    /**
     * optInt converts where it can: "2" reads 2, 1.9 reads 1, and true reads 0.
     */
    public int getChannelSwitchStatus() { return values.optInt("channelSwitchStatus"); }
    public int getAbnormalDeviceFiltering() { return values.optInt("abnormalDeviceFiltering"); }
    public int getProtocolStatus() { return values.optInt("protocolStatus"); }
    public int getInstallStatus() { return values.optInt("installStatus"); }
    public int getHasTagApp() { return values.optInt("hasTagApp"); }
    public int getHasTagDesktop() { return values.optInt("hasTagDesktop"); }
    public int getNoTagApp() { return values.optInt("noTagApp"); }
    public int getNoTagDesktop() { return values.optInt("noTagDesktop"); }
    public int getHasTagIcon() { return values.optInt("hasTagIcon"); }
    public int getHasTagInstall() { return values.optInt("hasTagInstall"); }
    public int getNoTagIcon() { return values.optInt("noTagIcon"); }
    public int getNoTagInstall() { return values.optInt("noTagInstall"); }
    public int getHasTagDeviceMag() { return values.optInt("hasTagDeviceMag"); }
    public int getNoTagDeviceMag() { return values.optInt("noTagDeviceMag"); }
    public int getPayChannel() { return values.optInt("payChannel"); }
    public int getHasTagWallpaper() { return values.optInt("hasTagWallpaper"); }
    public int getNoTagWallpaper() { return values.optInt("noTagWallpaper"); }
    public int getChannelSwitch() { return values.optInt("channelSwitch"); }
    public int getChannelSwitchConfig() { return values.optInt("channelSwitchConfig"); }
}
