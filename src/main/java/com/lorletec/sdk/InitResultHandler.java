/*
 * Passes the init result on: on success it runs a guarded flag check whose exceptions are only
 * logged, then posts success or failure to SdkCore.initListener on the main thread.
 */
package com.lorletec.sdk;

/**
 * 平台初始化结果回调接口实现类
 * <p>
 * 用于接收平台接口初始化完成后的回调。
 * </p>
 */
public final class InitResultHandler implements InitCallback {
    public void onInitResult(final boolean success) {
        if (success) {
            try {
                boolean flag = true;
                SdkCore.checkFlag(flag);
            }
            catch (Exception e) {
                StorageUtils.logDebug(String.format("plat init exception = %s", e.toString()));
            }
        }
        SdkCore.runOnMainThread(new SdkCore.UiTask() {
            @Override
            public void run() {
                SdkCore.initListener.onResult(success);
            }
        });
    }
}
