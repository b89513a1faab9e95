/*
 * Each call appends text, and the optional block styles only that text.
 */
package com.evtanix.component.wt.reitsfund.base.util

interface DslSpannableStringBuider {

    fun addText(text: String, spanBuilder: (DslSpanBuilder.() -> Unit)? = null)

}
