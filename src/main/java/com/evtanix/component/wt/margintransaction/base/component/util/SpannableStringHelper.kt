/*
 * Builds a SpannableString from an optional prefix, the highlighted text and an optional suffix,
 * joined by split. Only the highlighted part is coloured, with a colour resolved from a resource
 * id.
 */
package com.evtanix.component.wt.margintransaction.base.component.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.evtanix.lib.hxui.utils.HXUIResHelper

object SpannableStringHelper {

    fun buildHighlightedText(context: Context, stringPrefix: String? = null, highlight: String, highlightColorRes: Int,
                             stringSuffix: String? = null, split: String = " "): SpannableString {
        var end = highlight.length
        var start = 0
        val desStr = StringBuilder()
        if (stringPrefix != null) {
            desStr.append(stringPrefix)
            desStr.append(split)
            // start skips the prefix and one separator: prefix "Price", split " " and highlight
            // "9.80" give start 6 and end 10.
            start = stringPrefix.length + split.length
            end += start
        }
        desStr.append(highlight)
        // The suffix and its separator come after end, so they stay uncoloured.
        if (stringSuffix != null) {
            desStr.append(split)
            desStr.append(stringSuffix)
        }
        val spannableString = SpannableString(desStr.toString())
        val imeColorSpan = ForegroundColorSpan(HXUIResHelper.j(context, highlightColorRes))
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the highlight take its colour,
        // while text inserted before it does not.
        spannableString.setSpan(imeColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannableString
    }
}
