package com.garnevik.weiju.shi.jie.gg;

import com.tencent.mmkv.MMKV;

/**
 * App settings behind the switches of the settings page: push and message notifications, both on
 * until the user turns them off. Kept in MMKV.
 */
public class WmAC {
    private static final WmAC INSTANCE = new WmAC();

    public static WmAC getInstance() {
        return INSTANCE;
    }

    public boolean getPush() {
        return MMKV.defaultMMKV().getBoolean("setting_push", true);
    }

    public void setPush(boolean push) {
        MMKV.defaultMMKV().putBoolean("setting_push", push);
    }

    public boolean getMessageSwitch() {
        return MMKV.defaultMMKV().getBoolean("setting_message_switch", true);
    }

    public void setMessageSwitch(boolean messageSwitch) {
        MMKV.defaultMMKV().putBoolean("setting_message_switch", messageSwitch);
    }
}
