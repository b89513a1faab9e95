/*
 * Stretches the text to fill the view's width between paddings by splitting the leftover space
 * equally between characters, and recomputes this after each layout and each setText.
 */
package com.evtanix.lib.hxui.widget.textview

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import com.evtanix.lib.hxui.widget.basic.HXUITextView

/**
 * @Description:自动平分空白区域进行字间距展示的控件
 */
class HXUIAutoLetterSpacingTextView : HXUITextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyLetterSpacing()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        applyLetterSpacing()
    }

    /**
     * Example: 200px inner width, 140px measured text, 4 characters gives 60px spare split into 3
     * gaps of 20px. Text of one character, or text that already fills the width, is left
     * unchanged.
     */
    private fun applyLetterSpacing() {
        if (text.length > 1 && paint != null) {
            val totalViewWidth = width - paddingLeft - paddingRight
            val totalTextWidth = paint.measureText(text.toString())
            val spacing = totalViewWidth - totalTextWidth
            if (spacing <= 0) {
                return
            }
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                HXUILetterSpacingSpan(spacing / (text.length - 1)),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This calls super.setText because the override would run applyLetterSpacing again and
            // recurse, since measureText ignores the span and the spare space stays positive.
            super.setText(spannableString, BufferType.SPANNABLE)
        }
    }
}
