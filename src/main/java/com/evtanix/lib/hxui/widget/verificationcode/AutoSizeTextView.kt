/*
 * Fits the text to the view's inner box at draw time by shrinking the text size in 1px steps until
 * its measured width and line height fit. The first draw records the starting size as a cap. On
 * later draws, a smaller size is reset to that cap when the text fits, so it can grow back. The
 * sizing works on a copied Paint and applies the result through setTextSize before the normal
 * draw. setAutoTextSize(false) turns this off.
 */
package com.evtanix.lib.hxui.widget.verificationcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import com.evtanix.lib.hxui.widget.basic.HXUITextView

class AutoSizeTextView : HXUITextView {
    private var autoTextSize = true
    private var originalTextSize = 0f
    private var needCaptureSize = true

    constructor(context: Context) : super(context)

    override fun onDraw(canvas: Canvas?) {
        if (autoTextSize) {
            captureOriginalTextSize()
            fitTextToBounds(this.text.toString(), this.width, this.height)
        }
        super.onDraw(canvas)
    }

    private fun captureOriginalTextSize() {
        if (needCaptureSize) {
            needCaptureSize = false
            originalTextSize = this.paint.textSize
        }
    }

    private fun fitTextToBounds(content: String?, textWidth: Int, textHeight: Int) {
        val widthLimit = textWidth - this.paddingLeft - this.paddingRight
        val heightLimit = textHeight - this.paddingBottom - this.paddingTop
        // Empty text, or a box with no room left after padding, keeps the current size.
        if (widthLimit <= 0 || heightLimit <= 0 || null == content || "" == content) {
            return
        }
        val mTextPaint = Paint()
        mTextPaint.set(this.paint)
        var oldSize = this.textSize
        var sizes = measureTextBounds(content, mTextPaint)
        //首先要扩大
        if (sizes[0] < widthLimit && sizes[1] < heightLimit) {
            if (oldSize < originalTextSize) {
                oldSize = originalTextSize
                mTextPaint.textSize = oldSize
                sizes = measureTextBounds(content, mTextPaint)
            }
        }
        //从原始快计算，缩小到合适为止
        while (sizes[0] > widthLimit
            || sizes[1] > heightLimit
        ) {
            oldSize -= 1f
            mTextPaint.textSize = oldSize
            //重新计算大小
            sizes = measureTextBounds(content, mTextPaint)
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldSize)
        return
    }

    private fun measureTextBounds(content: String, mTextPaint: Paint): IntArray {
        // The height is fontMetrics bottom minus top, which is the full line height rather than
        // the glyph bounds of this text.
        return intArrayOf(
            mTextPaint.measureText(content).toInt(),
            (mTextPaint.fontMetrics.bottom - mTextPaint.fontMetrics.top).toInt()
        )
    }

    fun setAutoTextSize(autoTextSize: Boolean) {
        this.autoTextSize = autoTextSize
    }
}
