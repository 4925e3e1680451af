/*
 * Carries one int red bag count, given at construction and changeable through the setter. It is
 * not Serializable.
 */
package com.garnevik.weiju.shi.jie.bean;

public class RefreshRedBagCountEvent {

    private int redBagCount;

    public int getRedBagCount() {
        return redBagCount;
    }

    public void setRedBagCount(int redBagCount) {
        this.redBagCount = redBagCount;
    }

    public RefreshRedBagCountEvent(int redBagCount) {
        this.redBagCount = redBagCount;
    }
}
