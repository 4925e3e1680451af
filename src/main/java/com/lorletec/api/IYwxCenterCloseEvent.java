package com.lorletec.api;

/**
 * Which platform close control was pressed, passed to onCloseButton.
 */
public enum IYwxCenterCloseEvent {
    Back, //平台点击返回按钮
    Hide //平台点击隐藏按钮
}
