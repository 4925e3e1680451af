package com.garnevik.weiju.shi.jie.bean;

import java.io.Serializable;

/**
 * 关闭弹窗
 */
public class CloseDialogEvent implements Serializable {
}
