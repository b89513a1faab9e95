/*
 * Paints its text in the paint's link color with underlining turned off.
 */
package com.evtanix.component.wt.reitsfund.base.util

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderLineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
