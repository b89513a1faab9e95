/*
 * Picks a text size that lets the text fit on one line within the view's width. It starts from the
 * size given by the defaultSize attribute and steps down by 0.2 px, measuring with a scratch Paint
 * copied from the view's own paint. A refit runs when the width changes and when the text changes.
 * init reads the attributes and may set the HQTypeFace typeface.
 */
package com.evtanix.hq.uicomponent.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

import com.evtanix.lib.text.HQTypeFace
import com.evtanix.plat.android.R

open class AutoScaleTextViewCompact : TextView {
    /**
     * Starting size in pixels for every refit. Each refit restarts from this value, so text can
     * grow back after it was shrunk.
     */
    var defaultTextSize = 0f
    /**
     * Scratch paint for measuring, so trial sizes never touch the view's own paint until the final
     * size is set.
     */
    private val textPaint = Paint()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        this.init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.init(context, attrs)
    }

    /**
     * Shrinks the text size step by step until the text fits the available width.
     */
    private fun refitText(text: String?, textWidth: Int) {
        var s = text
        if (textWidth > 0 && s != null && s.isNotEmpty()) {
            val relativeDrawables = getCompoundDrawablesRelative()
            val compoundDrawables = getCompoundDrawables()
            // Only one side's drawable is counted: the start (index 0) drawable if present,
            // otherwise the end (index 2) one.
            val relativeDrawableWidth = relativeDrawables[0]?.intrinsicWidth ?: relativeDrawables[2]?.intrinsicWidth ?: 0
            val compoundDrawableWidth = compoundDrawables[0]?.intrinsicWidth ?: compoundDrawables[2]?.intrinsicWidth ?: 0
            // The larger of the relative and absolute drawable widths is subtracted from the
            // width, after left and right padding and the drawable padding.
            val availableTextWidth = (textWidth - this.paddingLeft) - this.paddingRight - this.compoundDrawablePadding - maxOf(relativeDrawableWidth, compoundDrawableWidth)
            textPaint.set(this.paint)
            var currentSize = this.defaultTextSize
            textPaint.textSize = currentSize
            // Measures the whole string as one line. The 0.2 floor ends the loop, so a string that
            // is too long even at that size stays at about 0.2 px.
            while (currentSize > 0.2f && textPaint.measureText(s) > availableTextWidth) {
                currentSize -= 0.2f
                textPaint.textSize = currentSize
            }
            // The pixel unit matches the value from getDimension.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize)
        }
    }

    internal fun init(context: Context, attrs: AttributeSet?) {
        // Called from both constructors. The styled attributes are read and recycled before the
        // typeface is applied.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextViewCompact)
        this.defaultTextSize = typedArray.getDimension(R.styleable.AutoScaleTextViewCompact_defaultSize, 0f)
        val isDigitalType = typedArray.getBoolean(R.styleable.AutoScaleTextViewCompact_isDigitalType, true)
        typedArray.recycle()
        // The typeface is on by default and is skipped only when isDigitalType is set to false.
        if (isDigitalType) {
            setTypeface(HQTypeFace.getTypeface())
        }
    }

    public override fun onSizeChanged(width: Int, height: Int, oldwidth: Int, oldheight: Int) {
        // Only width changes trigger a refit, so a change in height alone keeps the current size.
        if (width != oldwidth) {
            this.refitText(this.text.toString(), width)
        }
    }

    public override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        this.refitText(text.toString(), this.width)
    }
}
