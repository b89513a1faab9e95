/*
 * Shows a text with a clickable arrow image at its end, which turns the view into an
 * expand/collapse toggle. When collapsed, it waits for layout, cuts the text at the end of the
 * second line and adds an ellipsis. Both states end in a full-width space, and setExpandText puts
 * an ImageSpan and a ClickableSpan over that last character. Taps on the arrow go to the listener
 * given to setExpandClickListener.
 */
package com.evtanix.hq.uicomponent.etf.investment.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class DecodeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HXUITextView(context, attrs, defStyleAttr) {
    private var expandClickListener: OnClickListener? = null
    /**
     * One shared span forwards taps to whatever listener is current at tap time, so the listener
     * may be set before or after the text.
     */
    private val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            expandClickListener?.onClick(widget)
        }
    }

    /**
     * The image and click spans both cover only the final character, so callers must end textNoImg
     * with a placeholder character that the arrow hides.
     */
    private fun setExpandText(textNoImg: String, isMax: Boolean) {
        val resId = if (isMax) R.drawable.hx_hangqing_etf_text_expand_arrow_up
        else R.drawable.hx_hangqing_etf_text_expand_arrow_down
        // If the drawable can't be loaded, the method returns and the displayed text is left
        // unchanged.
        val drawable = ResourcesCompat.getDrawable(resources, resId, null)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        } ?: return
        val spannableString = SpannableString(textNoImg).apply {
            setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), textNoImg.length - 1, textNoImg.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(clickableSpan, textNoImg.length - 1, textNoImg.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        text = spannableString
        // ClickableSpan gets no touch events unless a LinkMovementMethod is installed.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setText(text: String?, isMax: Boolean) {
        if (text.isNullOrBlank()) return
        if (isMax) {
            setExpandText("$text　", true)
        } else {
            // The line count and layout are only valid after a layout pass, so the check runs in a
            // posted task.
            post {
                if(lineCount > EXPAND_NOT_MAX_LINES_TWO){
                    val end = layout.getLineEnd(EXPAND_NOT_MAX_LINES_TWO-1)
                    val newText = "${text.subSequence(0, end - 2)}...　"
                    setExpandText(newText, false)
                }
            }
        }
    }

    fun setExpandClickListener(clickListener: OnClickListener?) {
        this.expandClickListener = clickListener
    }

    companion object {
        const val EXPAND_NOT_MAX_LINES_TWO = 2
    }
}
