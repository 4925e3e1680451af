/*
 * Static state shared by the SDK: the network manager, the ad and init callbacks set by the host,
 * and the init values that logging reads. It also has a helper that runs work on the main thread
 * and a check for liked games that reads stored ids.
 */
package com.lorletec.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorletec.api.IYwxCenterAd;
import com.lorletec.api.IYwxCenterInitListener;
import com.lorletec.api.YwxCenterValue;

public class SdkCore {

    /**
     * 网络管理对象实例
     */
    public static NetworkManager networkManager = new NetworkManager();

    /**
     * 广告回调
     */
    public static IYwxCenterAd adCallback = null;

    /**
     * 初始化回调
     */
    public static IYwxCenterInitListener initListener = null;

    /**
     * SDK 初始化配置数据
     */
    public static YwxCenterValue centerValue;

    public interface UiTask {
        void run();
    }

    /**
     * 简单的主线程排队执行
     *
     * @param task 排队任务
     */
    public static void runOnMainThread(SdkCore.UiTask task) {
        // If building the Handler or posting throws, the task runs right away on the calling
        // thread instead.
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    task.run();
                }
            });
        } catch (Exception e) {
            task.run();
        }
    }

    /**
     * 检查游戏是否已经like
     *
     * @param likeGameId 游戏ID
     * @return 如果游戏存在且已被like，返回true；否则返回false
     */
    public static boolean isLiked(Context context, String likeGameId) {
        // Reads the ids stored under "ywxcenter_data"/"like_play" and checks for an exact,
        // case-sensitive match. An empty or unreadable store gives false.
        boolean isLiked = false;
        String[] likeList = networkManager.recordStore.getIds(context, "ywxcenter_data", "like_play");
        for (String id : likeList) {
            if (id.equals(likeGameId)) {
                isLiked = true;
                break;
            }
        }
        return isLiked;
    }

    /**
     * 辅助函数，原样返回标志
     *
     * @param flag 标志
     * @return 返回标志的值
     */
    public static boolean checkFlag(boolean flag) {
        // Gives back its argument unchanged.
        return flag;
    }
}
