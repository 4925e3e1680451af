/*
 * Reads and writes the default MMKV instance, which requires MMKV to be initialized first;
 * getString returns null for a missing key, which callers replace with defaults.
 */
package com.solrato.base.jputs;

import com.tencent.mmkv.MMKV;

/**
 * The SDK's values kept on the device.
 */
public class JPMmkvUtils {
    public static String getString(String key) {
        return MMKV.defaultMMKV().decodeString(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }

    public static void put(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void put(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }
}
