/*
 * Subclasses the JPush SDK's JCommonService and adds no behavior of its own.
 */
package com.garnevik.weiju.shi.jie.service

import cn.jpush.android.service.JCommonService

class WmJGService : JCommonService() {
}
