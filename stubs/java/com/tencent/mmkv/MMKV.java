// Stand-in for Tencent MMKV (com.tencent:mmkv). The real library is served, but its native library cannot load
// on the JVM. This one keeps its keys in a properties file under the app's files folder, written on each change.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
            }
        }
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        defaultInstance = null;
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (defaultInstance == null) defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        return defaultInstance;
    }

    private synchronized void save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException ignored) {
        }
    }

    private synchronized MMKV put(String key, Object value) {
        if (value == null) values.remove(key);
        else values.setProperty(key, String.valueOf(value));
        save();
        return this;
    }

    // MMKV's own API
    public boolean encode(String key, boolean value) { put(key, value); return true; }
    public boolean encode(String key, int value) { put(key, value); return true; }
    public boolean encode(String key, long value) { put(key, value); return true; }
    public boolean encode(String key, float value) { put(key, value); return true; }
    public boolean encode(String key, double value) { put(key, value); return true; }
    public boolean encode(String key, String value) { put(key, value); return true; }

    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String defaultValue) { return values.getProperty(key, defaultValue); }
    public boolean decodeBool(String key) { return decodeBool(key, false); }
    public boolean decodeBool(String key, boolean defaultValue) { return getBoolean(key, defaultValue); }
    public int decodeInt(String key) { return decodeInt(key, 0); }
    public int decodeInt(String key, int defaultValue) { return getInt(key, defaultValue); }
    public long decodeLong(String key) { return decodeLong(key, 0L); }
    public long decodeLong(String key, long defaultValue) { return getLong(key, defaultValue); }
    public float decodeFloat(String key) { return decodeFloat(key, 0f); }
    public float decodeFloat(String key, float defaultValue) { return getFloat(key, defaultValue); }
    public double decodeDouble(String key) { return decodeDouble(key, 0d); }
    public double decodeDouble(String key, double defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Double.parseDouble(v);
    }
    public boolean containsKey(String key) { return values.containsKey(key); }
    public void removeValueForKey(String key) { put(key, null); }
    public String[] allKeys() { return values.stringPropertyNames().toArray(new String[0]); }
    public synchronized void clearAll() { values.clear(); save(); }

    // SharedPreferences
    @Override public Map<String, ?> getAll() {
        Map<String, String> all = new HashMap<>();
        for (String key : values.stringPropertyNames()) all.put(key, values.getProperty(key));
        return all;
    }
    @Override public String getString(String key, String defValue) { return values.getProperty(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) {
        String v = values.getProperty(key);
        if (v == null) return defValues;
        Set<String> set = new HashSet<>();
        for (String s : v.split("\u0001")) if (!s.isEmpty()) set.add(s);
        return set;
    }
    @Override public int getInt(String key, int defValue) {
        String v = values.getProperty(key);
        return v == null ? defValue : Integer.parseInt(v);
    }
    @Override public long getLong(String key, long defValue) {
        String v = values.getProperty(key);
        return v == null ? defValue : Long.parseLong(v);
    }
    @Override public float getFloat(String key, float defValue) {
        String v = values.getProperty(key);
        return v == null ? defValue : Float.parseFloat(v);
    }
    @Override public boolean getBoolean(String key, boolean defValue) {
        String v = values.getProperty(key);
        return v == null ? defValue : Boolean.parseBoolean(v);
    }
    @Override public boolean contains(String key) { return values.containsKey(key); }
    @Override public Editor edit() { return this; }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }

    // SharedPreferences.Editor
    @Override public Editor putString(String key, String value) { return put(key, value); }
    @Override public Editor putStringSet(String key, Set<String> value) {
        return put(key, value == null ? null : String.join("\u0001", value));
    }
    @Override public Editor putInt(String key, int value) { return put(key, value); }
    @Override public Editor putLong(String key, long value) { return put(key, value); }
    @Override public Editor putFloat(String key, float value) { return put(key, value); }
    @Override public Editor putBoolean(String key, boolean value) { return put(key, value); }
    @Override public Editor remove(String key) { return put(key, null); }
    @Override public Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
