/*
 * Builds and fills the cells of a query table. Every create entry point, fixed or scrolling, goes
 * through createCommonCellView or createCommonHeaderCellView. These pick a layout for column 0 or
 * for the other columns and store a view holder in the root view's tag. The bind entry points read
 * that tag back and copy text, color and icon values from the cell map into the holder's views.
 * Header text sizes share one piece of state: each header's layout listener adds its fitting size
 * to a running minimum, and once the last header column lays out, that minimum is applied to every
 * header collected so far. Column widths may be scaled by the `cellColumnWidth` values in row 0.
 */
package com.evtanix.component.base.page.query.v3.common

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.WeakHashMap
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.lib.hxui.widget.table.HXUITableView.RowHolder
import com.evtanix.plat.android.R
import kotlin.math.min

/**
 * Subclasses can change the look through the four getCustom…LayoutRes hooks or by overriding the
 * open bind methods, without touching how views are tagged and dispatched.
 */
open class HXCommonQueryAdapter(context: Context) : HXBaseQueryAdapter(context) {

    /**
     * Running minimum of the fitted header sizes in pixels. Column 0 overwrites it, which starts a
     * new round; every other column can only lower it.
     */
    private var headTextSize: Float = 0f

    /**
     * Header views that have laid out since the last apply. The list is emptied after the last
     * column applies the shared size.
     */
    private var headTextViewList: MutableList<TextView> = ArrayList()

    /**
     * One listener per header view, so rebinding a recycled view replaces its listener instead of
     * adding another. Weak keys keep this map from holding views alive.
     */
    private val headLayoutListeners: MutableMap<TextView, View.OnLayoutChangeListener> = WeakHashMap()


    open fun bindCommonCellView(
        viewHolder: CommonCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        // When the model has no cell at this position, nothing is changed, and the views keep what
        // they showed before.
        val cell = getCell(row, column) ?: return


        // The color falls back from the cell's `cellTextColor` to the row's `rowTextColor`, then
        // to the default dark text color. It is used as a color resource id.
        val idCellTextColor =
            cell.getInt("cellTextColor", null) ?: queryModel.getRow(row)?.getInt("rowTextColor", null)
                ?: R.color.hx_base_text_dark_color

        val tvCol1View = viewHolder.col1TextView
        val cellData1 = cell.getString("cellData1")
        // Blank or missing text hides the view with GONE, so it takes up no space in the cell.
        if (cellData1.isNullOrBlank()) {
            tvCol1View?.visibility = View.GONE
        } else {
            tvCol1View?.visibility = View.VISIBLE
            tvCol1View?.text = cellData1
            tvCol1View?.setTextColorResource(idCellTextColor)
        }
        val tvCol2View = viewHolder.col2TextView
        val cellData2 = cell.getString("cellData2")
        // The second line can have its own color. Without one it uses the same color as the first
        // line.
        val cellTextColor2 = cell.getInt("cellTextColor2", null) ?: idCellTextColor
        if (cellData2.isNullOrBlank()) {
            tvCol2View?.visibility = View.GONE
        } else {
            tvCol2View?.visibility = View.VISIBLE
            tvCol2View?.text = cellData2
            tvCol2View?.setTextColorResource(cellTextColor2)
        }


    }

    open fun bindCommonFirstCellView(
        viewHolder: CommonFirstCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        val cell = queryModel.getCell(row, column) ?: return

        // The color fallback here matches bindCommonCellView: cell, then row, then the default
        // resource.
        val idCellTextColor =
            cell.getInt("cellTextColor", null) ?: queryModel.getRow(row)?.getInt("rowTextColor", null)
                ?: R.color.hx_base_text_dark_color


        val tvCol1View = viewHolder.col1TextView
        val cellData1 = cell.getString("cellData1")
        if (cellData1.isNullOrBlank()) {
            tvCol1View?.visibility = View.GONE
        } else {
            tvCol1View?.visibility = View.VISIBLE
            tvCol1View?.text = cellData1
            tvCol1View?.setTextColorResource(idCellTextColor)
        }

        val tvCol2View = viewHolder.col2TextView
        val cellData2 = cell.getString("cellData2")
        val cellTextColor2 = cell.getInt("cellTextColor2", null) ?: idCellTextColor
        if (cellData2.isNullOrBlank()) {
            tvCol2View?.visibility = View.GONE
        } else {
            tvCol2View?.visibility = View.VISIBLE
            tvCol2View?.text = cellData2
            tvCol2View?.setTextColorResource(cellTextColor2)
        }
        //图标
        val ivIconImageView = viewHolder.iconImageView
        // `cellImage` is passed to setImageResource as a drawable id. When there is no value, the
        // icon is hidden.
        val cellImage = cell.getInt("cellImage", null)
        if (cellImage == null) {
            ivIconImageView?.visibility = View.GONE
        } else {
            ivIconImageView?.visibility = View.VISIBLE
            ivIconImageView?.setImageResource(cellImage)
        }


    }

    open fun bindCommonHeaderCellView(
        viewHolder: CommonHeaderViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {

        viewHolder.headerTextView?.let {
            val headers = queryModel.headers
            // A model with no headers shows an empty string.
            val text = queryModel.headers?.get(column) ?: ""
            it.text = text
            // At bind time the view has no width yet, so the text size is set later, from the
            // layout listener.
            adaptHeadTextSize(it, column, headers)
        }
    }

    fun bindCommonFirstHeaderCellView(
        viewHolder: CommonFirstHeaderViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {

        viewHolder.headerTextView?.let {
            val headers = queryModel.headers
            val text = queryModel.headers?.get(column) ?: ""
            it.text = text
            adaptHeadTextSize(it, column, headers)
        }
    }

    fun adaptHeadTextSize(columnView: TextView, column: Int, headers: List<String>?) {
        // Drop the listener from an earlier bind. Otherwise one view would hold several listeners,
        // each with an old column and header list.
        headLayoutListeners.remove(columnView)?.let { columnView.removeOnLayoutChangeListener(it) }
        val listener = View.OnLayoutChangeListener { view, left, top, right, bottom,
                                               oldLeft,
                                               oldTop,
                                               oldRight,
                                               oldBottom ->
            val columnView = view as TextView
            val newWidth = right - left
            val oldWidth = oldRight - oldLeft
            // An unchanged width returns early. The setTextSize call below triggers another layout
            // at the same width, and this check keeps that from running the listener again.
            if (newWidth == oldWidth) {
                return@OnLayoutChangeListener
            }
            val firstColumn = column == 0
            headers?.let {
                it.let {

                    val fitTextSize = fitTextSize(columnView, newWidth)
                    // Example: column 0 fits at 14px, column 1 at 12px and column 2 at 16px, so
                    // the size ends at 12px and all three headers get 12px.
                    headTextSize = if (firstColumn) fitTextSize else min(headTextSize, fitTextSize)

                    // A view that lays out twice in one round is still stored only once.
                    if (!headTextViewList.contains(columnView)) {
                        headTextViewList.add(columnView)
                    }

                    // once the last header is laid out, apply the smallest fitting size to all headers
                    if (column == it.size - 1) {
                        headTextViewList.let {
                            it.forEach {
                                // The size is set in pixels because fitTextSize works in Paint
                                // text sizes, which are pixels.
                                it.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    headTextSize
                                )
                            }
                            // Emptying the list lets the next round start fresh.
                            it.clear()
                        }
                    }
                }
            }

        }
        columnView.addOnLayoutChangeListener(listener)
        headLayoutListeners[columnView] = listener
    }

    //根据字符串长度、控件宽度确定字体大小
    private fun fitTextSize(textView: TextView, textWidth: Int): Float {
        //去掉左右padding后的可用宽度
        val targetWidth = textWidth -
                textView.paddingLeft -
                textView.paddingRight
        // Fits the text between the view's current size and half of it. Only the line with the
        // most characters is measured, which stands in for the widest one.
        var text = textView.text.toString()
        var originalSize = textView.textSize
        var minSize = originalSize / 2
        val defaultPaint = textView.paint
        val workPaint = Paint()
        // Trial sizes go to a copy of the view's paint, so the view's own paint is never changed
        // while measuring.
        workPaint.set(defaultPaint)
        text = longestLine(text)
        // If the text already fits at the current size, that size is returned. This method never
        // makes text larger.
        var textFits = workPaint.measureText(text) <= targetWidth
        if (textFits) {
            return originalSize
        }
        // 先找到一个不能填充宽度的字号
        workPaint.textSize = minSize
        // If even half the size doesn't fit, half is returned anyway and the text may still
        // overflow.
        textFits = workPaint.measureText(text) < targetWidth
        if (!textFits) {
            return minSize
        }

        // Binary search: minSize always fits and originalSize doesn't, so each step halves the gap
        // until it is 0.5px or less. Example: start 40 and 20; 30 fails, so the top becomes 30; 25
        // fits, so the bottom becomes 25; this goes on until the gap is 0.5px or less.
        while (originalSize - minSize > 0.5f) {
            workPaint.textSize = (minSize + originalSize) / 2
            textFits = workPaint.measureText(text) < targetWidth
            if (textFits) {
                minSize = workPaint.textSize
            } else {
                originalSize = workPaint.textSize
            }
        }
        // The largest size found that still fits.
        return minSize

    }


    /**
     * Each of the four hooks returns null by default, which selects the built-in layout. A
     * subclass returns a layout id to use its own.
     */
    open fun getCustomTableFirstHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return null
    }

    open fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return null
    }

    open fun getCustomTableHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return null
    }

    open fun getCustomTableCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return null
    }

    override fun createCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: RowHolder,
        cell: Cell?,
        rowData: Row?,
        queryModel: HXQueryModel
    ): View {
        return createCommonCellView(row, column, parent, rowHolder, queryModel)
    }

    override fun createFixCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: RowHolder,
        cell: Cell?,
        rowData: Row?,
        queryModel: HXQueryModel?
    ): View {
        // Here the model is nullable and is asserted non-null, so a null model throws.
        return createCommonCellView(row, column, parent, rowHolder, queryModel!!)
    }


    open fun createCommonCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: RowHolder,
        queryModel: HXQueryModel
    ): View {
        var viewHolder: CellViewHolder? = null
        // Column 0 gets a CommonFirstCellViewHolder (icon plus two text lines), and other columns
        // get a CommonCellViewHolder. In a two-column table both use the cell2 layout, but the
        // holder type still depends on the column.
        if (column == 0) {
            val layoutId = getCustomTableFirstCellLayoutRes(
                row,
                column,
                parent,
                rowHolder,
                queryModel
            ) ?: if (columnCount == 2) R.layout.hx_base_view_table_cell2 else R.layout.hx_base_view_table_first_cell
            val rootView = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
            viewHolder = CommonFirstCellViewHolder(rootView)

        } else {
            val layoutId = getCustomTableCellLayoutRes(
                row,
                column,
                parent,
                rowHolder,
                queryModel
            ) ?: if (columnCount == 2) R.layout.hx_base_view_table_cell2 else R.layout.hx_base_view_table_cell
            val rootView = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
            viewHolder = CommonCellViewHolder(rootView)

        }

        // Binding finds the holder only through this tag. A view without it is left unbound.
        viewHolder.rootView.tag = viewHolder
        return viewHolder.rootView
    }

    override fun createHeaderCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: RowHolder,
        queryModel: HXQueryModel
    ): View {
        return createCommonHeaderCellView(row, column, parent, rowHolder, queryModel)
    }

    open fun createCommonHeaderCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: RowHolder,
        queryModel: HXQueryModel
    ): View {
        var viewHolder: CellViewHolder? = null

        if (column == 0) {
            val layoutId = getCustomTableFirstHeaderLayoutRes(
                row,
                column,
                parent,
                headerHolder,
                queryModel
            ) ?: if (columnCount == 2) R.layout.hx_base_view_table_header_cell2 else R.layout.hx_base_view_table_first_header_cell
            val rootView = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
            viewHolder = CommonFirstHeaderViewHolder(rootView)
            // Header text color is set once, when the view is created, not on each bind.
            viewHolder.headerTextView?.setTextColorResource(style.headTextColorRes)

        } else {
            val layoutId = getCustomTableHeaderLayoutRes(
                row,
                column,
                parent,
                headerHolder,
                queryModel
            ) ?: if (columnCount == 2) R.layout.hx_base_view_table_header_cell2 else R.layout.hx_base_view_table_header_cell
            val rootView = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
            viewHolder = CommonHeaderViewHolder(rootView)
            viewHolder.headerTextView?.setTextColorResource(style.headTextColorRes)

        }
        viewHolder.rootView.tag = viewHolder
        return viewHolder.rootView
    }

    override fun createFixHeaderCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: RowHolder,
        queryModel: HXQueryModel
    ): View {
        return createCommonHeaderCellView(row, column, parent, rowHolder, queryModel)
    }

    override fun onBindFixCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: RowHolder,
        cell: Cell?,
        rowData: Row?,
        queryModel: HXQueryModel
    ) {
        onBindCommonCellView(row, column, columnView, rowHolder, cell, rowData, queryModel)
    }

    override fun onBindCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: RowHolder,
        cell: Cell?,
        rowData: Row?,
        queryModel: HXQueryModel
    ) {
        onBindCommonCellView(row, column, columnView, rowHolder, cell, rowData, queryModel)
    }

    override fun onBindFixHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: RowHolder,
        queryModel: HXQueryModel
    ) {
        onBindCommonHeaderCellView(row, column, columnView, rowHolder, queryModel)
    }

    override fun onBindHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: RowHolder,
        queryModel: HXQueryModel
    ) {
        onBindCommonHeaderCellView(row, column, columnView, rowHolder, queryModel)
    }


    open fun onBindCommonCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: RowHolder,
        cell: Cell?,
        rowData: Row?,
        queryModel: HXQueryModel
    ) {
        val tag = columnView.tag
        // Any other tag type is ignored, so a custom layout must still be created through these
        // methods to get bound.
        if (tag is CommonFirstCellViewHolder) {
            bindCommonFirstCellView(
                tag,
                row,
                column,
                queryModel
            )
        } else if (tag is CommonCellViewHolder) {
            bindCommonCellView(
                tag,
                row,
                column,
                queryModel
            )
        }

    }

    open fun onBindCommonHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: RowHolder,
        queryModel: HXQueryModel
    ) {
        val tag = columnView.tag
        // This dispatches on the tag the same way as onBindCommonCellView, but for header holders.
        if (tag is CommonFirstHeaderViewHolder) {
            bindCommonFirstHeaderCellView(
                tag,
                row,
                column,
                queryModel
            )
        } else if (tag is CommonHeaderViewHolder) {
            bindCommonHeaderCellView(
                tag,
                row,
                column,
                queryModel
            )
        }

    }


    override fun getColumnWidth(column: Int): Int {
        queryModel?.let {
            //行数
            val row = 0
            //首列列数
            val firstColumn = 0
            // Row 0, column 0 gives the base unit, and the column's own row-0 value gives its
            // multiple. A missing value counts as 0.
            val baseRow = it.getCell(row, firstColumn)?.getInt("cellColumnWidth") ?: 0
            val baseFixColumn = it.getCell(row, column)?.getInt("cellColumnWidth") ?: 0

            // Scaling applies only when the base is positive and smaller than the column's value.
            // Integer division truncates. Example: base 2 and column 5 give 5/2 = 2, so the column
            // is twice the default width. Equal, smaller or missing values keep the default.
            if (baseRow in 1 until baseFixColumn) {
                return baseFixColumn / baseRow * super.getColumnWidth(column)
            }
        }

        return super.getColumnWidth(column)
    }

    override fun getFixColumnWidth(column: Int): Int {
        queryModel?.let {
            //行数
            val row = 0
            //首列列数
            val firstColumn = 0
            val baseRow = it.getCell(row, firstColumn)?.getInt("cellColumnWidth") ?: 0
            val baseFixColumn = it.getCell(row, column)?.getInt("cellColumnWidth") ?: 0

            // The same ratio rule as getColumnWidth, applied to the fixed-column width.
            if (baseRow in 1 until baseFixColumn) {
                return baseFixColumn / baseRow * super.getFixColumnWidth(column)
            }
        }

        return super.getFixColumnWidth(column)
    }

    //获取最长那行
    fun longestLine(text: String?): String {
        // Null or blank text gives an empty string, so nothing is measured.
        if (text.isNullOrBlank()) {
            return ""
        }
        if (!text.contains("\n")) {
            return text
        }
        // Lines are compared by character count, and a tie goes to the later line. Example:
        // "ab\ncd" gives "cd".
        return text.split("\n").reduce { acc, s ->
            if (acc.length > s.length) {
                acc
            } else {
                s
            }
        }
    }


}
