/*
 * Draws a horizontal position gauge: a rounded outline across the whole view, a rounded fill whose
 * width is the percentage held in radio, and centered text built from textPattern. The constructor
 * reads styled attributes into fields, sets up both paints, and then lets the skin helper replace
 * the colors through the public setters. onMeasure sizes the width from the formatted text.
 * Because the text width depends on radio and hideRadio, their setters request a new layout as
 * well as a redraw.
 */
package com.evtanix.component.wt.margintransaction.holding.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable
import com.evtanix.plat.android.R
import kotlin.math.ceil

class HXStockPositionView : View, HXUISkinSupportable {

    constructor(context: Context) : this(context, null)

    /**
     * Order matters here: attributes must be loaded before the paints read them, and the skin
     * helper comes last because its loadAttributes immediately calls back into the color setters.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(Color.TRANSPARENT)
        loadAttributes(context, attrs)
        shapePaint.color = color
        shapePaint.strokeWidth = strokeWidth.toFloat()
        textPaint.textSize = textSize.toFloat()
        textPaint.color = textColor
        textPaint.textAlign = Paint.Align.CENTER
        // Computed once from the text size; setTextColor does not change the size, so the offset
        // stays valid.
        textOffset = calculateTextOffset(textPaint)
        skinHelper = HXStockPositionViewSkinHelper(this)
        skinHelper.loadAttributes(attrs, 0)
    }

    private val skinHelper: HXStockPositionViewSkinHelper

    private var strokeWidth: Int = DEFAULT_STROKE_WIDTH
    private var radiusX: Int = DEFAULT_RADIUS
    private var radiusY: Int = DEFAULT_RADIUS

    private var strokeColor: Int = DEFAULT_COLOR
    private var color: Int = DEFAULT_COLOR
    private var textColor: Int = DEFAULT_TEXT_COLOR

    private var textSize: Int = DEFAULT_TEXT_SIZE

    private var textPattern: String = DEFAULT_TEXT_PATTERN

    private var radio: String = "0.00"

    // When set, the ratio is masked as "****" whatever radio holds
    private var hideRadio: Boolean = false

    /**
     * Shared by the outline and the fill; onDraw sets color and style before each use.
     */
    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Reused on every draw, so onDraw resets it to the full view size after narrowing it for the
     * fill.
     */
    private val bounds = RectF()

    /**
     * Added to the vertical center to get the text baseline.
     */
    private var textOffset: Float = 0f

    /**
     * A missing attribute falls back to its companion default; a null pattern string also falls
     * back to DEFAULT_TEXT_PATTERN.
     */
    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.HXStockPositionView)
        strokeWidth = a.getDimensionPixelSize(R.styleable.HXStockPositionView_hx_positionStrokeWidth, DEFAULT_STROKE_WIDTH)
        radiusX = a.getDimensionPixelSize(R.styleable.HXStockPositionView_hx_positionXRadius, DEFAULT_RADIUS)
        radiusY = a.getDimensionPixelSize(R.styleable.HXStockPositionView_hx_positionYRadius, DEFAULT_RADIUS)
        color = a.getColor(R.styleable.HXStockPositionView_hx_positionColor, DEFAULT_COLOR)
        strokeColor = a.getColor(R.styleable.HXStockPositionView_hx_positionStrokeColor, DEFAULT_COLOR)
        textColor = a.getColor(R.styleable.HXStockPositionView_hx_positionTextColor, DEFAULT_TEXT_COLOR)
        textSize = a.getDimensionPixelSize(R.styleable.HXStockPositionView_hx_positionTextSize, DEFAULT_TEXT_SIZE)
        textPattern = a.getString(R.styleable.HXStockPositionView_hx_positionTextPattern) ?: DEFAULT_TEXT_PATTERN
        a.recycle()

    }

    /**
     * For example, radio "35.20" with the default pattern gives "仓位：35.20 %"; when hidden it gives
     * "仓位：**** %".
     */
    private fun getRadioText(): String {
        return String.format(textPattern, if (hideRadio) "****" else radio)
    }

    override fun applySkin() {
        skinHelper.applySkin()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //  绘制边框
        shapePaint.color = strokeColor
        shapePaint.style = Paint.Style.STROKE
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(bounds, radiusX.toFloat(), radiusY.toFloat(), shapePaint)

        // 绘制填充
        shapePaint.color = color
        shapePaint.style = Paint.Style.FILL
        // A masked ratio collapses the fill to zero width and so draws no visible bar.
        if (hideRadio || TextUtils.equals(radio, "****")) {
            bounds.right = 0f
        } else {
            // Fill width is the percentage of view width: width 200 and radio "25" give right =
            // 50.
            bounds.right = (width * radio.toDouble() / 100).toFloat()
        }
        canvas.drawRoundRect(bounds, radiusX.toFloat(), radiusY.toFloat(), shapePaint)
        // Restored to the full view so the text centers on the whole gauge, not on the fill.
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        // 绘制文本
        canvas.drawText(getRadioText(), bounds.centerX(), bounds.centerY() + textOffset, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 测量文本总宽度
        val text = getRadioText()
        val results = ArrayList<Unit>(text.length)
        val widths = FloatArray(text.length)
        textPaint.getTextWidths(text, widths)
        var totalWidth = 0f
        for (i in text.indices) {
            // Each glyph width is rounded up before summing, so 6.2 and 6.7 add to 14 rather than
            // 12.9.
            totalWidth += ceil(widths[i].toDouble()).toFloat()
            results.add(Unit)
        }
        // Measured width is the text width plus horizontal padding.
        setMeasuredDimension(totalWidth.toInt() + paddingLeft + paddingRight, heightMeasureSpec)
    }

    fun setColor(color: Int) {
        this.color = color
        invalidate()
    }

    fun setRadio(radio: String) {
        this.radio = radio
        requestLayout()
        invalidate()
    }

    fun setHideRadio(hideRadio: Boolean) {
        this.hideRadio = hideRadio
        requestLayout()
        invalidate()
    }

    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        invalidate()
    }

    /**
     * Unlike the fill and stroke colors, which onDraw reads on every draw, the text color lives
     * only in textPaint, so it is pushed there directly.
     */
    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        textPaint.color = textColor
        invalidate()
    }

    /**
     * With top -10 and bottom 3: (3 - -10) / 2 = 6.5, and 6.5 - 3 = 3.5. A baseline at centerY +
     * 3.5 puts the glyph box from centerY - 6.5 to centerY + 6.5, centered.
     */
    fun calculateTextOffset(paint: Paint): Float {
        val fontMetrics = paint.fontMetrics
        val offset = (fontMetrics.bottom - fontMetrics.top) / 2
        return offset - fontMetrics.bottom
    }

    fun getRadio() = radio

    companion object {

        const val DEFAULT_COLOR = -1118482
        const val DEFAULT_STROKE_WIDTH = 1
        const val DEFAULT_RADIUS = 10
        const val DEFAULT_TEXT_COLOR = -6052957
        const val DEFAULT_TEXT_SIZE = 10
        /**
         * %s receives the ratio text and %% yields a literal percent sign.
         */
        const val DEFAULT_TEXT_PATTERN = "仓位：%s %%"
    }
}
