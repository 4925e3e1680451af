/*
 * Wraps one final message string. The private constructor makes getInstance the only way to create
 * one, and each call returns a new instance.
 */
package com.garnevik.weiju.shi.jie.bean;

public class WmMessageWrap {

    public static WmMessageWrap getInstance(String message) {
        return new WmMessageWrap(message);
    }

    public final String message;

    private WmMessageWrap(String message) {
        this.message = message;
    }
}
