/*
 * Shrinks the text size of a single-line TextView subclass at draw time until the measured text
 * fits the view width, less the padding and the left and right compound drawables. It grows the
 * size back to the remembered default once the text fits again. defaultTextSize is read from the
 * paint at construction and refreshed on every external setTextSize call. refitText applies its
 * result through super.setTextSize, so the default survives. Fitting needs a measured width, so it
 * runs from onDraw; setLayoutParams only logs when the width is not MATCH_PARENT.
 */
package com.evtanix.android.component.draggablelist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView
import com.evtanix.lib.log.Logger

/**
 * 随着内容自适应文字大小，不换行，如果没设置宽度，不会自适应
 *
 * 带compound drawables(左右)，padding是drawable 加padding 的总和
 *
 */
@SuppressLint("AppCompatCustomView")
class HXUIAutoAdaptContentTextViewWithDrawable : HXUIAutoAdaptContentTextView {
    private val TAG = "AdaptContentTextViewWithDrawable"

    /**
     * A fresh copy of the view paint is built on each refit, so trial sizes never touch the
     * drawing paint; it is assigned only inside refitText, so reading it before the first fitting
     * pass throws.
     */
    lateinit var textPaint: Paint
    /**
     * Pixel size found by the last fit; each pass starts it from the current textSize.
     */
    var currentTextSize2 = 0f
    private var defaultTextSize = 0f

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initData()
    }

    constructor(context: Context) : super(context) {
        initData()
    }

    /**
     * Called by every constructor; paint.textSize is in pixels, matching the COMPLEX_UNIT_PX used
     * when refitting.
     */
    private fun initData() {
        defaultTextSize = paint.textSize
    }

    /**
     * Re size the font so the specified text fits in the text box assuming the text box is the specified width.
     */
    private fun refitText(content: String?, textwidth: Int) {
        if (textwidth > 0 && content != null) {
            textPaint = Paint()
            textPaint.set(paint)
            // Example: width 300, padding 10 on each side, a 40-wide left drawable with
            // compoundDrawablePadding 5 costs 40+5+5, leaving 300-20-50 = 230.
            var availableWidth = textwidth - paddingLeft - paddingRight


            val compoundDrawablesPadding = compoundDrawablePadding
            var compoundDrawablePieces = 0
            val drawables = compoundDrawables
            // compoundDrawables is ordered left, top, right, bottom, so indices 0 and 2 are the
            // side drawables; each is charged the drawable padding twice.
            var i = 0
            for (drawlable in drawables) {
                if ((i == 0 || i == 2) && drawlable != null) {  //左右drawable
                    compoundDrawablePieces += drawlable.intrinsicWidth + compoundDrawablesPadding + compoundDrawablesPadding
                }
                i++
            }
            availableWidth -= compoundDrawablePieces
            // With no room left the text size is left unchanged.
            if (availableWidth <= 0) {
                return
            }


            var textWidths = textPaint.measureText(content).toInt()
            currentTextSize2 = textSize
            // Restores the default only if the text already fits at a shrunken size, then
            // re-measures so the loop below can shrink again when the default is too wide.
            if (textWidths < availableWidth && currentTextSize2 < defaultTextSize) {   //小于则恢复
                textPaint.setTextSize(defaultTextSize)
                textWidths = textPaint.measureText(content).toInt()
                currentTextSize2 = defaultTextSize
            }

            // Steps down one pixel per measurement, e.g. text measuring 250 at 30px against 230
            // tries 29, 28 and so on until the truncated width fits; empty text measures 0 and
            // skips the loop.
            while (textWidths > availableWidth) {
                currentTextSize2 -= 1f
                textPaint.setTextSize(currentTextSize2)
                textWidths = textPaint.measureText(content).toInt()
            }

            // Logs the text and sizes when the fitted size drops below 20 pixels.
            if (currentTextSize2 < 20) {
                var html = text.toString()
                Logger.e(TAG, "Text:" + html + " textlength:" + html.length + " textWidths:" + textWidths + " availableWidth:" + availableWidth + "textSize:" + currentTextSize2)
            }

            // 调用父类的setTextSize，避免本类的setTextSize覆盖defaultTextSize
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize2)
        }

    }

    // 在onDraw中refitText 而不是 onLayout(此时width 已经经过测量了)
    override fun onDraw(canvas: Canvas) {
        // Before layout the width is 0, so refitText does nothing and the text draws at its
        // current size.
        refitText(text.toString(), width)
        super.onDraw(canvas)
    }

    @SuppressLint("MissingSuperCall")
    override fun setCompoundDrawablePadding(pad: Int) {
        super.setCompoundDrawablePadding(pad)
    }

    @SuppressLint("MissingSuperCall")
    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawables(left, top, right, bottom)
    }

    /**
     * Only logs; the params are applied whatever their width.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        if (params != null && params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            Logger.e(TAG, "AutoAdaptContentTextView need set width is LayoutParams.MATCH_PARENT or set the exact Width")
        }

    }


    /**
     * External size changes become the new default that refitText restores to.
     */
    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        defaultTextSize = paint.textSize
    }

    /**
     * The pixel size refitText grows back to when the text fits.
     */
    override fun getDefaultTextSize() = defaultTextSize

}
