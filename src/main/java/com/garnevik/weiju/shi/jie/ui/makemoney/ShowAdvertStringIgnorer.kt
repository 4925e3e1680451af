/*
 * String callback whose invoke has an empty body, so calls have no effect.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object ShowAdvertStringIgnorer : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
