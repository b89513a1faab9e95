/*
 * Records the span choices made by one addText block: a color span, a click span wrapping the
 * lambda, and whether underlining stays on. DslSpannableStringBuilderImpl reads these fields right
 * after the block runs.
 */
package com.evtanix.component.wt.reitsfund.base.util

import android.graphics.Color
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

class DslSpanBuilderImpl : DslSpanBuilder {
    var colorSpan: ForegroundColorSpan? = null

    var clickSpan: ClickableSpan? = null

    var underline: Boolean = true

    override fun setColor(color: String) {
        colorSpan = ForegroundColorSpan(Color.parseColor(color))
    }

    override fun setColorRes(colorRes: Int) {
        // The int is used as the color itself and is not resolved as a resource.
        colorSpan = ForegroundColorSpan(colorRes)
    }

    override fun onClick(useUnderLin: Boolean, onClick: (View) -> Unit) {
        clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke(widget)
            }
        }
        this.underline = useUnderLin
    }
}
