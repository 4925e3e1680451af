/*
 * Static entry point that puts the host app's config, ad handler and init listener into SdkCore's
 * shared fields and posts the login request. Game queries scan the list held by SdkCore's network
 * manager, so they see whatever that list holds at call time. Liked and recently played games are
 * kept as id lists in the ywxcenter_data store under like_play and recently_play, and are mapped
 * back to items through GameList.getGamesByIds.
 */
package com.lorletec.api;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import com.lorletec.sdk.AdJsBridge;
import com.lorletec.sdk.ConfigResponseHandler;
import com.lorletec.sdk.GameList;
import com.lorletec.sdk.InitResultHandler;
import com.lorletec.sdk.NetworkManager;
import com.lorletec.sdk.SdkCore;
import com.lorletec.sdk.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class YwxCenter {
    
    /**
     * 初始化sdk,启动游戏平台
     */
    public static void init(Application application,YwxCenterValue ywxCenterValue,IYwxCenterAd ywxCenterAd,IYwxCenterInitListener ywxCenterInitListener){
        // The configuration, ad handler and listener go into SdkCore's static fields, where
        // isLikedGame and other SDK code read shared state; a second init call overwrites them.
        SdkCore.centerValue = ywxCenterValue;
        SdkCore.adCallback = ywxCenterAd;
        SdkCore.initListener = ywxCenterInitListener;
        NetworkManager networkManager = SdkCore.networkManager;
        InitResultHandler resultHandler = new InitResultHandler();
        try {
            String mediumId = SdkCore.centerValue.getMediumId();
            // The host comes from the system property ywxcenter.host when it is set, else from a
            // built-in default; for a host H the URL is H/gcenter/login.
            String url = String.format("%s/gcenter/login", System.getProperty("ywxcenter.host", "https://game.gamehub.example:8093"));
            JSONObject body = new JSONObject();
            body.put("AppId", mediumId);
            // The body is a JSON object with the single field AppId, set to the medium id; the
            // reply goes to a ConfigResponseHandler given the same network manager and result
            // handler.
            networkManager.request(url, "POST", body.toString(), new ConfigResponseHandler(networkManager, resultHandler));
        } catch (Exception e) {
            // login request could not be sent: report failure
            try {
                // Any exception while building or sending the request, including a null config
                // reaching getMediumId, ends here and reports failure once; an exception from that
                // report is swallowed.
                resultHandler.onInitResult(false);
            } catch (Exception ignored) {}
        }
    }
    
    /**
     * Exposes an AdJsBridge to page scripts under the name YwxGameSDK; the object appears in pages
     * loaded after this call.
     */
    public static void addJavascriptInterface(WebView web) {
        YwxCenterValue centerValue = SdkCore.centerValue;
        web.addJavascriptInterface(new AdJsBridge(), "YwxGameSDK");
    }
    
    public static List<YwxCenterGameItem> getAllGames() {
        // Returns the shared list itself rather than a copy, so a caller's changes reach every
        // later query.
        return SdkCore.networkManager.gameList.games;
    }
    
    /**
     * Linear scan that keeps list order and returns a new list, which is empty when nothing
     * matches.
     */
    public static List<YwxCenterGameItem> getGamesByType(YwxCenterGameType ywxCenterGameType) {
        GameList gameList = SdkCore.networkManager.gameList;
        ArrayList<YwxCenterGameItem> result = new ArrayList<>();
        for (YwxCenterGameItem item : gameList.games) {
            if (item.getGameType() == ywxCenterGameType) {
                result.add(item);
            }
        }
        return result;
    }
    
    /**
     * Same order-preserving scan as getGamesByType, comparing categories instead.
     */
    public static List<YwxCenterGameItem> getGamesByCategory(YwxCenterGameCategory ywxCenterGameType) {
        GameList gameList = SdkCore.networkManager.gameList;
        ArrayList<YwxCenterGameItem> result = new ArrayList<>();
        for (YwxCenterGameItem item : gameList.games) {
            if (item.getGameCategory() == ywxCenterGameType) {
                result.add(item);
            }
        }
        return result;
    }
    
    /**
     * Ids are read from the like_play key of the ywxcenter_data store and turned into items by
     * GameList.getGamesByIds.
     */
    public static List<YwxCenterGameItem> getLikeGames(Context context) {
        String[] ids = SdkCore.networkManager.recordStore.getIds(context, "ywxcenter_data", "like_play");
        return SdkCore.networkManager.gameList.getGamesByIds(ids);
    }
    
    public static List<YwxCenterGameItem> getRecentlyGames(Context context) {
        String[] ids = SdkCore.networkManager.recordStore.getIds(context, "ywxcenter_data", "recently_play");
        return SdkCore.networkManager.gameList.getGamesByIds(ids);
    }
    /**
     * Case-insensitive substring match on the name: the key "ball" matches "Basketball", and an
     * empty key matches every game.
     */
    public static List<YwxCenterGameItem> searchGames(String key) {
        GameList gameList = SdkCore.networkManager.gameList;
        ArrayList<YwxCenterGameItem> result = new ArrayList<>();
        for (YwxCenterGameItem item : gameList.games) {
            if (item.getGameName().toLowerCase().contains(key.toLowerCase())) {
                result.add(item);
            }
        }
        return result;
    }
    
    /**
     * Only records the id under recently_play; nothing here opens the game.
     */
    public static void startGame(Context context,String id) {
        SdkCore.networkManager.recordStore.addId(context, "ywxcenter_data", "recently_play", id);
    }
    
    public static boolean isLikedGame(Context context,String id) {
        return SdkCore.isLiked(context, id);
    }
    
    public static void likeGame(Context context,String id) {
        SdkCore.networkManager.recordStore.addId(context, "ywxcenter_data", "like_play", id);
    }
    
    /**
     * Reads the stored JSON array of liked ids, rebuilds it without the given id and writes it
     * back; an empty stored value is treated as an empty list.
     */
    public static void unlikeGame(Context context, String id) {
        String stored = StorageUtils.readData(context, "ywxcenter_data", "like_play");
        try {
            JSONArray liked;
            if (stored.isEmpty()) {
                liked = new JSONArray();
            } else {
                liked = new JSONArray(stored);
            }
            // keep every liked id except the one being removed
            JSONArray remaining = new JSONArray();
            // Every copy of id is dropped and the other ids keep their order: for ["a","b","a"]
            // and id "a" the saved value is ["b"].
            for (int index = 0; index < liked.length(); index++) {
                if (!liked.getString(index).equals(id)) {
                    remaining.put(liked.getString(index));
                }
            }
            StorageUtils.saveData(context, "ywxcenter_data", "like_play", remaining.toString());
        } catch (Exception e) {
            // If parsing fails nothing is saved; errors are printed, not thrown to the caller.
            e.printStackTrace();
        }
    }
}
