/*
 * Builds one ad request from an Activity and a JPBean and runs it with load(). load() goes through
 * a chain of checks: JPBean present, stored "blackList" flag off, an AdFactory found by
 * ServiceLoader, a live Activity, network, non-empty luck id. It then asks the factory for the
 * loader that fits luckTypeId and whether a container was given, configures it and calls onLoad. A
 * failed check ends the request and, when a callback is set, reports onFail. Loader events return
 * through the inner JPPostListener to the optional JPResultCallBack. The last loader is kept so
 * the next load() or destroy() recycles it.
 */
package com.seldemex.luck.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elnoto.luck.mode.YATAdInfoFactory;
import com.seldemex.luck.factory.AdFactory;
import com.seldemex.luck.listener.JPBaseParams;
import com.seldemex.luck.listener.JPPostListener;
import com.seldemex.luck.listener.JPResultCallBack;
import com.seldemex.luck.utils.NetworkUtils;
import com.solrato.base.core.utils.Logger;
import com.solrato.base.jputs.JPMmkvUtils;
import com.solrato.base.mode.AtadInfoBean;
import com.solrato.base.mode.JPATAdInfo;
import com.solrato.base.mode.JPAdError;
import com.solrato.base.mode.JPBean;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * 公共入口
 */
public class LuckSource {

    private static final Logger logger = Logger.getLogger("LuckSource");

    private final Activity activity;
    /**
     * Passed to the loader through setStatus unchanged; 0 when the builder never set it.
     */
    private final int status;
    /**
     * Passed to the loader through setType unchanged; 0 when the builder never set it.
     */
    private final int type;
    private final JPBean JPBean;
    private final ViewGroup viewGroup;
    /**
     * Loader of the latest load() call. It is recycled and set back to null before a new one is
     * chosen, so it stays null when the format switch rejects the type id.
     */
    private JPBaseParams JPBaseParams;
    /**
     * May be null; every forwarding method and every failure path checks it first, so a source
     * with no callback loads silently.
     */
    private final JPResultCallBack JPResultCallBack;
    private String fromPage = "";
    private Map<String, Object> customMap;
    /**
     * One listener instance is handed to every loader this source creates, so events from a
     * recycled loader and its replacement reach the same callback.
     */
    private final JPPostListener listener = new JPPostListener() {
        @Override
        public void onRequest(String luckId) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onRequest(luckId);
            }
        }

        @Override
        public void onAdLoadSuccess(String luckId) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onAdLoadSuccess(luckId);
            }
        }

        @Override
        public void onAdLoadFail(String luckId, JPAdError JPAdError) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onAdLoadFail(luckId, JPAdError);
            }
        }

        // The callback's onFail takes only the error, so the ad info the loader passes is dropped
        // here.
        @Override
        public void onFail(JPAdError JPAdError, JPATAdInfo jpatAdInfo) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onFail(JPAdError);
            }
        }

        @Override
        public void onAdSourceBiddingAttempt(JPATAdInfo jpatAdInfo) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onAdSourceBiddingAttempt(jpatAdInfo);
            }
        }

        @Override
        public void onAdSourceBiddingFilled(JPATAdInfo jpatAdInfo) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onAdSourceBiddingFilled(jpatAdInfo);
            }
        }

        @Override
        public void onAdSourceBiddingFail(JPATAdInfo jpatAdInfo, JPAdError JPAdError) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onAdSourceBiddingFail(jpatAdInfo, JPAdError);
            }
        }

        @Override
        public void onAdSourceAttempt(JPATAdInfo jpatAdInfo) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onAdSourceAttempt(jpatAdInfo);
            }
        }

        @Override
        public void onAdSourceLoadFilled(JPATAdInfo jpatAdInfo) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onAdSourceLoadFilled(jpatAdInfo);
            }
        }

        @Override
        public void onAdSourceLoadFail(JPATAdInfo jpatAdInfo, JPAdError JPAdError) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onAdSourceLoadFail(jpatAdInfo, JPAdError);
            }
        }

        // The luck id is read from the nested JPATAdInfo with no null check, so a show event with
        // a null bean or null inner info throws once a callback is set.
        @Override
        public void onAdShow(AtadInfoBean atadInfoBean) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onAdShow(atadInfoBean.getJpatAdInfo().getLuckId(), atadInfoBean);
            }
        }

        // Appending "" turns a null luck id into the text "null", while onAdShow and onAdDismiss
        // pass the id unchanged.
        @Override
        public void onAdClick(JPATAdInfo jpatAdInfo) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onAdClick((jpatAdInfo.getLuckId()+""), jpatAdInfo);
            }
        }

        // The loader's dismiss event reaches the caller under the name onAdClose.
        @Override
        public void onAdDismiss(AtadInfoBean atadInfoBean) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onAdClose(atadInfoBean.getJpatAdInfo().getLuckId(), atadInfoBean);
            }
        }

        @Override
        public void onRewardComplete(AtadInfoBean atadInfoBean) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onRewardComplete(atadInfoBean);
            }
        }

        @Override
        public void onRewardNoComplete(JPATAdInfo jpatAdInfo) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onRewardNoComplete(jpatAdInfo);
            }
        }

        @Override
        public void onReward(String entry, AtadInfoBean atadInfoBean, String s) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onReward(entry, atadInfoBean, s);
            }
        }

        @Override
        public void onAdLoadTimeout() {
            if (JPResultCallBack != null) {
                JPResultCallBack.onAdLoadTimeout();
            }
        }
    };

    /**
     * Only reachable through Builder.builder(). An unset builder page value is null, and it
     * replaces the "" the field starts with.
     */
    private LuckSource(Builder builder) {
        this.activity = builder.activity;
        this.JPBean = builder.JPBean;
        this.viewGroup = builder.viewGroup;
        this.customMap = builder.mLocalCustomMap;
        this.JPResultCallBack = builder.JPResultCallBack;
        this.status = builder.status;
        this.type = builder.type;
        this.fromPage = builder.mFromPage;
    }

    /**
     * A null JPBean (a position missing from the ad settings) fails at once with an empty luck id,
     * like a missing parameter.
     */
    public void load() {
        if (JPBean == null) {
            if (JPResultCallBack != null) {
                JPResultCallBack.onFail(YATAdInfoFactory.INSTANCE.createFail("", null));
            }
            return;
        }
        // The type id picks the ad format in requestStandardSource; the luck id must be non-empty
        // or the request fails there.
        int luckTypeId = JPBean.getLuckTypeId();
        String luckId = JPBean.getLuckId();
        requestStandardSource(luckTypeId, luckId);
    }

    /**
     * Checks run in a fixed order and the first failure returns, so, for example, a blocked device
     * fails with "-5" even when it is offline.
     */
    private void requestStandardSource(int luckTypeId, String luckId) {
        // Persistent flag read through JPMmkvUtils, false when never stored; true ends every
        // request with code "-5".
        boolean equals = JPMmkvUtils.getBoolean("blackList", false);
        if (equals) {
            logger.debug("黑名单拦截");
            if (JPResultCallBack != null) {
                JPResultCallBack.onFail(YATAdInfoFactory.INSTANCE.createFail(luckId, null, "黑名单拦截", "-5"));
            }
            return;
        }

        AdFactory adFactoryOne = null;

        ServiceLoader<AdFactory> load = ServiceLoader.load(AdFactory.class);
        if (load == null) {
            logger.debug("AdFactory为空");
            if (JPResultCallBack != null) {
                JPResultCallBack.onFail(YATAdInfoFactory.INSTANCE.createFail(luckId, null, "AdFactory为空", "-5"));
            }
            return;
        }

        // Only the first provider the iterator yields is used; any further AdFactory providers are
        // ignored.
        Iterator<AdFactory> loadIterator = load.iterator();

        if (loadIterator.hasNext()) {
            AdFactory next = loadIterator.next();
            adFactoryOne = next;
        }

        // Reached when no AdFactory provider is registered; fails with code "-5".
        if (adFactoryOne == null) {
            logger.debug("adFactoryOne为空");
            if (JPResultCallBack != null) {
                JPResultCallBack.onFail(YATAdInfoFactory.INSTANCE.createFail(luckId, null, "adFactoryOne为空", "-5"));
            }
            return;
        }

        logger.debug("开始加载广告 luckTypeId:{} luckId:{}", luckTypeId, luckId);
        // These failures use the two-argument createFail, with no message or code, unlike the
        // earlier "-5" cases.
        if (activity == null || activity.isFinishing() || !NetworkUtils.iConnected(activity) || TextUtils.isEmpty(luckId)) {
            logger.debug("参数缺失");
            if (JPResultCallBack != null) {
                JPResultCallBack.onFail(YATAdInfoFactory.INSTANCE.createFail(luckId, null));
            }
            return;
        }
        // The previous loader is recycled first, which empties its container, so repeated load()
        // calls on one source do not stack ad views.
        if (JPBaseParams != null) {
            JPBaseParams.onRecycle();
            JPBaseParams = null;
        }
        // 无容器的类型: 5 激励视频, 2/4 插屏视频; 有容器的类型: 1 开屏, 6 横幅, 3 原生
        if (viewGroup == null) {
            // No container, so only full-screen formats are allowed. For example, type 6 with a
            // null viewGroup falls to default and fails, as does type 5 with a container in the
            // other branch.
            switch (luckTypeId) {
                case 5:
                    JPBaseParams = adFactoryOne.createRewardVideo(activity);
                    break;
                case 2:
                case 4:
                    JPBaseParams = adFactoryOne.createVideo(activity);
                    break;
                default:
                    logger.debug("资源Id没有");
                    if (JPResultCallBack != null) {
                        JPResultCallBack.onFail(YATAdInfoFactory.INSTANCE.createFail(luckId, null));
                    }
                    return;
            }
        } else {
            switch (luckTypeId) {
                case 1:
                    JPBaseParams = adFactoryOne.createSplash(activity);
                    break;
                case 6:
                    JPBaseParams = adFactoryOne.createBanner(activity);
                    break;
                case 3:
                    JPBaseParams = adFactoryOne.createNative(activity);
                    break;
                default:
                    logger.debug("资源Id没有");
                    if (JPResultCallBack != null) {
                        JPResultCallBack.onFail(YATAdInfoFactory.INSTANCE.createFail(luckId, null));
                    }
                    return;
            }
        }


        // Every setter runs before onLoad, so the loader starts with its container, bean, ids,
        // listener, type and status already in place.
        JPBaseParams.setViewGroup(viewGroup)
                .setYBean(JPBean)
                .setLuckId(luckId)
                .setLuckTypeId(luckTypeId)
                .setJPPostListener(listener)
                .setType(type)
                .setStatus(status)
                .onLoad();
    }




    /**
     * Recycles the current loader, which empties its container, but keeps the reference, so a
     * later load() recycles it once more before replacing it.
     */
    public void destroy() {
        if (JPBaseParams != null) {
            JPBaseParams.onRecycle();
        }
    }

    /**
     * Activity and JPBean are fixed in the constructor; everything else is optional, with ints at
     * 0 and references at null.
     */
    public static class Builder {
        private final Activity activity;
        private ViewGroup viewGroup;
        private final  JPBean JPBean;

        private int status;
        private int type;
        private String mFromPage;
        private Map<String, Object> mLocalCustomMap;
        private JPResultCallBack JPResultCallBack;

        public Builder(Activity activity, JPBean JPBean) {
            this.activity = activity;
            this.JPBean = JPBean;
        }

        public Builder setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }

        public Builder setFromPage(String fromPage) {
            this.mFromPage = fromPage;
            return this;
        }

        public Builder setCustomSetting(Map<String, Object> customMap) {
            this.mLocalCustomMap = customMap;
            return this;
        }

        public Builder setJPResultCallBack(JPResultCallBack JPResultCallBack) {
            this.JPResultCallBack = JPResultCallBack;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }


        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Each call returns a new LuckSource built from the current builder values; no request
         * starts until load() is called on it.
         */
        public LuckSource builder() {
            return new LuckSource(this);
        }
    }
}
