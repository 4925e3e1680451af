/*
 * Initializes the Evvitra SDK for the TopOn adapters and supplies the network name and version
 * they report. Adapters reach the single instance through getInstance and call initSDKConfig
 * before each load. initSDKConfig runs initSDK without a callback and then sets the user id.
 * initSDK reads app_id and app_key from the server extras, builds the config with the shared
 * PrivateController, and sets mIsInit only after EvvitraSDk.init returns. The OAID passed to
 * setOaid is kept in a static field that PrivateController.getOaid reads.
 */
package cn.evvitra.ad.topon.adapter;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.evvitra.ad.inland.base.util.init.EvvitraPrivateController;
import cn.evvitra.ad.inland.base.util.init.EvvitraSdkConfig;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.init.EvvitraSDk;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.MediationInitCallback;

import java.util.Map;

/**
 * Vlion广告初始化
 */
public class EvvitraTopOnInitManager extends ATInitMediation {
    private static final String TAG = "EvvitraTopOnInitManager";
    /**
     * Static and package-visible so PrivateController can read it without a manager reference; it
     * holds whatever value the last setOaid call passed.
     */
    static String mOaid;
    //保证单例
    private static volatile EvvitraTopOnInitManager sInstance = null;
    /**
     * This one controller is passed into each EvvitraSdkConfig built here through
     * setPrivateController.
     */
    private EvvitraPrivateController createPrivateController = new PrivateController();
    /**
     * It becomes true only after EvvitraSDk.init returns without throwing. A skipped or failed init
     * is therefore retried on the next initSDK call.
     */
    private volatile boolean mIsInit = false;

    //保证单例
    private EvvitraTopOnInitManager() {

    }

    public static EvvitraTopOnInitManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one; the volatile
        // field makes the finished object visible to other threads.
        if (sInstance == null) {
            synchronized (EvvitraTopOnInitManager.class) {
                if (sInstance == null) {
                    sInstance = new EvvitraTopOnInitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * @return 广告联盟的名称
     */
    public String getNetworkName() {
        return "Menta SDK";
    }

    /**
     * @return 广告联盟SDK的版本
     */
    public String getNetworkVersion() {
        // Any Throwable from the SDK call gives an empty string, so callers never receive an
        // exception from here.
        try {
            LogEvvitra.e(TAG + ".getSdkVersion()=" + EvvitraSDk.getSdkVersionName());
            return EvvitraSDk.getSdkVersionName();
        } catch (Throwable e) {
            return "";
        }
    }


    /**
     * 初始化SDK
     *
     * @param context        上下文
     * @param serverExtras   服务端下发的数据
     * @param initMediaCback 第三方初始化回调
     */
    @Override
    public synchronized void initSDK(Context context, Map<String, Object> serverExtras, final MediationInitCallback initMediaCback) {
        try {
            // Once a call has set mIsInit, later calls only log and then report success; the
            // synchronized method keeps two threads from initializing at the same time.
            if (!mIsInit) {
                //判断是否开启debug调试
                boolean isDebugModle = ATSDK.isNetworkLogDebug();
                // Running outside the main process only logs, and only in debug mode;
                // initialization still continues.
                if (!ProcessUtil.isMainProcess(context)) {
                    if (isDebugModle) {
                        Log.e(TAG, " is not on Main Process");
                    }
                }
                // Returns with mIsInit still false; the finally block reports the failure.
                if (serverExtras == null) {
                    if (isDebugModle) {
                        Log.e(TAG, "serverExtras is null");
                    }
                    return;
                }

                // A non-String value here throws ClassCastException, which the catch below logs,
                // leaving mIsInit false so the callback gets onFail.
                String app_id = (String) serverExtras.get("app_id");
                String app_key = (String) serverExtras.get("app_key");
                LogEvvitra.e(TAG + " app_id=" + app_id);
                // A null context or an empty id or key sets mIsInit false without throwing; the
                // finally block then reports failure.
                if (context != null && !TextUtils.isEmpty(app_id) && !TextUtils.isEmpty(app_key)) {
                    EvvitraSdkConfig initconfig = new EvvitraSdkConfig.Builder()
                            .setAppId(app_id)
                            .setAppKey(app_key)
                            .setEnableLog(ATSDK.isNetworkLogDebug())
                            .setPrivateController(createPrivateController)
                            .build();
                    // Personalized ads are turned on only when TopOn reports status 1; any other
                    // value passes false.
                    EvvitraSDk.setPersonalizedAdState(1 == ATSDK.getPersionalizedAdStatus());
                    // Only Application, Service and Activity contexts give an application. Any
                    // other Context leaves it null, and null is still passed to EvvitraSDk.init.
                    Application application = null;
                    if (context instanceof Application) {
                        application = (Application) context;
                    } else if (context instanceof Service) {
                        application = ((Service)context).getApplication();
                    } else if (context instanceof Activity) {
                        application = ((Activity)context).getApplication();
                    }
                    EvvitraSDk.init(application, initconfig);
                    LogEvvitra.e(TAG + " evvitra is  Init success");
                    mIsInit = true;
                } else {
                    mIsInit = false;
                }
            } else {
                LogEvvitra.e(TAG + " evvitra is already Init");
            }
        } catch (Throwable e) {
            LogEvvitra.e(TAG + " initSDK Throwable=" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs after the early return and after any exception as well, so a non-null callback
            // gets exactly one onSuccess or onFail, chosen by mIsInit at that point.
            if (initMediaCback != null) {
                if (mIsInit) initMediaCback.onSuccess(); else initMediaCback.onFail("Evvitra init failed");
            }
        }
    }

    /**
     * 设置用户id
     *
     * @param context 上下文
     * @param serverExtras   服务端下发的数据
     * @param userId 用户id
     */
    public synchronized void initSDKConfig(Context context, Map<String, Object> serverExtras, String userId) {
        //如果当前还没初始化 则进行初始化
        initSDK(context, serverExtras, null);
        // Runs whether or not init succeeded, because initSDK catches its own errors and is given
        // no callback here.
        EvvitraSDk.setUserId(userId);
    }


    /**
     * 设置oaid
     *
     * @param oaid oaid
     */
    public void setOaid(String oaid) {
        mOaid = oaid;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        LogEvvitra.e(TAG + " setUserDataConsent isConsent=" + isConsent + " isEUTraffic=" + isEUTraffic);
        // Only logs the consent values; the result comes from the TopOn base implementation.
        return super.setUserDataConsent(context, isConsent, isEUTraffic);
    }
}
