/*
 * Holds a lambda with one String parameter and an empty body.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

private val ShowAdvertNoOp = { _: String -> }
