/*
 * Each call returns a new RedPackage2Adapter over an empty mutable list.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.garnevik.weiju.shi.jie.adapter.RedPackage2Adapter

internal val RedPackageAdapterFactory = { RedPackage2Adapter(mutableListOf()) }
