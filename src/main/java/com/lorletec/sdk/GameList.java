/*
 * Builds the game catalogue from the platform's games array and finds games by id. parseGames
 * reads SdkCore.networkManager.config.baseUrl for every entry, so the base URL must be set first.
 * getGamesByIds then searches whatever list the latest parse left.
 */
package com.lorletec.sdk;

import com.lorletec.api.YwxCenterGameCategory;
import com.lorletec.api.YwxCenterGameItem;
import com.lorletec.api.YwxCenterGameType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏管理类
 * <p>
 * 管理游戏数据，包括解析游戏配置和根据ID查询游戏。
 * </p>
 */
public class GameList {
    /**
     * Public and replaced by each parse, so a caller holding an old reference keeps the old list.
     */
    public List<YwxCenterGameItem> games;

    public GameList() {
        this.games = new ArrayList<>();
    }

    /**
     * 解析游戏列表数据
     *
     * @param args 平台响应中的games数组
     */
    public boolean parseGames(JSONArray args) {
        // Each login answer replaces the list (a new object, so lists handed out before stay
        // as they were); parsing the same array twice does not duplicate entries.
        this.games = new ArrayList<>();
        // An empty array leaves an empty list and still reports true.
        if (args.length() <= 0) {
            return true;
        }
        for (int i = 0; i < args.length(); i++) {
            JSONObject json = args.optJSONObject(i);
            // Entries that are not JSON objects are skipped, with no error.
            if (json == null) {
                continue;
            }
            String baseUrl = SdkCore.networkManager.config.baseUrl;
            String id = json.optString("gameId", "");
            String iconPath = json.optString("icon", "icon.jpg");
            String pathName = json.optString("name", "");
            String name = json.optString("CNName", "");
            // These defaults stay if a name does not match. Both lookups share one try, so a bad
            // type such as "Arcade2" also skips the category, which then stays HOT even when
            // valid.
            YwxCenterGameType gameTypeVal = YwxCenterGameType.PUZZLE;
            YwxCenterGameCategory gameCategoryVal = YwxCenterGameCategory.HOT;
            String gameType = json.optString("type", "Puzzle");
            String gameCategory = json.optString("category", "Hot");
            try {
                gameTypeVal = YwxCenterGameType.valueOf(gameType.toUpperCase());
                gameCategoryVal = YwxCenterGameCategory.valueOf(gameCategory.toUpperCase());
            } catch (IllegalArgumentException ignore) {
            }
            String description = json.optString("description", "");
            String score = json.optString("score", "9.0");
            String time = json.optString("time", "2024-10-15");
            String info = json.optString("introduction", "");
            
            String iconUrl = String.format("%s/%s/icon/%s", baseUrl, id, iconPath);
            // All whitespace is removed from the name, so "Star Match" gives
            // ".../1002/StarMatch/index.html".
            String gameUrl = String.format("%s/%s/%s/index.html", baseUrl, id, pathName.replaceAll("\\s", ""));
            
            YwxCenterGameItem item = (new YwxCenterGameItem.Builder())
                    .setGameId(id)
                    .setIconUrl(iconUrl)
                    .setGameUrl(gameUrl)
                    .setGameName(name)
                    .setGameDescription(description)
                    .setGameScore(score)
                    .setGameTime(time)
                    .setGameIntroduction(info).
                    setGameType(gameTypeVal)
                    .setGameCategory(gameCategoryVal)
                    .build();
            this.games.add(item);
        }
        return true;
    }

    /**
     * 根据游戏ID数组获取对应的游戏
     *
     * @param ids 游戏ID数组
     * @return 匹配的游戏列表，如果没有找到匹配的游戏则返回空列表
     */
    public List<YwxCenterGameItem> getGamesByIds(String[] ids) {
        // Results follow the order of ids, not the catalogue. An id given twice appears twice, and
        // unknown ids are left out.
        List<YwxCenterGameItem> listItems = new ArrayList<>();
        for (String id : ids) {
            YwxCenterGameItem mitem = null;
            for (YwxCenterGameItem item : this.games) {
                // The first game with a matching id wins.
                if (item.getGameId().equals(id)) {
                    mitem = item;
                    break;
                }
            }
            if (mitem != null) {
                listItems.add(mitem);
            }
        }
        return listItems;
    }
}
