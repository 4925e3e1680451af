package com.lorletec.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

/**
 * Storage helpers for private SharedPreferences files, named by the caller.
 */
public class StorageUtils {

    /**
     * 保存字符串数据
     *
     * @param key   数据键
     * @param value 待保存数据
     */
    public static void saveData(Context context, String spName, String key, String value) {
        try {
            // A null or empty value returns without writing, so this method cannot clear a stored
            // value.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            // commit() writes synchronously on the calling thread.
            editor.commit();
        } catch (Exception e) {
            logDebug(String.format("saveData error = %s", e.toString()));
        }
    }

    /**
     * 读取字符串数据
     *
     * @param key 数据键
     * @return 返回获取到的数据
     */
    public static String readData(Context context, String spName, String key) {
        // Returns "" for a missing key or on error, never null.
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getString(key, "");
            } else {
                return "";
            }
        } catch (Exception e) {
            logDebug(String.format("readData error = %s", e.toString()));
        }
        return "";
    }

    /**
     * 输出log
     *
     * @param msg log数据
     */
    public static void logDebug(String msg) {
        // SdkCore.centerValue must be set before any logging. Messages go to the error level only in
        // debug mode.
        if (!SdkCore.centerValue.getDebug()) {
            return;
        }
        Log.e("ywxcentersdk", msg);
    }
}
