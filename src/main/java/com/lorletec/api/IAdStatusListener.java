/*
 * Callbacks for an ad's load and show outcomes, its close and its click; each failure carries an
 * int and a text.
 */
package com.lorletec.api;

public interface IAdStatusListener {
    public void onAdsLoadSuccess();

    public void onAdsLoadFailed(int i, String s);

    public void onAdsShowSuccess();

    public void onAdsShowFailed(int i, String s);

    public void onAdsClose();

    public void onAdsClick();
}
