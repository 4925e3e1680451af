/*
 * Has no fields or methods, so an instance means something only through its class.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

class ShowLoginTaskGuideHightMessageEvent {
}
