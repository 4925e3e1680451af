package com.lorletec.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 平台配置的响应处理类
 * <p>
 * 负责处理HTTP请求响应，解析配置数据并更新SDK配置。
 * </p>
 */
public class ConfigResponseHandler implements NetworkManager.RequestCallback {
    public final NetworkManager manager;
    public final InitCallback callback;

    /**
     * 构造函数
     *
     * @param manager   网络管理对象
     * @param callback  平台初始化结果回调，用于接收初始化完成通知
     */
    public ConfigResponseHandler(NetworkManager manager, InitCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * 处理HTTP请求响应
     * <p>
     * 数据结构示例:
     * <pre>
     * {
     *     "success": true,
     *     "base": {
     *         "BaseUrl": "https://cdn.example/games"
     *     },
     *     "games": [
     *         {
     *             "gameId": "1002",
     *             ...
     *         },
     *         ...
     *     ]
     * }
     * </pre>
     */
    public void handleResponse(boolean isSuccess, String data) {
        // A null or empty body counts as failure even when the request succeeded.
        boolean hasContent = data != null && !data.isEmpty();
        if (isSuccess && hasContent) {
            boolean applied = false;
            try {
                // 初始化数据
                JSONObject rootJson = new JSONObject(data);
                // Errors while parsing are swallowed. Only a body that parses fully and carries
                // a true success flag reports true.
                boolean success = rootJson.optBoolean("success", false);
                if (success) {
                    JSONObject baseJson = rootJson.optJSONObject("base");
                    if (baseJson != null) {
                        // "base" is applied before "games", because GameList reads
                        // SdkCore.networkManager.config.baseUrl while building URLs.
                        BaseConfig config = manager.config;
                        try {
                            baseJson.optString("AppId", "");
                            // 更新配置
                            config.baseUrl = baseJson.optString("BaseUrl", "");
                        } catch (Exception ignored) {
                        }
                    }
                    JSONArray gamesJson = rootJson.optJSONArray("games");
                    if (gamesJson != null) {
                        manager.gameList.parseGames(gamesJson);
                    }
                    applied = true;
                }
            } catch (Exception ignore) {}
            // The callback must be an InitResultHandler. If reporting true throws, execution falls
            // through and reports false instead.
            try {
                if (applied) {
                    ((InitResultHandler) callback).onInitResult(true );
                    return;
                }
            }
            catch (Exception ignore) {}
        }
        ((InitResultHandler) callback).onInitResult(false);
    }
}
