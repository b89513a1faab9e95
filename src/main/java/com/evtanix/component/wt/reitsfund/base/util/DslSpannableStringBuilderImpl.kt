/*
 * Appends each addText string to one SpannableStringBuilder and spans that slice with whatever its
 * block set.
 */
package com.evtanix.component.wt.reitsfund.base.util

import android.text.SpannableStringBuilder
import android.text.Spanned

class DslSpannableStringBuilderImpl : DslSpannableStringBuider {
    val builder = SpannableStringBuilder()

    /**
     * Running end of the text, so each call covers the range from start up to the new offset. For
     * example, adding "ab" then "cde" spans 2 to 5 for the second call.
     */
    var offset: Int = 0

    /**
     * 是否有点击链接功能
     */
    var hasClickSpan = false

    override fun addText(text: String, spanBuilder: (DslSpanBuilder.() -> Unit)?) {
        val start = offset

        builder.append(text)

        offset += text.length

        val impl = DslSpanBuilderImpl().apply { spanBuilder?.invoke(this) }

        impl.clickSpan?.let {
            builder.setSpan(it, start, offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }?.also {
            hasClickSpan = true
        }

        // Reached only when onClick was called with useUnderLin set to false.
        if (!impl.underline) {
            builder.setSpan(NoUnderLineSpan(), start, offset, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        impl.colorSpan?.let {
            builder.setSpan(it, start, offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

}
