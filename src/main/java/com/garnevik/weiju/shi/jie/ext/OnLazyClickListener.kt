/*
 * A click listener that calls onLazyClick only for non-null views whose clickEnable() returns
 * true.
 */
package com.garnevik.weiju.shi.jie.ext

import android.view.View

interface OnLazyClickListener : View.OnClickListener {

    fun onLazyClick(v: View?)

    override fun onClick(v: View?) {
        if (v != null && v.clickEnable())
            onLazyClick(v)
    }
}
