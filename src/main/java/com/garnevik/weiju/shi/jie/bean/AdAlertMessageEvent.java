/*
 * Carries one Boolean watch flag, set at construction and changeable later. Being a wrapper type,
 * it can be null as well as true or false.
 */
package com.garnevik.weiju.shi.jie.bean;

import java.io.Serializable;

public class AdAlertMessageEvent implements Serializable {

    private Boolean isWatch;

    public AdAlertMessageEvent(Boolean isWatch) {
        this.isWatch = isWatch;
    }

    public Boolean getWatch() {
        return isWatch;
    }

    public void setWatch(Boolean watch) {
        isWatch = watch;
    }
}
