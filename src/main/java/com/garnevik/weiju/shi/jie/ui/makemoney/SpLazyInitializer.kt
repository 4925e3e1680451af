/*
 * Returns the default SPUtils instance each time it is invoked.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.SPUtils

private val SpLazyInitializer = { SPUtils.getInstance() }
