/*
 * Draws a two-column quote table in which each label in prse gets one row: the label on the left,
 * then a price and a volume, both right-aligned. The first (size + 1) / 2 labels go in the left
 * column and the rest go in the right. values and colors hold two cells per label, and every
 * assignment to prse resets them to "--" and COLOR_USE_DEFAULT. onDraw measures the widest texts,
 * shrinks the font through fitTextSize and hands each column to drawRows. A touch picks a row
 * using the rowHeight from the last draw, and lifting the finger reports that row's price to
 * listeners before the selection is cleared.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.evtanix.component.stockprice.Colors
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R

open class StockPriceViewElder(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs), HXUISkinSupportable {

    /**
     * Recomputed on every onDraw; onTouchEvent divides by it, so mapping a touch to a row depends
     * on a draw having happened first.
     */
    var rowHeight = 0f

    // Two cells per row: price at index * 2, volume at index * 2 + 1
    var values: Array<Array<String>>? = null
    /**
     * Parallel to values with one color per cell: COLOR_USE_DEFAULT means textColor, and any other
     * value goes through Colors.transformColor in resolveColor.
     */
    var colors: Array<IntArray>? = null
    val textPaint = Paint()
    var textColor: Int = HXUIResHelper.getAttrColor(context, R.attr.hxui_color_text2)
    var selectRectColor: Int = HXUIResHelper.getColor(context, R.color.hx_base_stock_price_select_rect_color)
    var dividerColor: Int = HXUIResHelper.getAttrColor(context, R.attr.hxui_color_divider)
    /**
     * Must stay declared after dividerColor, because property initializers run in declaration
     * order and createPaint reads that field; applySkin keeps its color in step.
     */
    private val titlePaint = createPaint()
    private val selectChangeListeners = ArrayList<OnStockPriceSelectChangeListener>()
    val dividerWidth: Int

    /**
     * The field initializer bypasses the setter, so only later assignments rebuild values and
     * colors through clearData.
     */
    var prse: Array<String> = emptyArray()
        set(value) {
            field = value
            clearData()
        }

    val defaultTextSize: Float
    /**
     * fitTextSize lowers this field in 2px steps, and it stays lowered across draws until
     * clearData puts it back to defaultTextSize.
     */
    var textSize = 0f
    /**
     * Label index of the touched row, or -1 for none; drawRows compares it with each label index
     * to place the highlight.
     */
    var selectedIndex = -1

    /**
     * Sends the selected row's price cell only when there are listeners, data, an in-range index
     * and a real price; for example, selectedIndex 3 reads values[6][0].
     */
    private fun notifySelectChanged() {
        if (selectChangeListeners.size == 0) return
        val data = values ?: return
        if (data.isEmpty() || selectedIndex < 0 || selectedIndex * 2 >= data.size) return
        val priceCell = data[selectedIndex * 2] ?: return
        if (priceCell.isEmpty() || isPlaceholder(priceCell[0])) return
        for (listener in selectChangeListeners) {
            listener.onPriceSelected(priceCell[0])
        }
    }

    private fun isPlaceholder(value: String): Boolean {
        return TextUtils.isEmpty(value) || "--" == value
    }

    init {
        dividerWidth = context.resources.getDimensionPixelOffset(R.dimen.hx_wt_margin_transaction_wd_horizontal_divider)
        defaultTextSize = resources.getDimension(R.dimen.hxui_dp_16)
        // The styled hxui_textSize replaces defaultTextSize here, but any later clearData sets
        // textSize back to defaultTextSize.
        val array = context.obtainStyledAttributes(attrs, R.styleable.StockPriceViewElder, 0, 0)
        textSize = array.getDimension(R.styleable.StockPriceViewElder_hxui_textSize, defaultTextSize)
        textPaint.isAntiAlias = true
        textPaint.typeface = Typeface.SANS_SERIF
        textPaint.textSize = textSize
        array.recycle()
    }

    fun createPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = resources.getDimension(R.dimen.hxui_dp_20)
        paint.color = this.dividerColor
        paint.isFakeBoldText = true
        return paint
    }

    /**
     * A listener that is already registered is ignored, so each listener is called once per
     * release.
     */
    fun addStockPriceSelectChangeListener(l: OnStockPriceSelectChangeListener) {
        if (selectChangeListeners.contains(l)) {
            return
        }
        selectChangeListeners.add(l)
    }

    override fun applySkin() {
        textColor = HXUIResHelper.getAttrColor(context, R.attr.hxui_color_text2)
        selectRectColor = HXUIResHelper.getColor(context, R.color.hx_base_stock_price_select_rect_color)
        dividerColor = HXUIResHelper.getAttrColor(context, R.attr.hxui_color_divider)
        titlePaint.color = dividerColor
        postInvalidate()
    }

    /**
     * Fills two cells per label with "--" and the default color, or drops both arrays when there
     * are no labels, which makes onDraw and onTouchEvent return early; postInvalidate lets this
     * run off the UI thread.
     */
    fun clearData() {
        val titles = prse
        if (titles.isEmpty()) {
            values = null
            colors = null
        } else {
            values = Array(2 * titles.size) { arrayOf("--") }
            colors = Array(2 * prse.size) { intArrayOf(COLOR_USE_DEFAULT) }
        }
        textSize = defaultTextSize
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val values = values ?: return
        val colors = colors ?: return
        // Any exception during the layout math or drawing is logged, and the frame stays partly
        // drawn.
        try {
            val paddingLeft = paddingLeft
            val paddingTop = paddingTop
            val contentRight = width - paddingRight
            // Each column gets half the content width; endXLeft below is that half minus 2 and
            // serves as the column width.
            val blockWidth = (width - paddingLeft - paddingRight) / 2
            val blockHeight = height - paddingTop - paddingBottom
            textPaint.style = Paint.Style.STROKE
            textPaint.color = dividerColor
            val beginXLeft = paddingLeft + 1
            val endXRight = contentRight - 1
            val endXLeft = blockWidth - 2
            // Integer division by the row count of the taller left column: 10 labels give 5 rows,
            // and a 503px content height gives 100px rows.
            rowHeight = (blockHeight / ((prse.size + 1) / 2)).toFloat()

            if (values.size < 2) return

            var maxPriceText = ""
            var maxPriceLength = 0f

            var maxVolumeText = ""
            var maxVolumeLength = 0f

            // Last index in the left column: 10 labels give 4, so the left shows labels 0 to 4 and
            // the right 5 to 9; 9 labels also give 4, leaving 5 to 8 on the right.
            val leftIndex = (prse.size - 1) / 2
            // Finds the widest price and the widest volume at the current font size, skipping null
            // or empty cells.
            for (index in prse.indices) {

                val priceIndex = index * 2
                var text = values[priceIndex]?.get(0)
                if (!text.isNullOrEmpty()) {
                    val length = textPaint.measureText(text)
                    if (length > maxPriceLength) {
                        maxPriceText = text
                        maxPriceLength = length
                    }
                }
                val volumeIndex = index * 2 + 1
                text = values[volumeIndex]?.get(0)
                if (!text.isNullOrEmpty()) {
                    val length = textPaint.measureText(text)
                    if (length > maxVolumeLength) {
                        maxVolumeText = text
                        maxVolumeLength = length
                    }
                }
            }

            // Nothing is drawn unless at least one price and one volume have text; the "--" filler
            // counts as text.
            if (maxPriceText.isEmpty() || maxVolumeText.isEmpty()) return

            // The result is a horizontal offset from a column's right edge at which prices end,
            // while the shrunk font stays in textPaint; only the first label is measured as the
            // title.
            val textSize = fitTextSize(endXLeft, prse[0], maxPriceText, maxVolumeText)
            // Centers text in the first row: half a row down, plus half the ascent-to-descent
            // height, minus the descent.
            val baseline = (paddingTop + rowHeight / 2) + getTextHeight(textPaint) / 2 - textPaint.fontMetrics.descent
            textPaint.style = Paint.Style.FILL
            // The left column ends dividerWidth before the middle, and the right column starts
            // dividerWidth after it.
            drawRows(canvas, baseline, values, colors, textSize, beginXLeft, beginXLeft + endXLeft - dividerWidth, 0, leftIndex)
            drawRows(canvas, baseline, values, colors, textSize, beginXLeft + endXLeft + dividerWidth, endXRight, leftIndex + 1, prse.size - 1)
        } catch (e: Exception) {
            Logger.error("onDraw():e=" + e.message)
        }
    }

    fun removeStockPriceSelectChangeListener(l: OnStockPriceSelectChangeListener) {
        selectChangeListeners.remove(l)
    }

    /**
     * Returns true for every event once data exists, so the view keeps receiving the rest of the
     * gesture; move events are ignored, so the row chosen on down stays selected until up or
     * cancel.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val data = values
        val colorsData = colors
        if (data == null || colorsData == null) {
            return super.onTouchEvent(event)
        }

        val action = event.action
        when (action) {
            MotionEvent.ACTION_UP -> {
                Logger.debug("onTouchEvent MotionEvent.ACTION_UP")
                // Listeners run before the selection is cleared, because notifySelectChanged reads
                // selectedIndex.
                notifySelectChanged()
                selectedIndex = -1
                postInvalidate()
            }
            MotionEvent.ACTION_DOWN -> {
                val y = event.y
                // Touches right of the middle plus dividerWidth go to the right column.
                val midX = width / 2 + dividerWidth
                var cellIndex: Int
                val rightIndex: Int
                if (event.x > midX) {
                    rightIndex = prse.size - 1
                    // Right-column rows are offset by (size + 1) / 2. With 10 labels, a touch on
                    // the second row gives 5 + 1 = 6.
                    cellIndex = (prse.size + 1) / 2 + ((y - paddingTop) / rowHeight).toInt()
                } else {
                    rightIndex = (prse.size - 1) / 2
                    cellIndex = ((y - paddingTop) / rowHeight).toInt()
                }
                // Clamping keeps a touch below the last row on that row; for example, a touch
                // under the left column maps to leftIndex and not into the right column.
                if (cellIndex < 0) {
                    cellIndex = 0
                } else if (cellIndex > rightIndex) {
                    cellIndex = rightIndex
                }
                Logger.debug("onTouchEvent MotionEvent.ACTION_DOWN currentIndex:$cellIndex")
                // Redraws only when the chosen row actually changes.
                if (cellIndex != selectedIndex) {
                    selectedIndex = cellIndex
                    postInvalidate()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                Logger.debug("onTouchEvent MotionEvent.ACTION_CANCEL")
                selectedIndex = -1
                postInvalidate()
            }
        }
        return true
    }

    /**
     * Draws labels startIndex to endIndex, one rowHeight apart starting at baseline: the label is
     * left-aligned just after left, the price ends volumeWidthReal before right, and the volume
     * ends at right - 1. A cell whose text or color array is empty is skipped.
     */
    fun drawRows(
        canvas: Canvas,
        baseline: Float,
        values: Array<Array<String>>,
        colors: Array<IntArray>,
        volumeWidthReal: Float,
        left: Int,
        right: Int,
        startIndex: Int,
        endIndex: Int,
    ) {
        if (startIndex > endIndex) return
        var rowBaseline = baseline
        for (index in startIndex..endIndex) {
            textPaint.color = textColor
            textPaint.textAlign = Paint.Align.LEFT
            canvas.drawText(prse[index], left + 1f, rowBaseline, textPaint)

            textPaint.textAlign = Paint.Align.RIGHT

            val priceText = values[index * 2]?.getOrNull(0)
            val priceColor = colors[index * 2]?.getOrNull(0)
            priceText?.let {
                priceColor?.let {
                    textPaint.color = resolveColor(priceColor)
                    canvas.drawText(priceText, right - volumeWidthReal, rowBaseline, textPaint)
                }
            }

            val volumeText = values[index * 2 + 1]?.getOrNull(0)
            val volumeColor = colors[index * 2 + 1]?.getOrNull(0)
            volumeText?.let {
                volumeColor?.let {
                    textPaint.color = resolveColor(volumeColor)
                    canvas.drawText(volumeText, right - 1f, rowBaseline, textPaint)
                }
            }

            // The highlight is painted after the row's text, on top of it, and its top uses the
            // row's position within this column; for example, label 6 in a right column starting
            // at 5 fills the second row.
            if (index != -1 && index == selectedIndex) {
                textPaint.color = selectRectColor
                textPaint.style = Paint.Style.FILL
                val indexInBlock = index - startIndex
                val rectTop = indexInBlock * rowHeight
                canvas.drawRect(
                    left.toFloat(),
                    paddingTop + rectTop,
                    right.toFloat(),
                    paddingTop + (indexInBlock + 1) * rowHeight,
                    textPaint,
                )
            }

            rowBaseline += rowHeight

            if (index == endIndex) return
        }
    }

    /**
     * COLOR_USE_DEFAULT maps to the theme text color; every other value is passed to
     * Colors.transformColor with this view's context.
     */
    private fun resolveColor(color: Int): Int {
        return if (color == COLOR_USE_DEFAULT) {
            textColor
        } else {
            Colors.transformColor(color, context)
        }
    }

    // Shrinks the text size by 2px steps until title, price and volume fit into half of the width,
    // or until the size is down to 2px
    fun fitTextSize(
        width: Int,
        maxTitleText: String,
        maxPriceText: String,
        maxVolumeText: String,
    ): Float {
        // Half the price width counts toward each side: title plus half the price, and volume plus
        // half the price, must each fit in half the column. Example: a 402px column gives 201, and
        // title 60, price 80 and volume 150 give 100 and 190, which both fit, so 201 - 40 = 161 is
        // returned.
        val halfContentWidth = (width / 2).toFloat()
        var needLoop = 0
        while (true) {
            // The first pass tests the current size unchanged; later passes lower the textSize
            // field itself, so the shrink persists.
            if (needLoop++ > 0) {
                textSize -= 2.0f
            }
            textPaint.textSize = textSize
            val titleWidth = textPaint.measureText(maxTitleText)
            val priceWidth = textPaint.measureText(maxPriceText) / 2
            val volumeWidth = textPaint.measureText(maxVolumeText) + priceWidth
            // The 2px floor ends the loop even when the texts never fit.
            if (titleWidth + priceWidth <= halfContentWidth && volumeWidth <= halfContentWidth || textSize <= 2.0f) {
                return halfContentWidth - priceWidth
            }
        }
    }

    private fun getTextHeight(paint: Paint): Float {
        val fm = paint.fontMetrics
        return fm.descent - fm.ascent
    }

    interface OnStockPriceSelectChangeListener {
        fun onPriceSelected(price: String)
    }

    companion object {
        /**
         * Opaque white also has the int value -1, so a white cell color is drawn in textColor
         * instead.
         */
        const val COLOR_USE_DEFAULT = -1
    }
}
