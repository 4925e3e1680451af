// Stand-in for Anko (org.jetbrains.anko): the few TextView and SpannableStringBuilder helpers used.
package org.jetbrains.anko

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Sets the text colour from a colour resource id; reading it gives the current colour. */
var TextView.textColorResource: Int
    get() = currentTextColor
    set(value) = setTextColor(context.getColor(value))

/** Appends text with each of spans set over exactly that text. */
fun SpannableStringBuilder.append(text: CharSequence, vararg spans: Any): SpannableStringBuilder {
    val start = length
    append(text)
    for (span in spans) setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
