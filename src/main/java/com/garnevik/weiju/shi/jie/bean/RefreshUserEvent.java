/*
 * Empty Serializable type; receiving it is the whole message.
 */
package com.garnevik.weiju.shi.jie.bean;

import java.io.Serializable;

public class RefreshUserEvent implements Serializable {
}
