/*
 * An empty lambda that takes no arguments and does nothing.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

private val SignInEmptyAction = {}
