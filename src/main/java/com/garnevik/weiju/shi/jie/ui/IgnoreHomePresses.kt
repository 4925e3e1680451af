/*
 * A home-button listener whose short-press and long-press handlers both do nothing.
 */
package com.garnevik.weiju.shi.jie.ui

import com.garnevik.weiju.shi.jie.receiver.HomeWatcher

internal class IgnoreHomePresses : HomeWatcher.OnHomePressedListener {
    override fun onHomePressed() {

    }

    override fun onHomeLongPressed() {

    }
}
