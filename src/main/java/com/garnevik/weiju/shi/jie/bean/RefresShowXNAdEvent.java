/*
 * Empty Serializable type; its instances carry no data, only their type.
 */
package com.garnevik.weiju.shi.jie.bean;

import java.io.Serializable;

public class RefresShowXNAdEvent implements Serializable {
}
