/*
 * Draws a bordered grid of rows, each holding a label from prse plus two right-aligned values
 * taken from the paired entries values[i*2] and values[i*2+1], laid out in one column or in two
 * columns filled top to bottom. Setting prse resets values and colors to "--" placeholders; each
 * onDraw then shrinks the shared text size until the widest texts fit and stores rowHeight and
 * columnWidth. onTouchEvent reuses those stored sizes to map a press to a row, highlights it, and
 * on release passes that row's first value to the registered listeners. Theme colors are reloaded
 * through refreshColors whenever applySkin is called.
 */
package com.evtanix.component.stockprice

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.evtanix.component.stockprice.util.IgnoreFontSettingHelper
import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.SizeUtils
import com.evtanix.plat.android.R

// 适栏目多列显示的View
open class StockPriceView : View, HXUISkinSupportable {
    /**
     * Reads the font-setting attributes and later adjusts the measure specs in onMeasure.
     */
    private lateinit var ignoreFontSettingHelper: HXUIIgnoreFontSettingHelper
    /**
     * Fixed at construction; it picks the text size, corner radius, offsets, row count formula and
     * divider direction.
     */
    private lateinit var columnMode: ColumnMode

    private lateinit var paint: Paint //文字画笔
    private var defaultTextSize = 0f //文字大小
    private var textColor = 0 //文字颜色
    private var selectRectColor = 0 //选中框颜色
    private lateinit var paintRect: Paint //矩形画笔
    private var rectColorResId: Int = INVALID_ID//矩形颜色
    private lateinit var paintDivider: Paint //分割线画笔
    private var dividerColorResId: Int = INVALID_ID//分割线颜色
    private var cornerRadius = 0f //圆角
    private var defaultOffset: Int = 0//缩进
    private var columnPadding = 0 //列距
    private var rowHeight = 0f//行高度
    private var columnWidth = 0f//列宽度

    /**
     * Holds two entries per label: index i*2 is the value drawn next to the label and i*2+1 the
     * rightmost value; only element [0] of each inner array is read.
     */
    var values: Array<Array<String>?>? = null //值focus数据
    /**
     * Parallel to values; an entry of COLOR_USE_DEFAULT draws that value in textColor.
     */
    var colors: Array<IntArray?>? = null //颜色数据，可为空，均取默认颜色
    /**
     * Shrinks across draws in fitTextSize and only returns to defaultTextSize in clearData; it is
     * reassigned in initAttributes because defaultTextSize is still 0 when this field is
     * initialised.
     */
    private var currentTextSize = defaultTextSize
    private val cellRect = RectF()

    /**
     * Setting labels replaces values and colors through clearData, so values must be assigned
     * after prse.
     */
    var prse: Array<String> = arrayOf() //标签数据
        set(value) {
            field = value
            clearData()
        }
    /**
     * -1 means no row is pressed.
     */
    private var selectedIndex = -1

    private val listeners: MutableList<OnStockPriceSelectChangeListener> = mutableListOf()

    /**
     * Uses paddingLeft only when the left and right paddings are equal, otherwise defaultOffset;
     * e.g. paddings 8/8 give 8, 8/4 give defaultOffset, and all-zero padding also gives
     * defaultOffset.
     */
    private val offsetHorizontal: Int
        get() = if (paddingLeft != 0 || paddingTop != 0 || paddingRight != 0 || paddingBottom != 0) {
            if (paddingLeft == paddingRight) paddingLeft else defaultOffset
        } else {
            defaultOffset
        }

    private val offsetVertical: Int
        get() = if (paddingLeft != 0 || paddingTop != 0 || paddingRight != 0 || paddingBottom != 0) {
            if (paddingTop == paddingBottom) paddingTop else defaultOffset
        } else {
            defaultOffset
        }

    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs, defStyleAttr)
    }

    /**
     * The paints must exist before refreshColors runs at the end, because it writes their colors.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        ignoreFontSettingHelper = HXUIIgnoreFontSettingHelper(this)
        ignoreFontSettingHelper.readAttributes(context, attrs, defStyleAttr)
        val ignoreFontSettingTypedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.HXUIIgnoreFontSettingHelper,
            defStyleAttr,
            -1
        )
        // The flag is true only when the attribute holds exactly -1.
        val ignoreFontSetting =
            ignoreFontSettingTypedArray.getInt(
                R.styleable.HXUIIgnoreFontSettingHelper_ignoreFontSetting,
                0
            ) == -1
        ignoreFontSettingTypedArray.recycle()

        //区域属性设置
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.StockPriceView, defStyleAttr, -1)

        val colum = array.getInt(R.styleable.StockPriceView_stock_price_colum_num, FLAG_COLUMN_ONE)
        // A column attribute of 2 selects two columns; any other value, including a missing one,
        // selects one.
        columnMode = when (colum) {
            FLAG_COLUMN_TWO -> ColumnMode.TWO
            else -> ColumnMode.ONE
        }

        // A resource id stays INVALID_ID unless the attribute is present, and refreshColors then
        // falls back to theme colors.
        if (array.hasValue(R.styleable.StockPriceView_stock_price_rect_color)) {
            rectColorResId =
                array.getResourceId(R.styleable.StockPriceView_stock_price_rect_color, INVALID_ID)
        }
        if (array.hasValue(R.styleable.StockPriceView_stock_price_divider_color)) {
            dividerColorResId =
                array.getResourceId(R.styleable.StockPriceView_stock_price_divider_color, INVALID_ID)
        }

        array.recycle()


        // Two-column mode uses the larger size, radius, offset and column padding in each of these
        // four choices.
        defaultTextSize = when (columnMode) {
            ColumnMode.ONE -> {
                IgnoreFontSettingHelper.getDimensionIgnoringFont(
                    context,
                    R.dimen.hxui_dp_12,
                    ignoreFontSetting
                )
            }
            ColumnMode.TWO -> {
                IgnoreFontSettingHelper.getDimensionIgnoringFont(
                    context,
                    R.dimen.hxui_dp_16,
                    ignoreFontSetting
                )
            }
        }
        currentTextSize = defaultTextSize
        cornerRadius = when (columnMode) {
            ColumnMode.ONE -> {
                IgnoreFontSettingHelper.getDimensionIgnoringFont(
                    context,
                    R.dimen.hxui_dp_2,
                    ignoreFontSetting
                )
            }
            ColumnMode.TWO -> {
                IgnoreFontSettingHelper.getDimensionIgnoringFont(
                    context,
                    R.dimen.hxui_dp_5,
                    ignoreFontSetting
                )
            }
        }
        defaultOffset = when (columnMode) {
            ColumnMode.ONE -> {
                IgnoreFontSettingHelper.getPixelOffsetIgnoringFont(
                    context,
                    R.dimen.hxui_dp_5,
                    ignoreFontSetting
                )
            }
            ColumnMode.TWO -> {
                IgnoreFontSettingHelper.getPixelOffsetIgnoringFont(
                    context,
                    R.dimen.hxui_dp_10,
                    ignoreFontSetting
                )
            }
        }
        columnPadding = when (columnMode) {
            ColumnMode.ONE -> {
                IgnoreFontSettingHelper.getPixelOffsetIgnoringFont(
                    context,
                    R.dimen.hxui_dp_2,
                    ignoreFontSetting
                )
            }
            ColumnMode.TWO -> {
                IgnoreFontSettingHelper.getPixelOffsetIgnoringFont(
                    context,
                    R.dimen.hxui_dp_5,
                    ignoreFontSetting
                )
            }
        }
        paint = createTextPaint()
        paintRect = createStrokePaint()

        paintDivider = createBoldPaint(
            IgnoreFontSettingHelper.getDimensionIgnoringFont(
                context,
                R.dimen.hxui_dp_20,
                ignoreFontSetting
            )
        )

        refreshColors()
    }

    /**
     * Adding a listener that is already registered does nothing, so it is never notified twice.
     */
    fun addStockPriceSelectChangeListener(l: OnStockPriceSelectChangeListener) {
        if (listeners.contains(l)) return
        listeners.add(l)
    }

    /**
     * Colors are reloaded first so the redraw uses the new skin.
     */
    override fun applySkin() {
        refreshColors()
        postInvalidate()
    }

    /**
     * Border paint for the rounded rectangle drawn when the view has no background.
     */
    fun createStrokePaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = SizeUtils.dp2px(0.5f).toFloat()
        return paint
    }


    /**
     * Reports the value shown next to the pressed label (values[index*2][0]) and skips when there
     * are no listeners, no data, an index outside the pairs, or an empty or "--" value.
     */
    fun notifySelected() {
        if (listeners.isEmpty()) return
        val values = this.values ?: return
        if (values.isEmpty()) return
        val index = selectedIndex
        if (index < 0 || index * 2 >= values.size || values[index * 2].isNullOrEmpty()) return
        //无脑取value，考虑究竟是取color
        values[index * 2]!![0].apply {
            if (!isEmptyValue(this)) {
                listeners.forEach {
                    it.onPriceSelected(this)
                }
            }
        }
    }

    /**
     * For three labels this builds six "--" entries and six default colors; an empty prse clears
     * both arrays, which makes onDraw and onTouchEvent skip their work.
     */
    fun clearData() {
        if (prse.isEmpty()) {
            values = null
            colors = null
        } else {
            val s = prse.size * 2
            values = Array<Array<String>?>(s) { arrayOf("--") }
            colors = Array<IntArray?>(s) { intArrayOf(COLOR_USE_DEFAULT) }
        }
        currentTextSize = defaultTextSize
        postInvalidate()
    }

    /**
     * The row selection color has no override; the border and divider colors use the custom
     * resource when one was given.
     */
    fun refreshColors() {
        textColor = HXUIResHelper.getAttrColor(context, R.attr.hxui_color_text2)
        selectRectColor = HXUIResHelper.getColor(context, R.color.hx_base_stock_price_select_rect_color)
        paintRect.color =
            if (rectColorResId != INVALID_ID) HXUIResHelper.getColor(context, rectColorResId) else HXUIResHelper.getColor(
                context,
                R.color.hxui_color_28
            )
        paintDivider.color =
            if (dividerColorResId != INVALID_ID) HXUIResHelper.getColor(context, dividerColorResId) else HXUIResHelper.getAttrColor(
                context,
                R.attr.hxui_color_divider
            )
    }

    /**
     * Nothing is drawn until both values and colors are set.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val values = values ?: return
        val colors = colors ?: return
        // Any exception while drawing is logged and the rest of the frame is skipped.
        try {
            if (background == null) {
                cellRect.left = 0f
                cellRect.top = 0f
                cellRect.right = width.toFloat()
                cellRect.bottom = height.toFloat()
                canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius, paintRect)
            }

            val offsetHorizontal = offsetHorizontal
            val offsetVertical = offsetVertical
            val left = left
            val right = right
            // Here top is the lower bound of the content area, so height ends up as the view
            // height minus twice offsetVertical.
            val top = height - offsetVertical
            val width = right - left
            val height = top - offsetVertical

            // Two-column mode rounds up, so five labels give three rows with the last row of the
            // right column empty.
            val rows = when (columnMode) {
                ColumnMode.ONE -> {
                    prse.size
                }
                ColumnMode.TWO -> {
                    (prse.size + 1) / 2
                }
            }
            // Integer division, so leftover pixels stay below the last row.
            rowHeight = (height / rows).toFloat()

            if (values.size < 2) {
                return
            }
            val lastIndex = prse.size - 1
            var maxTradNameWidth = 0f
            var maxTradWarpText = ""
            var maxPriceWidth = 0f
            var maxPriceWarpText = ""

            // Finds the widest value in each of the two value slots at the current paint size.
            for (i in 0..lastIndex) {
                values[i * 2]?.get(0)?.apply {
                    if (!this.isNullOrEmpty()) {
                        val tw = paint.measureText(this)
                        if (tw > maxTradNameWidth) {
                            maxTradNameWidth = tw
                            maxTradWarpText = this
                        }
                    }
                }
                values[i * 2 + 1]?.get(0)?.apply {
                    if (!this.isNullOrEmpty()) {
                        val tw = paint.measureText(this)
                        if (tw > maxPriceWidth) {
                            maxPriceWidth = tw
                            maxPriceWarpText = this
                        }
                    }
                }
            }

            // Rows are drawn only when both value slots have a non-empty text.
            if (maxTradWarpText.isNotEmpty() && maxPriceWarpText.isNotEmpty()) {
                columnWidth = when (columnMode) {
                    ColumnMode.ONE -> width.toFloat()
                    ColumnMode.TWO -> (width.toFloat() / 2f)
                } - offsetHorizontal * 2
                // Only the first label is measured as the label width.
                val realTextScale = fitTextSize(
                    columnWidth,
                    prse[0],
                    maxTradWarpText,
                    maxPriceWarpText
                )
                //region 绘制实现
                paint.style = Paint.Style.FILL
                for (i in 0..lastIndex) {
                    //优化提前获取value
                    val title = prse[i]
                    val price = values[i * 2]?.firstOrNull()
                    val priceColor = colors[i * 2]?.firstOrNull()
                    val volume = values[i * 2 + 1]?.firstOrNull()
                    val volumeColor = colors[i * 2 + 1]?.firstOrNull()
                    // Labels fill a column top to bottom, then move right; with rows 3, offset 10
                    // and width 400, columnWidth is 180 and i=3 lands at left 10+200=210, top
                    // offsetVertical.
                    val left = offsetHorizontal + i / rows * (columnWidth + offsetHorizontal * 2)
                    val top = offsetVertical + (i % rows) * rowHeight

                    val rectF =
                        RectF(left, top, left + columnWidth, top + rowHeight)
                    drawRow(
                        canvas,
                        title,
                        price,
                        priceColor,
                        volume,
                        volumeColor,
                        rectF,
                        realTextScale
                    )

                    // Drawn after the row with the fill paint, so it covers the row's text.
                    if (i == selectedIndex) {
                        drawSelectRect(canvas, rectF)
                    }
                }
                // endregion

                when (columnMode) {
                    // One-column mode gets a line across the middle height, two-column mode a line
                    // between the columns.
                    ColumnMode.ONE -> {
                        drawHorizontalDivider(canvas)
                    }
                    ColumnMode.TWO -> {
                        drawVerticalDivider(canvas)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("onDraw():e=${e.message}")
        }
    }

    /**
     * Margins are applied and the specs adjusted by the helper before default measuring.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        ignoreFontSettingHelper.applyMargins()
        super.onMeasure(
            ignoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec),
            ignoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec)
        )
    }

    fun removeStockPriceSelectChangeListener(l: OnStockPriceSelectChangeListener) {
        listeners.remove(l)
    }

    interface OnStockPriceSelectChangeListener {
        fun onPriceSelected(price: String)
    }

    /**
     * Splits the two columns at half the view width.
     */
    fun drawVerticalDivider(canvas: Canvas) {
        val width = (right - left) / 2
        val height = height
        canvas.drawLine(width.toFloat(), 0f, width.toFloat(), height.toFloat(), paintDivider)
    }

    /**
     * Hit testing relies on columnWidth and rowHeight saved by the last onDraw; when values or
     * colors are null the default handling applies.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val values = values ?: return super.onTouchEvent(event)
        val colors = colors ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
//                去掉超出行数的随意偏移 auto fill
                val offsetHorizontal = offsetHorizontal
                val offsetVertical = offsetVertical
                val x = event.x
                val y = event.y

                // Each column spans columnWidth plus both offsets, matching the left positions
                // used in onDraw.
                val column = x / (columnWidth + offsetHorizontal * 2)
                val row = (y - offsetVertical) / rowHeight
                val rows = when (columnMode) {
                    ColumnMode.ONE -> {
                        prse.size
                    }
                    ColumnMode.TWO -> {
                        (prse.size + 1) / 2
                    }
                }
                // A press below the last row is held to the last row; e.g. with rows 3, column 1
                // and row 2 the index is 5.
                var currentIndex = column.toInt() * rows
                currentIndex += if (row.toInt() >= rows) {
                    rows - 1
                } else {
                    row.toInt()
                }
                Logger.debug("onTouchEvent MotionEvent.ACTION_DOWN currentIndex:$currentIndex")
                // The index is clamped to a valid label, so index 5 with five labels becomes 4.
                val nIndex = if (currentIndex <= 0) {
                    0
                } else if (currentIndex >= prse.size) {
                    prse.size - 1
                } else {
                    currentIndex
                }
                // Redraw happens only when the pressed row changes; moves are not handled, so the
                // row chosen on press stays selected.
                if (nIndex != selectedIndex) {
                    selectedIndex = nIndex
                    postInvalidate()
                }
            }
            // The listeners are notified before the selection is cleared, since notifySelected
            // reads selectedIndex.
            MotionEvent.ACTION_UP -> {
                Logger.debug("onTouchEvent MotionEvent.ACTION_UP")
                notifySelected()
                selectedIndex = -1
                postInvalidate()
            }
            // A cancelled gesture clears the highlight without notifying.
            MotionEvent.ACTION_CANCEL -> {
                Logger.debug("onTouchEvent MotionEvent.ACTION_CANCEL")
                selectedIndex = -1
                postInvalidate()
            }
        }
        // Consuming every event keeps the later UP and CANCEL events coming to this view.
        return true
    }

    /**
     * Its size is set by fitTextSize on every draw.
     */
    fun createTextPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.typeface = Typeface.SANS_SERIF
        paint.textSize = paint.textSize
        return paint
    }

    /**
     * Used for the divider line.
     */
    fun createBoldPaint(textSize: Float): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = textSize
        paint.isFakeBoldText = true
        return paint
    }

    /**
     * volumeWidthReal is the distance from the cell's right edge at which the middle value ends,
     * as returned by fitTextSize.
     */
    fun drawRow(
        canvas: Canvas,
        title : String,
        price: String?,
        priceColor: Int?,
        volume: String?,
        volumeColor: Int?,
        rectF: RectF,
        volumeWidthReal: Float
    ) {
        val textHeight = storckPriceTextHeight(paint)
        val descent = paint.fontMetrics.descent
        // Centers the text vertically: for a cell from 0 to 40 with ascent -14 and descent 4, the
        // text height is 18 and the baseline is 20+9-4=25.
        val y = rectF.top + (rectF.bottom - rectF.top) / 2.0f + textHeight / 2.0f - descent
        paint.color = textColor
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(title, rectF.left + 1, y, paint)
        paint.textAlign = Paint.Align.RIGHT
        // A value is drawn only when both its text and its color are present; both values are
        // right-aligned.
        price?.run {
            priceColor?.run {
                paint.color = resolveColor(this)
                canvas.drawText(price, rectF.right - volumeWidthReal, y, paint)
            }
        }

        volume?.run {
            volumeColor?.run {
                paint.color = resolveColor(this)
                canvas.drawText(volume, rectF.right - 1, y, paint)
            }
        }
    }

    /**
     * Inset by one pixel so the highlight stays inside the row.
     */
    fun drawSelectRect(canvas: Canvas, rectF: RectF) {
        paint.color = selectRectColor
        canvas.drawRect(
            rectF.left + 1,
            rectF.top + 1,
            rectF.right - 1,
            rectF.bottom - 1,
            paint
        )
    }

    /**
     * Splits the single column at half the view height.
     */
    fun drawHorizontalDivider(canvas: Canvas) {
        val height = (bottom - top) / 2
        val width = width
        canvas.drawLine(0f, height.toFloat(), width.toFloat(), height.toFloat(), paintDivider)
    }

    /**
     * COLOR_USE_DEFAULT means theme text color; any other value goes through
     * Colors.transformColor.
     */
    fun resolveColor(color: Int): Int {
        return if (color == COLOR_USE_DEFAULT) textColor else Colors.transformColor(color, context)
    }

    // 逐步缩小字号直到三段文字都能放下，返回右侧价格文字相对右边界的偏移
    fun fitTextSize(
        width: Float,
        maxTitleText: String,
        maxPriceText: String,
        maxVolumeText: String
    ): Float {
        // Step by which the size shrinks on each pass.
        val warp = 2f

        val offset = columnPadding * 2
        var i = 0
        while (true) {
            // The first pass measures at the current size without shrinking it.
            if (i > 0) {
                currentTextSize -= warp
            }
            paint.textSize = currentTextSize
            val text1Width = paint.measureText(maxTitleText)
            val text2Width = paint.measureText(maxPriceText)
            val text3Width = paint.measureText(maxVolumeText)
            // Stops once the three widths plus twice columnPadding fit, or when the size reaches 2
            // even if they still do not fit.
            if (!(text1Width + text2Width + text3Width + offset > width) || currentTextSize <= warp) {
                // Splits the leftover space evenly between the two gaps: with width 200 and widths
                // 40, 50, 60 this returns 60+25=85, so the middle value ends 85 pixels from the
                // right edge.
                return text3Width + (width - text1Width - text2Width - text3Width) / 2
            }
            i++
        }
    }

    /**
     * 计算指定字符串paint的行高
     *
     * @param paint 文字画笔
     * @return 文本的高度
     */
    private fun storckPriceTextHeight(paint: Paint): Float {
        // Ascent is negative, so this difference is the full height from ascent to descent.
        val fontMetrics: Paint.FontMetrics = paint.fontMetrics
        return fontMetrics.descent - fontMetrics.ascent
    }


    /**
     * "--" is the placeholder written by clearData, so it is treated as no value.
     */
    fun isEmptyValue(value: String?): Boolean {
        return TextUtils.isEmpty(value) || "--" == value
    }

    enum class ColumnMode {
        ONE, TWO
    }

    companion object {
        /**
         * Also -1 as a color int, so that value always maps to the default text color.
         */
        const val COLOR_USE_DEFAULT = -1
        /**
         * Zero is never a valid Android resource id, so it marks a color attribute that was not
         * set.
         */
        const val INVALID_ID = 0
        const val FLAG_COLUMN_ONE = 1
        const val FLAG_COLUMN_TWO = 2
    }
}
