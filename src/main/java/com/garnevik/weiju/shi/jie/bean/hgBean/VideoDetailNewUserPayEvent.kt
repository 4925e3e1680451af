/*
 * Declares an empty class with no fields, so instances carry no data.
 */
package com.garnevik.weiju.shi.jie.bean.hgBean

class VideoDetailNewUserPayEvent{

}
