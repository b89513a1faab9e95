/*
 * Builds a SpannableString from an optional prefix, a highlighted part and an optional suffix
 * joined by a separator, coloring only the highlighted part.
 */
package com.evtanix.component.wt.bse.feature.base.component.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import com.evtanix.lib.hxui.utils.HXUIResHelper

object SpannableStringHelper {

    fun createHighlightedString(
        context: Context,
        stringPrefix: String? = null,
        highlight: String,
        @ColorRes highlightColorRes: Int,
        stringSuffix: String? = null,
        split: String = " "
    ): SpannableString {
        // start and end mark the highlight's range in the final text, and a prefix shifts both.
        // E.g. prefix "Price", split " ", highlight "10.5" gives "Price 10.5" with the span from 6
        // to 10.
        var start = 0
        var end = highlight.length
        val s = StringBuilder()
        if (stringPrefix != null) {
            s.append(stringPrefix)
            s.append(split)
            start = stringPrefix.length + split.length
            end += stringPrefix.length + split.length
        }
        s.append(highlight)
        if (stringSuffix != null) {
            s.append(split)
            s.append(stringSuffix)
        }
        val spannableString = SpannableString(s.toString())
        val span = ForegroundColorSpan(HXUIResHelper.j(context, highlightColorRes))
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the highlight also takes the
        // color, while text inserted before it does not.
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannableString
    }

}
