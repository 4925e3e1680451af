/*
 * A JPResultCallBack subclass that overrides nothing, so it keeps the base callbacks.
 */
package com.garnevik.weiju.shi.jie.ui

import com.seldemex.luck.listener.JPResultCallBack

class PlainAdCallback : JPResultCallBack()
