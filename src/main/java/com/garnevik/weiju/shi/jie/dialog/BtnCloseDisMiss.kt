/*
 * Declares one callback, dismissCallBack, taking no arguments and returning nothing.
 */
package com.garnevik.weiju.shi.jie.dialog

interface BtnCloseDisMiss {
    fun dismissCallBack();
}
