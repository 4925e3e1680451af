package com.seldemex.luck.listener;

/**
 * The life of one ad: load, show, recycle.
 */
public interface JPBaseListener {
    void onLoad();

    void onShow();

    void onRecycle();
}
