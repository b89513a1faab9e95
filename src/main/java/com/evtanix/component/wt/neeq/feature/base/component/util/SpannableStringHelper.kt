/*
 * Joins an optional prefix, the highlight and an optional suffix, with split between each part,
 * and colours only the highlight.
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import com.evtanix.lib.hxui.utils.HXUIResHelper

object SpannableStringHelper {

    fun buildHighlightedText(
        context: Context,
        stringPrefix: String? = null,
        highlight: String,
        @ColorRes highlightColorRes: Int,
        stringSuffix: String? = null,
        split: String = " "
    ):SpannableString {
        // The span offsets follow the prefix. With prefix "Price", split " " and highlight "10",
        // the result is "Price 10" and the span covers 6..8.
        var start = 0
        var end = highlight.length
        var result: String
        if (stringPrefix != null) {
            result = "$stringPrefix$split$highlight"
            start += "$stringPrefix$split".length
            end += "$stringPrefix$split".length
        } else {
            result = highlight
        }
        // The suffix is appended after the offsets are fixed, so it never moves the span.
        if (stringSuffix != null) {
            result += "$split$stringSuffix"
        }

        val spannableString = SpannableString(result)
        spannableString.setSpan(
            ForegroundColorSpan(HXUIResHelper.getColor(context, highlightColorRes)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        return spannableString
    }
}
