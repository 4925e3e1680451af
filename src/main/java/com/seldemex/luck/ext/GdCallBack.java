/*
 * Abstract class with two empty callbacks; subclasses override only what they need.
 */
package com.seldemex.luck.ext;

import com.solrato.base.mode.AtadInfoBean;

/**
 * 全局监听
 */
public abstract class GdCallBack {

    public void onRequest(String luckId){}
    public void onAdClose(String luckId, AtadInfoBean atadInfoBean){}
}
