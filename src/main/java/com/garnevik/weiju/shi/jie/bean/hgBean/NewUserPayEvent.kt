/*
 * Empty class with no state; since equals isn't overridden, instances compare only by identity.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

class NewUserPayEvent {
}
