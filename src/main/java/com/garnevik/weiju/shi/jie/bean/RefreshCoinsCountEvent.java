/*
 * Carries one Float amount, coinRmb, which can also be null.
 */
package com.garnevik.weiju.shi.jie.bean;

import java.io.Serializable;

public class RefreshCoinsCountEvent implements Serializable {

    public RefreshCoinsCountEvent(Float coinRmb) {
        this.coinRmb = coinRmb;
    }

    /**
     * This initializer runs before the constructor body, so the constructor's argument always
     * replaces the 0f, null included.
     */
    private Float coinRmb = 0f;

    public Float getCoinRmb() {
        return coinRmb;
    }

    public void setCoinRmb(Float coinRmb) {
        this.coinRmb = coinRmb;
    }
}
