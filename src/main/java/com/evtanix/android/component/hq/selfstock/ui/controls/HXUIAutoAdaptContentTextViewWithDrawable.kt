/*
 * Shrinks the font one pixel at a time on each draw until the text fits the view width minus
 * horizontal padding and the left and right compound drawables. originalTextSize is the baseline:
 * it is captured at construction and on every external setTextSize call. When shorter text fits
 * again, the size jumps back to that baseline. Fitting calls the superclass setter, so it never
 * moves the baseline, and getDefaultTextSize reports the baseline rather than the shrunk size.
 */
package com.evtanix.android.component.hq.selfstock.ui.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView
import com.evtanix.lib.log.Logger

/**
 *@desp: 文本长度过长 自适应缩小字号
 */
class HXUIAutoAdaptContentTextViewWithDrawable : HXUIDigitalTextView {

    /**
     * 最开始设置Text文本的大小，用于重置
     */
    private var originalTextSize = 0f

    /**
     * 当前显示Text文本的大小
     */
    private var currentTextSize = 0f

    private val TAG = "AdaptContentTextViewWithDrawable"


    /**
     * Rebuilt as a copy of the view's paint on each refit, so trying out sizes never changes the
     * paint used for drawing.
     */
    private lateinit var mTextPaint: Paint

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.initData()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.initData()
    }

    constructor(context: Context) : super(context) {
        this.initData()
    }

    private fun initData() {
        // Runs after the super constructor has applied attributes, so this is the starting size in
        // pixels.
        this.originalTextSize = this.paint.textSize
    }

    /**
     * 根据可用宽度调整字体大小
     *
     * @param content   显示的文本
     * @param textwidth 控件宽度
     */
    private fun refitText(content: String?, textwidth: Int) {
        // A width of zero, as before layout, skips fitting entirely.
        if (textwidth > 0) {
            if (content == null) {
                return
            }
            val targetWidth = textwidth

            this.mTextPaint = Paint().apply { set(paint) }
            val compoundDrawablePadding = compoundDrawablePadding
            var drawableSizes = 0
            var drawableEdgeSizes = 0
            // 只计算左侧(0)和右侧(2)的图标，每个图标两侧各占一个间距
            for ((i, drawable) in compoundDrawables.withIndex()) {
                // compoundDrawables is ordered left, top, right, bottom. For example, one 24 px
                // left icon with padding 8 deducts 24 + 8 + 8 = 40 px.
                if ((i == 0 || i == 2) && drawable != null) {
                    drawableSizes += drawable.intrinsicWidth
                    drawableEdgeSizes += compoundDrawablePadding + compoundDrawablePadding
                }
            }
            // For example, width 300, padding 10 on each side and that icon: 300 - 10 - 10 - 40 =
            // 240 px available.
            val availableWidth = (targetWidth - paddingLeft - paddingRight
                    - drawableSizes - drawableEdgeSizes)
            if (availableWidth <= 0) {
                return
            }
            // Measured at the current size and truncated to whole pixels.
            var textWidths = this.mTextPaint.measureText(content).toInt()
            this.currentTextSize = this.textSize
            // 如果字体宽度没超过 控件宽度,且当前显示字号小于预置字号，则直接赋值
            if (textWidths < availableWidth && this.currentTextSize < this.originalTextSize) {
                this.mTextPaint.textSize = this.originalTextSize
                textWidths = this.mTextPaint.measureText(content).toInt()
                this.currentTextSize = this.originalTextSize
            }
            // 字体宽度超过 控件宽度 持续减小字号
            while (textWidths > availableWidth) {
                --this.currentTextSize
                this.mTextPaint.textSize = this.currentTextSize
                textWidths = (this.mTextPaint.measureText(content).toInt())
            }
            // Only logs the details below 20 px; the size is still applied.
            if (this.currentTextSize < 20f) {
                Logger.e(
                    TAG,
                    "Text:" + this.text.toString() + " textlength:" + this.text.toString().length +
                            " textWidths:" + textWidths + " availableWidth:" + availableWidth +
                            "textSize:" + this.currentTextSize
                )
            }

            // Calls the superclass setter, so this class's override does not replace
            // originalTextSize with the shrunk size. Units are pixels because the sizes came from
            // the paint.
            super.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, this.currentTextSize
            )
        }
    }

    public override fun onDraw(canvas: Canvas) {
        // Fitting on every draw picks up changes to text, width or drawables without any other
        // hook.
        this.refitText(this.text.toString(), this.width)
        super.onDraw(canvas)
    }

    override fun setCompoundDrawablePadding(pad: Int) {
        super.setCompoundDrawablePadding(pad)
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawables(left, top, right, bottom)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        if (params != null) {
            if (params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                Logger.e(
                    TAG,
                    "AutoAdaptContentTextView need set width is LayoutParams.MATCH_PARENT or set the exact Width"
                )
            }
        }
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        // Any external size change becomes the new baseline, read back in pixels from the paint
        // whatever unit was passed.
        originalTextSize = this.paint.textSize
    }

    override fun getDefaultTextSize(): Float {
        // Reports the baseline, not the currently shrunk size.
        return originalTextSize
    }

}
