/*
 * Empty Serializable type with no fields; only its type carries meaning to a receiver.
 */
package com.garnevik.weiju.shi.jie.bean;

import java.io.Serializable;

public class OpenMoneyEvent implements Serializable {
}
