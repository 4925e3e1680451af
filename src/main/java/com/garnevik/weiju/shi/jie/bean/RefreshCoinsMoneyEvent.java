package com.garnevik.weiju.shi.jie.bean;

import java.io.Serializable;

/**
 * 刷新金币对应的钱事件
 */
public class RefreshCoinsMoneyEvent implements Serializable {
}
