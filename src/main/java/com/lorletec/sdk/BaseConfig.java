package com.lorletec.sdk;

/**
 * Holds baseUrl, which stays null until a config response containing a "base" object sets it.
 */
public class BaseConfig {

    /**
     * 平台 BASE URL 地址
     */
    public String baseUrl;

    public BaseConfig(){
    }

}
