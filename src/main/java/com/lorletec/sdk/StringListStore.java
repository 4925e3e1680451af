/*
 * Keeps ordered lists of unique strings, each stored as JSON array text under one
 * SharedPreferences file and key through StorageUtils. addId reads, changes and writes the whole
 * list back; getIds reads it into an array.
 */
package com.lorletec.sdk;

import android.content.Context;

import org.json.JSONArray;

public class StringListStore {
    /**
     * 添加功能
     */
    public final void addId(Context context, String spName, String key, String newItem) {
        // A missing key reads as "", which starts a new empty array.
        String s = StorageUtils.readData(context, spName, key);
        try {
            JSONArray jsonArray = s.isEmpty() ? new JSONArray() : new JSONArray(s);
            boolean hasItem = false;
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getString(i).equals(newItem)) {
                    hasItem = true;
                    break;
                }
            }
            // New items go first and existing ones are not added again: ["a","b"] plus "c" gives
            // ["c","a","b"], while plus "a" leaves it as it is.
            if (!hasItem) {
                JSONArray updatedArray = new JSONArray();
                updatedArray.put(newItem); // put the new item at the beginning
                for (int i = 0; i < jsonArray.length(); i++) {
                    updatedArray.put(jsonArray.get(i)); // add the original items
                }
                jsonArray = updatedArray;
            }

            // The list is written even when nothing changed.
            StorageUtils.saveData(context, spName, key, jsonArray.toString());
        } catch (Exception e) {
            // If the stored text is not valid JSON, nothing is saved and the list stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * 获取功能
     */
    public final String[] getIds(Context context, String spName, String key) {
        String s = StorageUtils.readData(context, spName, key);
        String[] list = null;
        try {
            JSONArray jsonArray = s.isEmpty() ? new JSONArray() : new JSONArray(s);
            list = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                list[i] = jsonArray.getString(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Stored text that cannot be read gives an empty array, never null, so callers such as
            // isLiked can always loop over it.
            list = new String[0];
        }

        return list;
    }
}
