/*
 * Builds a SpannableString from an optional prefix, a highlighted part and an optional suffix, all
 * joined by split, and colours only the highlighted part.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.base

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import com.evtanix.lib.hxui.utils.HXUIResHelper

internal object SpannableStringHelper {
    /**
     * 根据传入参数，filed拼接string并配置span颜色
     */
    fun buildHighlightText(context: Context, stringPrefix: String? = null, highlight: String, @ColorRes highlightColorRes: Int, stringSuffix: String? = null, split: String = " "): SpannableString {
        val builder = StringBuilder()
        var start = 0
        var end = highlight.length
        stringPrefix?.let {
            // The offsets skip the prefix plus the separator: prefix "可用", split " " and highlight
            // "100" give "可用 100" with a span from 3 to 6. Without a prefix, the span runs from 0
            // to the highlight length.
            end = it.length + split.length + highlight.length
            start = it.length + split.length
            builder.append(it).append(split)
        }
        builder.append(highlight)
        stringSuffix?.let {
            builder.append(split).append(it)
        }
        SpannableString(builder.toString()).apply {
            setSpan(ForegroundColorSpan(HXUIResHelper.j(context, highlightColorRes)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            return this
        }
    }
}
