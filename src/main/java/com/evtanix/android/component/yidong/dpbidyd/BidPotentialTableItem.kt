/*
 * Renders one row of a horizontally sliding table: a fixed left block with a stock name and code,
 * and a scrollable strip of six right-aligned numeric columns. onFinishInflate derives a base
 * column width from the window width. setData then fills the row from a BidPotentialBean using
 * buildColumnTexts and buildColumnColors, whose arrays share one column order. A SparseIntArray
 * can widen single columns, and each bind scrolls the strip to a shared offset. As a SlidingItem,
 * the row exposes the strip and the base width, and onPreIdle snaps a scroll offset to a column
 * boundary.
 */
package com.evtanix.android.component.yidong.dpbidyd

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.component.listview.SlidingItem
import com.evtanix.android.component.yidong.dpbidyd.common.ColorHelper
import com.evtanix.android.component.yidong.dpbidyd.model.BidPotentialBean
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView
import com.evtanix.lib.utils.FontUtils
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * Must be inflated from a layout holding the name, code, fixed block and strip ids; setData
 * dereferences the strip with !!, so it must not run before onFinishInflate has bound the views.
 */
class BidPotentialTableItem @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), SlidingItem {

    private var nameView: TextView? = null
    private var stockView: TextView? = null
    private var scrollLayout: LinearLayout? = null

    /**
     * 一屏宽度内均分的列数
     */
    private val columnCount = 4
    private val maxNameLength = 8
    /**
     * Count of scrollable columns; buildColumnTexts and buildColumnColors each return arrays of
     * exactly this length, indexed by the loops in setData.
     */
    private val fixedColumnCount = 6

    private val ellipsis = "..."


    /**
     * Base width of one column in pixels. It stays -1 until onFinishInflate computes it, and is
     * both the fixed block's width and the minimum width of every scroll column.
     */
    private var fixedWidth = -1

    private fun initViews() {
        nameView = findViewById<View>(R.id.yd_bid_name) as TextView
        stockView = findViewById<View>(R.id.yd_bid_stock) as TextView
        scrollLayout = findViewById<LinearLayout?>(R.id.table_list_scroll)
        // The fixed block's layout params are changed in place, so it is one base column wide.
        val layout = findViewById<LinearLayout>(R.id.dp_bid_potential_table_item_fixed)
        val layoutParams = layout.layoutParams
        layoutParams.width = fixedWidth
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val context = context
        val windowWidth = getWindowWidth(context)
        // A quarter of the window width after the padding on both sides is removed; e.g. 1080 px
        // with 48 px padding gives (1080 - 96) / 4 = 246 px.
        fixedWidth = (windowWidth - horizontalPadding * 2) / columnCount
        // Must follow the width calculation, because initViews copies fixedWidth into the fixed
        // block.
        initViews()
    }

    // ==== stuff data ========== start
    /**
     * 填充一行数据
     *
     * @param data 行数据
     * @param basePosition 横向滚动位置
     * @param withMap 动态宽度信息
     */
    fun setData(data: BidPotentialBean, basePosition: Int, withMap: SparseIntArray?) {
        val code = data.stockCode ?: "--"
        val field1 = data.stockName ?: "--"
        var stockName = field1
        // Names over eight characters keep their first six and gain the three-character ellipsis,
        // so a ten-character name shows as nine characters.
        if (field1.length > maxNameLength) {
            stockName = stockName.substring(0, maxNameLength - 2) + ellipsis
        }

        val normalColor = ThemeManager.getColor(
            context,
            R.color.gray_323232
        )
        nameView?.text = stockName
        nameView?.setTextColor(normalColor)
        stockView?.text = code
        stockView?.setTextColor(
            ThemeManager.getColor(
                context,
                R.color.gray_999999
            )
        )

        val textSize = resources.getDimensionPixelSize(R.dimen.font_32)
        val columnValues = buildColumnTexts(data)
        val colorValues = buildColumnColors(data)

        val childCount = scrollLayout!!.childCount
        // The six TextViews are built only when the child count differs from six. Later binds of a
        // recycled row take the else branch, which updates text, color, size and width, so only
        // padding is fixed when the views are built.
        if (childCount != fixedColumnCount) {
            scrollLayout!!.removeAllViews()
            for (columnIndex in 0 until fixedColumnCount) {
                val textColor = colorValues[columnIndex]

                val textView = HXUIDigitalTextView(context)
                textView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                textView.setTextColor(textColor)
                // A width from withMap can only widen a column. SparseIntArray.get returns 0 for a
                // missing key, so such columns use fixedWidth; with fixedWidth 246, a stored 300
                // gives 300 and a stored 200 gives 246.
                val columnWidth: Int =
                    withMap?.let { Math.max(fixedWidth, it.get(columnIndex)) } ?: fixedWidth
                // Empty text shows "--" at the base font_32 size; otherwise the size comes from
                // FontUtils.fitTextSize for this column width and text, starting from that base
                // size.
                if (TextUtils.isEmpty(columnValues[columnIndex])) {
                    textView.text = "--"
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                } else {
                    val newSize = FontUtils.fitTextSize(
                        columnWidth,
                        columnValues[columnIndex],
                        textSize.toFloat(),
                        Paint()
                    )
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
                    textView.text = columnValues[columnIndex]
                }
                // Columns 0, 1 and 5 get a 16dp right padding; the columns listed in
                // noPaddingColumns (2, 3, 4) get none.
                if (integerArrayIndexOf(noPaddingColumns, columnIndex) < 0) {
                    val hGap = HXUISystemDimensHelper.getDimensionInt(Utils.getApp(), R.dimen.hxui_dp_16)
                    textView.setPadding(0, 0, hGap, 0)
                }
                scrollLayout!!.addView(textView)
                // The width is set after addView, so the params are the ones the strip generated
                // for the child, which the cast to LinearLayout params relies on.
                val layoutParams = textView.layoutParams as LayoutParams
                layoutParams.width = columnWidth
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.layoutParams = layoutParams
            }
        } else {
            for (columnIndex in 0 until fixedColumnCount) {
                val textView = scrollLayout!!.getChildAt(columnIndex) as TextView
                val textColor = colorValues[columnIndex]

                textView.setTextColor(textColor)
                val columnWidth: Int =
                    withMap?.let { Math.max(fixedWidth, it.get(columnIndex)) } ?: fixedWidth
                val columnParams = textView.layoutParams
                // Params are reassigned only when the width changes, so a rebind with unchanged
                // widths does not request a new layout.
                if (columnParams.width != columnWidth) {
                    columnParams.width = columnWidth
                    textView.layoutParams = columnParams
                }

                if (TextUtils.isEmpty(columnValues[columnIndex])) {
                    textView.text = "--"
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                } else {
                    // This local shadows the field and has the same value as columnWidth above.
                    val fixedWidth: Int =
                        withMap?.let { Math.max(fixedWidth, it.get(columnIndex)) } ?: fixedWidth
                    val newSize =
                        FontUtils.fitTextSize(
                            fixedWidth,
                            columnValues[columnIndex],
                            textSize.toFloat(),
                            Paint()
                        )
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
                    textView.text = columnValues[columnIndex]
                }
            }
        }
        // Applies the shared horizontal offset, so a rebound or recycled row lines up with the
        // other rows.
        scrollLayout!!.scrollTo(basePosition, 0)

    }

    /**
     * 构建文字信息
     */
    fun buildColumnTexts(data: BidPotentialBean): Array<String?> {
        // Each float goes through FormatUtils.formatFloatValue and gets a "%" suffix; a null
        // result shows "--".
        val nowRise = FormatUtils.formatFloatValue(data.rise)?.let {
            "$it%"
        } ?: "--"
        // A rank of 0 means no rank and shows "--"; e.g. rank 3 shows "NO.3".
        val order = if (data.rank == 0) "--" else "NO.${data.rank}"
        val compNow = FormatUtils.formatFloatValue(data.jlzzl)?.let {
            "$it%"
        } ?: "--"
        val rank = data.tag ?: "--"
        val hot = FormatUtils.formatFloatValue(data.zrztfcb)?.let {
            "$it%"
        } ?: "--"
        // label takes precedence over closeRise. closeRise gets a "%" suffix before the chosen
        // value goes through formatNumberOrPercent, and "--" is passed when both are null.
        val limitPrice = data.label ?: data.closeRise?.let {
            "$it%"
        } ?: "--"
        val limitPriceRise = FormatUtils.formatNumberOrPercent(limitPrice)

        // This order defines column indexes 0 to 5 and must match buildColumnColors and
        // noPaddingColumns.
        return arrayOf(nowRise, order, compNow, rank, hot, limitPriceRise)
    }

    /**
     * 构建颜色信息
     */
    fun buildColumnColors(data: BidPotentialBean): Array<Int> {
        val normalColor = ThemeManager.getColor(
            context,
            R.color.gray_323232
        )
        // Only columns 0 and 5 take their color from the data, via ColorHelper.pickColor. Column 1
        // is always the red theme color, and columns 2 to 4 use the normal text color.
        val nowRiseColor = ColorHelper.pickColor(
            context,
            data.rise
        )
        val orderColor =
            ThemeManager.getColor(
                context,
                R.color.red_E93030_FD4332
            )
        val compNowColor = normalColor
        val rankColor = normalColor
        val hotColor = normalColor
        // Unlike the text for this column, closeRise is passed here without a "%" suffix.
        val limitPrice = data.label ?: data.closeRise?.toString() ?: "--"
        val limitPriceRiseColor = ColorHelper.pickColor(context, limitPrice)

        return arrayOf(
            nowRiseColor, orderColor,
            compNowColor, rankColor, hotColor, limitPriceRiseColor
        )
    }
    // ==== stuff data ========== end


    override fun onSliding(position: Int) {
    }

    override fun onPreIdle(position: Int): Int {
        // Rounds an offset to the nearest multiple of the base width, with ties going down. With
        // width 250, offset 380 (remainder 130 > 125) gives 500, while offset 375 gives 250.
        val columnWidth = fixedViewWidth
        val quotient = position / columnWidth
        val remainder = position % columnWidth
        val half = columnWidth / 2
        return if (remainder > half) {
            columnWidth * (quotient + 1)
        } else {
            columnWidth * quotient
        }
    }

    override val slidingView: View? get() {
        return scrollLayout
    }

    override val fixedViewWidth: Int get() {
        return fixedWidth
    }

    override fun allowToSlid(): Boolean {
        return true
    }

    /**
     * Returns the screen width in pixels from the resource display metrics, or 0 when they are
     * missing or report a non-positive width.
     */
    fun getWindowWidth(context: Context): Int {
        val displayMetrics = getDisplayMetrics3(context, true)
        return if (displayMetrics != null && displayMetrics.widthPixels > 0) {
            displayMetrics.widthPixels
        } else 0
    }

    /**
     * Linear search returning the first index of value, or -1 for a null or empty array or when
     * the value is absent.
     */
    fun integerArrayIndexOf(array: IntArray?, value: Int): Int {
        if (array == null || array.isEmpty()) {
            return -1
        }
        var i = 0
        val len = array.size
        while (i < len) {
            if (array[i] == value) {
                return i
            }
            i++
        }
        return -1
    }

    // 不加右侧间距的列
    private val noPaddingColumns: IntArray = intArrayOf(2, 3, 4)
    /**
     * Used once in onFinishInflate as the left and right margin taken off the window width before
     * it is split into columns.
     */
    private var horizontalPadding = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16)


    /**
     * 获取屏幕显示尺寸
     *
     * @param context 运行环境
     * @param direct  为 true 时直接返回，不拷贝
     * @return DisplayMetrics 返回屏幕尺寸
     */
    private fun getDisplayMetrics3(context: Context?, direct: Boolean): DisplayMetrics? {
        // With direct true, the Resources object's own DisplayMetrics instance is returned, so
        // changes to it would affect that shared object.
        var display: DisplayMetrics? = null
        if (context != null && context.resources != null) {
            display = context.resources.displayMetrics
        }
        if (display == null) {
            return display
        }

        // 非直接返回时拷贝一份
        if (!direct) {
            val copyDisplay = DisplayMetrics()
            copyDisplay.setTo(display)
            return copyDisplay
        }

        return display
    }
}
