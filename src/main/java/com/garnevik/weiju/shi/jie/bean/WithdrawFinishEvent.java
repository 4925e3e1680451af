/*
 * Empty Serializable type that carries no fields.
 */
package com.garnevik.weiju.shi.jie.bean;

import java.io.Serializable;

public class WithdrawFinishEvent implements Serializable {
}
