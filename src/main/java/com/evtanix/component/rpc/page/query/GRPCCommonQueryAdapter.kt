/*
 * Builds and binds the header and data cells of an HXUITableView query table, and shrinks the
 * header text so every header shares one size that fits its column. Each create hook, fixed or
 * scrolling, inflates either a first-column layout or an other-column layout. Data cells keep
 * their view holder in the root tag, and the bind hooks read it to pick how to bind. Binding a
 * header sets its text and registers a layout listener on it; as the headers are laid out, the
 * listener finds a size that fits, keeps the smallest one seen and, at the last column, applies it
 * to every collected header. Subclasses change header texts, text colour and cell layouts through
 * open hooks.
 */
package com.evtanix.component.rpc.page.query

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtanix.component.base.databinding.HxBaseViewTableFirstHeaderCellBinding
import com.evtanix.component.base.databinding.HxBaseViewTableHeaderCellBinding
import com.evtanix.component.base.page.query.v2.CellViewHolder
import com.evtanix.component.base.page.query.v2.CommonCellViewHolder
import com.evtanix.component.base.page.query.v2.CommonFirstCellViewHolder
import com.evtanix.component.rpc.view.table.GRPCBaseQueryAdapter
import com.evtanix.component.rpc.view.table.GRPCTableModel
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R
import java.util.WeakHashMap

open class GRPCCommonQueryAdapter<P>(context: Context) : GRPCBaseQueryAdapter<P>(context) {
    companion object {
        /**
         * Key under which a cell may hold a drawable resource id; bindFirstCell shows that image
         * when the key is present and hides the icon otherwise.
         */
        const val cellImageKey = "cellImage"

        /**
         * Runs on every layout of a header view, but acts only when its width changed and the
         * headers are known. Column 0 restarts the running minimum, later columns lower it, and
         * the last column (headers.size - 1) applies it to every collected view and empties the
         * list, so the result relies on header layouts arriving from column 0 through to the last.
         * Example: fitting sizes of 14, 12 and 13 px across three columns leave the minimum at 14,
         * then 12, then 12, and all three headers end at 12 px.
         */
        private fun syncTextSize(
            headers: List<String>?,
            adapter: GRPCCommonQueryAdapter<*>,
            tv: TextView,
            column: Int,
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val textWidth = right - left
            val oldTextWidth = oldRight - oldLeft
            if (textWidth != oldTextWidth && headers != null) {
                val fitSize = adapter.fitTextSize(tv, textWidth)
                if (column == 0) {
                    adapter.minTextSize = fitSize
                } else {
                    adapter.minTextSize = adapter.minTextSize.coerceAtMost(fitSize)
                }
                // The check keeps a view from being listed twice when it is laid out again before
                // the last column flushes the list.
                if (!adapter.pendingTextViews.contains(tv)) {
                    adapter.pendingTextViews.add(tv)
                }
                // 最后一列布局完成后，所有表头统一使用最小的字号
                if (column == headers.size - 1) {
                    adapter.pendingTextViews.forEach {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapter.minTextSize)
                    }
                    adapter.pendingTextViews.clear()
                }
            }
        }
    }

    /**
     * Smallest fitting header size, in pixels, seen since column 0 was last laid out.
     */
    private var minTextSize: Float = 0F
    /**
     * Header views waiting for the shared size; the list is emptied when the last column is laid
     * out.
     */
    private val pendingTextViews: MutableList<TextView> = mutableListOf()
    /**
     * One layout listener per header view, so that a rebind can remove the old one; the weak keys
     * let discarded views be garbage-collected.
     */
    private val headerLayoutListeners = WeakHashMap<TextView, View.OnLayoutChangeListener>()
    /**
     * Each view's text size when it was first measured. Fitting always starts from this value,
     * because setTextSize changes textSize and each pass would otherwise start from a size that
     * was already reduced.
     */
    private val baseTextSizes = WeakHashMap<TextView, Float>()

    /**
     * Fixed and scrolling headers are built the same way.
     */
    override fun createFixHeaderView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        tableModel: GRPCTableModel<P>
    ): View {
        return createHeaderView2(row, column, parent, rowHolder, tableModel)
    }

    /**
     * Removes any listener left from an earlier bind first, so a reused view keeps a single
     * listener that holds its current column and headers instead of stacking several.
     */
    fun adaptHeadTextSize(columnView: TextView, column: Int, headers: List<String>?) {
        headerLayoutListeners.remove(columnView)?.let { columnView.removeOnLayoutChangeListener(it) }
        val listener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            syncTextSize(headers, this, columnView, column, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        headerLayoutListeners[columnView] = listener
        columnView.addOnLayoutChangeListener(listener)
    }

    override fun createHeaderView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        tableModel: GRPCTableModel<P>
    ): View {
        return createHeaderView2(row, column, parent, rowHolder, tableModel)
    }

    /**
     * Header texts that take precedence over tableModel.getHeaders(); the default, null, falls
     * back to the model's headers.
     */
    open fun getHeaderTexts(tableModel: GRPCTableModel<P>): List<String>? {
        return null
    }

    /**
     * Column 0 inflates the first-header layout and the other columns inflate the plain header
     * layout; both get the style's header text colour.
     */
    open fun createHeaderView2(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        tableModel: GRPCTableModel<P>
    ): View {
        return if (column == 0) {
            val binding = HxBaseViewTableFirstHeaderCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.root
        } else {
            val binding = HxBaseViewTableHeaderCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.root
        }.apply {
            setTextColorResource(style.headTextColorRes)
        }
    }

    /**
     * Fixed and scrolling headers share one bind path.
     */
    override fun bindFixHeaderView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        tableModel: GRPCTableModel<P>
    ) {
        return bindHeaderView2(row, column, columnView, rowHolder, tableModel)
    }

    override fun bindHeaderView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        tableModel: GRPCTableModel<P>
    ) {
        return bindHeaderView2(row, column, columnView, rowHolder, tableModel)
    }

    /**
     * Column 0 uses getFirstCellLayoutRes and the other columns use getCellLayoutRes, falling back
     * to the default layouts when these return null. The holder is stored in the root view's tag,
     * which bindCellView reads to choose how to bind.
     */
    fun createCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        tableModel: GRPCTableModel<P>
    ): View {
        val viewHolder: CellViewHolder = if (column == 0) {
            val layoutId = getFirstCellLayoutRes(row, column, parent, rowHolder, tableModel)
                ?: R.layout.hx_base_view_table_first_cell
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            CommonFirstCellViewHolder(view)
        } else {
            val layoutId = getCellLayoutRes(row, column, parent, rowHolder, tableModel)
                ?: R.layout.hx_base_view_table_cell
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            CommonCellViewHolder(view)
        }

        viewHolder.rootView.tag = viewHolder

        return viewHolder.rootView
    }

    /**
     * Scrolling and fixed data cells are created the same way; the cell and rowData passed in are
     * not used, because binding looks them up again from the model.
     */
    override fun createDataColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        cell: GRPCTableModel.Cell?,
        rowData: P?,
        tableModel: GRPCTableModel<P>
    ): View {
        return createCellView(row, column, parent, rowHolder, tableModel)
    }

    override fun createFixDataColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        cell: GRPCTableModel.Cell?,
        rowData: P?,
        tableModel: GRPCTableModel<P>
    ): View {
        return createCellView(row, column, parent, rowHolder, tableModel)
    }

    /**
     * Both data bind hooks ignore the cell and rowData passed in and let bindCellView fetch them
     * by row and column.
     */
    override fun bindDataColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        cell: GRPCTableModel.Cell?,
        rowData: P?,
        tableModel: GRPCTableModel<P>
    ) {
        return bindCellView(row, column, columnView, rowHolder, tableModel)
    }

    override fun bindFixDataColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        cell: GRPCTableModel.Cell?,
        rowData: P?,
        tableModel: GRPCTableModel<P>
    ) {
        return bindCellView(row, column, columnView, rowHolder, tableModel)
    }

    /**
     * Uses getHeaderTexts when it returns a list and the model's headers otherwise; with neither,
     * the text is empty. When a list exists, column must be a valid index into it.
     */
    open fun bindHeaderCell(
        row: Int,
        column: Int,
        columnView: TextView,
        rowHolder: HXUITableView.RowHolder,
        tableModel: GRPCTableModel<P>
    ) {
        val headers = getHeaderTexts(tableModel) ?: tableModel.getHeaders()
        columnView.text = headers?.get(column) ?: ""

        adaptHeadTextSize(columnView, column, headers)
    }

    /**
     * Returns without touching the views when the model has no cell at this position. Text slots 0
     * and 1 are each hidden when null or blank and otherwise shown in the row's colour; the icon
     * is shown only when the cell holds an int under cellImageKey.
     */
    open fun bindFirstCell(
        viewHolder: CommonFirstCellViewHolder,
        row: Int,
        column: Int,
        tableModel: GRPCTableModel<P>
    ) {
        val cell = tableModel.getCell(row, column) ?: return

        val rowData = tableModel.getRowItem(row)
        val textColor = getTextColor(row, column, rowData)

        val text1 = cell.getText(0)
        if (text1.isNullOrBlank()) {
            viewHolder.col1Text?.visibility = View.GONE
        } else {
            viewHolder.col1Text?.visibility = View.VISIBLE
            viewHolder.col1Text?.text = text1
            viewHolder.col1Text?.setTextColorResource(textColor)
        }

        val text2 = cell.getText(1)
        if (text2.isNullOrBlank()) {
            viewHolder.col2Text?.visibility = View.GONE
        } else {
            viewHolder.col2Text?.visibility = View.VISIBLE
            viewHolder.col2Text?.text = text2
            viewHolder.col2Text?.setTextColorResource(textColor)
        }

        val icon = cell.getInt(cellImageKey, null)
        if (icon == null) {
            viewHolder.iconView?.visibility = View.GONE
        } else {
            viewHolder.iconView?.visibility = View.VISIBLE
            viewHolder.iconView?.setImageResource(icon)
        }
    }

    /**
     * Views that are not a TextView are left unbound.
     */
    open fun bindHeaderView2(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        tableModel: GRPCTableModel<P>
    ) {
        if (columnView is TextView) {
            bindHeaderCell(row, column, columnView, rowHolder, tableModel)
        }
    }

    /**
     * Dispatches on the holder that createCellView stored in the tag; a view whose tag is neither
     * holder type is left as it is.
     */
    open fun bindCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        tableModel: GRPCTableModel<P>
    ) {
        val viewHolder = columnView.tag

        if (viewHolder is CommonFirstCellViewHolder) {
            bindFirstCell(viewHolder, row, column, tableModel)
        } else if (viewHolder is CommonCellViewHolder) {
            bindCell(viewHolder, row, column, tableModel)
        }
    }

    /**
     * Same text handling as bindFirstCell, without the icon.
     */
    open fun bindCell(
        viewHolder: CommonCellViewHolder,
        row: Int,
        column: Int,
        tableModel: GRPCTableModel<P>
    ) {
        val cell = tableModel.getCell(row, column) ?: return
        val rowData = tableModel.getRowItem(row)
        val textColor = getTextColor(row, column, rowData)
        val text1 = cell.getText(0)
        if (text1.isNullOrBlank()) {
            viewHolder.col1Text?.visibility = View.GONE
        } else {
            viewHolder.col1Text?.visibility = View.VISIBLE
            viewHolder.col1Text?.text = text1
            viewHolder.col1Text?.setTextColorResource(textColor)
        }
        val text2 = cell.getText(1)
        if (text2.isNullOrBlank()) {
            viewHolder.col2Text?.visibility = View.GONE
        } else {
            viewHolder.col2Text?.visibility = View.VISIBLE
            viewHolder.col2Text?.text = text2
            viewHolder.col2Text?.setTextColorResource(textColor)
        }
    }

    /**
     * Returns a size in pixels that fits the text into the width left after horizontal padding.
     * The result is never below half the view's original size, even when that still overflows.
     */
    private fun fitTextSize(textView: TextView, textWidth: Int): Float {
        val availableWidth =
            textWidth - textView.paddingLeft - textView.paddingRight
        val yourText = textView.text.toString()

        val defaultTextSize = baseTextSizes.getOrPut(textView) { textView.textSize }
        val halfTextSize = defaultTextSize / 2
        // Measuring with a copy of the view's paint lets sizes be tried without changing the text
        // on screen.
        val paint = Paint()
        paint.set(textView.paint)
        paint.textSize = defaultTextSize

        // The text fits at its original size, so no shrinking is needed.
        if (paint.measureText(yourText) <= availableWidth) {
            return defaultTextSize
        }
        paint.textSize = halfTextSize
        // The text is too wide even at half size, so the floor given above applies.
        if (paint.measureText(yourText) >= availableWidth) {
            return halfTextSize
        }
        // 在一半字号与原字号之间二分查找能放下文本的最大字号
        var ts1 = halfTextSize
        var ts2 = defaultTextSize
        // Stops once the range is 0.5 px or less; ts1 always measures narrower than availableWidth
        // and ts2 never does, so ts1 is a size that fits. Example: a 28 px default gives a 14 px
        // range, which narrows to 7, 3.5, 1.75, 0.875 and 0.4375 in five steps.
        while (ts2 - ts1 > 0.5F) {
            val mid = (ts2 + ts1) / 2
            paint.textSize = mid
            if (paint.measureText(yourText) >= availableWidth) {
                ts2 = mid
            } else {
                ts1 = mid
            }
        }
        return ts1
    }

    /**
     * Colour resource for both text slots of a data cell; by default every row gets the same
     * colour.
     */
    open fun getTextColor(row: Int, column: Int, rowData: P?): Int {
        return R.color.hx_base_text_dark_color
    }

    /**
     * Layout for data cells outside column 0; null keeps the default cell layout.
     */
    open fun getCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        tableModel: GRPCTableModel<P>
    ): Int? {
        return null
    }

    /**
     * Layout for column-0 data cells; null keeps the default first-cell layout.
     */
    open fun getFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        tableModel: GRPCTableModel<P>
    ): Int? {
        return null
    }
}
