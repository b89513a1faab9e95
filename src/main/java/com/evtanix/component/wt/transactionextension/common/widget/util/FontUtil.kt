/*
 * Gives any TextView the digital typeface from fonts/digital.ttf, loading it into
 * HXUIDigitalTextView's shared weak reference and reloading when that reference is absent or
 * cleared.
 */
package com.evtanix.component.wt.transactionextension.common.widget.util

import android.graphics.Typeface
import android.widget.TextView
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView
import java.lang.ref.WeakReference

object FontUtil {
    @JvmStatic
    fun <T : TextView> T.applyDigitalFont() {
        // Any exception, such as a missing asset, is swallowed and the view keeps its current
        // typeface.
        try {
            if (HXUIDigitalTextView.DigitalTypeface == null || HXUIDigitalTextView.DigitalTypeface?.get() == null) {
                HXUIDigitalTextView.DigitalTypeface =
                    WeakReference(Typeface.createFromAsset(this.context.assets, "fonts/digital.ttf"))
            }
            this.typeface = HXUIDigitalTextView.DigitalTypeface!!.get()
        } catch (e: Exception) {
        }
    }
}
