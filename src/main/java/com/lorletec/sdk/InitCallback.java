package com.lorletec.sdk;

/**
 * 平台初始化结果回调接口
 * <p>
 * 用于接收平台接口初始化完成后的回调。
 * </p>
 */
public interface InitCallback {
}
