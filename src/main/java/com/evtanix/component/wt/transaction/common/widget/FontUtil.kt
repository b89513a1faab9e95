/*
 * Gives any TextView the digital typeface from the app assets, caching it in a weak reference
 * shared through HXUIDigitalTextView so later calls reuse it until it is collected.
 */
package com.evtanix.component.wt.transaction.common.widget

import android.graphics.Typeface
import android.widget.TextView
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView
import java.lang.ref.WeakReference

object FontUtil {
    @JvmStatic
    fun <T : TextView> T.applyDigitalFont() {
        try {
            // Reloads when the cache is unset or its typeface was collected; an exception anywhere
            // here leaves the view's typeface as it was.
            if (HXUIDigitalTextView.DigitalTypeface == null || HXUIDigitalTextView.DigitalTypeface.get() == null) {
                HXUIDigitalTextView.DigitalTypeface = WeakReference<Typeface>(
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/digital.ttf"
                    )
                )
            }
            typeface = HXUIDigitalTextView.DigitalTypeface.get()
        } catch (e: java.lang.Exception) {
        }
    }
}
