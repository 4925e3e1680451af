/*
 * Abstract base for format-specific ad loaders. Callers fill its request settings through chained
 * setters that each return this, and then call onLoad, which JPBaseListener declares. Subclasses
 * read the protected fields and report events through JPPostListener. onRecycle empties the
 * container.
 */
package com.seldemex.luck.listener;

import android.app.Activity;
import android.view.ViewGroup;

import com.solrato.base.mode.JPBean;

import java.util.Map;

/**
 * 加载前需要的参数
 */
public abstract class JPBaseParams implements JPBaseListener {
    protected final Activity activity;
    protected ViewGroup viewGroup;

    /**
     * Set only through setPreload.
     */
    protected boolean isPreload;
    protected int type;
    protected int status;


    protected int luckTypeId;
    /**
     * Starts as "" so a subclass reading it before setLuckId gets empty text rather than null.
     */
    protected String luckId = "";


    protected String mFromPage;
    protected Map<String, Object> mLocalCustomMap;
    protected JPBean JPBean;

    protected JPPostListener JPPostListener;

    //time step
    protected long reqLoadTime = 0;
    protected long fillDoneTime = 0;
    protected long showDoneTime = 0;
    protected long clickDoneTime = 0;
    protected long adFillTime = 0;
    protected long adShowTime = 0;
    protected long adClickTime = 0;
    protected long adTotalTime = 0;

    /**
     * The Activity is fixed at construction and is the only final field; all other settings can
     * change through setters before onLoad.
     */
    protected JPBaseParams(Activity mActivity) {
        this.activity = mActivity;
    }

    public JPBaseParams setPreload(boolean preload) {
        isPreload = preload;
        return this;
    }

    public JPBaseParams setYBean(JPBean jpBean) {
        this.JPBean = jpBean;
        return this;
    }

    public JPBaseParams setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        return this;
    }

    public JPBaseParams setStatus(int status) {
        this.status = status;
        return this;
    }


    public JPBaseParams setType(int type) {
        this.type = type;
        return this;
    }

    public JPBaseParams setLuckTypeId(int luckTypeId) {
        this.luckTypeId = luckTypeId;
        return this;
    }

    public JPBaseParams setLuckId(String luckId) {
        this.luckId = luckId;
        return this;
    }

    public JPBaseParams setJPPostListener(JPPostListener adJPPostListener) {
        this.JPPostListener = adJPPostListener;
        return this;
    }


    public JPBaseParams setCustomMap(Map<String, Object> localCustomMap) {
        this.mLocalCustomMap = localCustomMap;
        return this;
    }

    public JPBaseParams setFromPage(String fromPage) {
        this.mFromPage = fromPage;
        return this;
    }


    /**
     * Removes every child of the container, the caller's own views included. With no container, as
     * for full-screen formats, this does nothing.
     */
    @Override
    public void onRecycle() {
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
    }
}
