// Stand-in for MobPush (com.mob.pushsdk): a notification message.
package com.mob.pushsdk;

import java.util.HashMap;

/**
 * Nothing here sets the title or content, so both read as null and the extras map stays empty.
 */
public class MobPushNotifyMessage {
    private String title;
    private String content;
    private HashMap<String, String> extrasMap = new HashMap<>();

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public HashMap<String, String> getExtrasMap() { return extrasMap; }
}
