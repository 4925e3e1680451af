/*
 * Empty class with no state, so an instance carries meaning only through its type.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

class ShowBoxGuideHightMessageEvent {

}
