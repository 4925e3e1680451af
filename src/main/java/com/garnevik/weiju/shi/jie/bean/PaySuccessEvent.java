/*
 * Empty type with no fields. Unlike most of its neighbours, it does not implement Serializable.
 */
package com.garnevik.weiju.shi.jie.bean;

public class PaySuccessEvent {
}
