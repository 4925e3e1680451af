/*
 * Empty Serializable type with no state of its own.
 */
package com.garnevik.weiju.shi.jie.bean;

import java.io.Serializable;

public class SettingFinishEvent implements Serializable {
}
