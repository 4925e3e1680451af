/*
 * Stateless empty class, so only its type tells one instance apart from other objects.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

class ShowGuideHightMessageEvent {
}
