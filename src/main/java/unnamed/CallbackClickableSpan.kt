/*
 * Makes a text span clickable: a tap runs the given lambda, and the span is drawn without an
 * underline in the theme colour blue_4691EE.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

internal class CallbackClickableSpan(private val spanClickListener: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        spanClickListener.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        // The colour is looked up through ThemeManager on every draw instead of being cached in
        // the span.
        ds.color = ThemeManager.getColor(Utils.getContext(), R.color.blue_4691EE)
    }
}
