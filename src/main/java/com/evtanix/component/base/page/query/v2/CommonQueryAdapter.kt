/*
 * Supplies cells for the query table: every build hook, fixed or scrolling, goes through one cell
 * factory or one header factory, and every bind hook goes through a dispatcher. Body cells get a
 * holder stored as the view tag when they are created, and binding later reads that tag to pick
 * the first-column or other-column bind method. Header cells are TextViews filled from custom
 * headers or the model's headers, and each bind attaches a layout listener that fits the text to
 * the cell width. Those listeners share minTextSize and pendingTextViews, so one pass over the
 * headers ends with every header at the smallest fitted size.
 */
package com.evtanix.component.base.page.query.v2

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.WeakHashMap
import com.evtanix.component.base.databinding.HxBaseViewTableFirstHeaderCellBinding
import com.evtanix.component.base.databinding.HxBaseViewTableHeaderCell2Binding
import com.evtanix.component.base.databinding.HxBaseViewTableHeaderCellBinding
import com.evtanix.component.base.page.query.TableModel
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

/**
 * 通用查询框架Adapter.
 *
 * 此类为通用Adapter实现.
 * - 第一列布局由[getFirstCellLayoutRes]决定, 为null时使用默认布局, 布局映射为[CommonFirstCellViewHolder], 并由其负责绑定UI
 * - 非第一列布局由[getCellLayoutRes]决定, 为null时使用默认布局, 布局映射为[CommonCellViewHolder], 并由其负责绑定UI
 *
 * @param context 上下文
 *
 * @see BaseQueryPage2
 */
open class CommonQueryAdapter(val context: Context) : BaseQueryAdapter(context) {
    /**
     * Scrolling and fixed body cells share one factory, so only the column index decides between
     * the first-column holder and the plain holder.
     */
    override fun buildColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ): View {
        return createCellView2(row, column, parent, rowHolder, tableModel)
    }

    override fun buildFixColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ): View {
        return createCellView2(row, column, parent, rowHolder, tableModel)
    }

    /**
     * Scrolling and fixed headers share one factory; bindHeaderByTag fills a header only if its
     * root is a TextView, so any other root stays blank.
     */
    override fun buildHeaderColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ): View {
        return createHeaderView(row, column, parent, headerHolder, tableModel)
    }

    override fun buildHeaderFixColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ): View {
        return createHeaderView(row, column, parent, headerHolder, tableModel)
    }

    /**
     * Bind hooks never look at the layout; they depend on the holder that createCellView2 stored
     * as the view's tag.
     */
    override fun bindColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ) {
        bindCellByTag(row, column, columnView, rowHolder, tableModel)
    }

    override fun bindFixColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ) {
        bindCellByTag(row, column, columnView, rowHolder, tableModel)
    }

    override fun bindHeaderColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ) {
        bindHeaderByTag(row, column, columnView, rowHolder, tableModel)
    }

    override fun bindHeaderFixColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ) {
        bindHeaderByTag(row, column, columnView, rowHolder, tableModel)
    }


    /** 表头自适应后的最小字号 */
    var minTextSize: Float = 0f

    /** 待统一字号的表头控件列表, 统一设置为最小字号 */
    val pendingTextViews: MutableList<TextView> = mutableListOf()

    /**
     * 构建表格cell.
     *
     * @param row
     * @param column
     * @param parent
     * @param rowHolder
     * @param tableModel
     */
    open fun createCellView2(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ): View {
        // Column 0 gets the first-cell holder and every other column the plain holder. With no
        // subclass layout, a two-column table uses the shared two-column layout for both:
        // columnCount 2 and column 0 gives hx_base_view_table_cell2, while columnCount 3 and
        // column 0 gives hx_base_view_table_first_cell.
        val viewHolder = if (column == 0) {
            // 第一列
            val layoutRes = getFirstCellLayoutRes(row, column, parent, rowHolder, tableModel)
                ?: if (columnCount == 2) R.layout.hx_base_view_table_cell2 else R.layout.hx_base_view_table_first_cell
            // With attachToRoot false the parent's layout params are applied, but attaching the
            // view is left to the table.
            val view = LayoutInflater.from(parent.context).inflate(
                layoutRes,
                parent, false)
            CommonFirstCellViewHolder(view)
        } else {
            // 其余列
            val layoutRes = getCellLayoutRes(row, column, parent, rowHolder, tableModel)
                ?: if (columnCount == 2) R.layout.hx_base_view_table_cell2 else R.layout.hx_base_view_table_cell
            val view = LayoutInflater.from(parent.context).inflate(
                layoutRes,
                parent, false)
            CommonCellViewHolder(view)
        }
        // The holder is kept as the tag so bindCellByTag can recover it on every bind; a view
        // carrying any other tag is left unbound.
        viewHolder.rootView.tag = viewHolder
        return viewHolder.rootView
    }


    /**
     * 构建表头cell.
     *
     * @param row
     * @param column
     * @param parent
     * @param headerHolder
     * @param tableModel
     */
    open fun createHeaderView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ): View {
        // With exactly two columns every header, column 0 included, uses the two-column header
        // layout and gets no head text color. Otherwise column 0 and the remaining columns get
        // separate layouts, both tinted with style.headTextColorRes.
        return if (columnCount == 2) {
            HxBaseViewTableHeaderCell2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        } else if (column == 0) {
            HxBaseViewTableFirstHeaderCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root.apply {
                setTextColorResource(style.headTextColorRes)
            }
        } else {
            HxBaseViewTableHeaderCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root.apply {
                setTextColorResource(style.headTextColorRes)
            }
        }

    }

    /**
     * 列数, 优先取[getCustomHeaders]的数量, 否则根据[tableModel.columnCount]获取, 可能为0.
     */
    override fun getColumnCount(): Int =
        getCustomHeaders(tableModel)?.size ?: (tableModel?.columnCount ?: 0)

    /**
     * 横向滚动部分的头部行数.
     * 如存在[getCustomHeaders]头, 则为1, 否则为父类的headerCount.
     */
    override fun getHeaderCount(): Int {
        return if (getCustomHeaders(tableModel) != null) 1 else super.getHeaderCount()
    }

    /**
     * 自定义的头部定义.
     *
     * @param tableModel 表格模型
     * @return 头部数组, 如果为null, 则使用[tableModel.headers]
     */
    open fun getCustomHeaders(tableModel: TableModel?): List<String>? = null

    /**
     * 头部UI绑定.
     *
     * @param row
     * @param column
     * @param columnView
     * @param rowHolder
     * @param tableModel
     */
    open fun bindHeaderText(
        row: Int,
        column: Int,
        columnView: TextView,
        rowHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ) {
        // Custom headers take priority over the model's headers. A null list gives empty text; a
        // non-null list needs an entry for every bound column, because get(column) is called
        // directly.
        val headerArr = getCustomHeaders(tableModel) ?: tableModel.headers
        val header = headerArr?.get(column) ?: ""
        columnView.text = header
        // Runs on every bind, so the size-fitting listener always carries the header list and
        // column of the latest bind.
        adaptHeadTextSize(columnView, column, headerArr)
    }

    /**
     * 所有cell元素根据tag绑定UI.
     *
     * @param row
     * @param column
     * @param columnView
     * @param rowHolder
     * @param tableModel
     */
    open fun bindCellByTag(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ) {
        val tag = columnView.tag
        // Dispatch is by holder type rather than by column, so whatever layout a subclass supplies
        // for column 0 is still bound through bindFirstCell.
        when (tag) {
            is CommonFirstCellViewHolder -> {
                bindFirstCell(tag, row, column, tableModel)
            }
            is CommonCellViewHolder -> {
                bindCell(tag, row, column, tableModel)
            }
        }

    }

    /**
     * 所有header元素根据tag绑定UI.
     *
     * @param row
     * @param column
     * @param columnView
     * @param rowHolder
     * @param tableModel
     */
    open fun bindHeaderByTag(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        tableModel: TableModel,
    ) {
        when (columnView) {
            is TextView -> {
                bindHeaderText(row, column, columnView, rowHolder, tableModel)
            }
        }
    }


    /**
     * 子类可重写返回其他控件布局资源id, 为null时使用默认布局.
     */
    open fun getCellLayoutRes(row: Int,
                              column: Int,
                              parent: ViewGroup,
                              rowHolder: HXUITableView.RowHolder,
                              tableModel: TableModel) : Int? {
        // Asked only when a cell view is created, not when it is rebound, so the layout stays
        // fixed for the life of the view.
        return null
    }

    /**
     * 子类可重写返回其他控件布局资源id, 为null时使用默认布局.
     */
    open fun getFirstCellLayoutRes(row: Int,
                              column: Int,
                              parent: ViewGroup,
                              rowHolder: HXUITableView.RowHolder,
                              tableModel: TableModel) : Int? {
        return null
    }

    /**
     * 绑定数据, 子类可重写.
     */
    open fun bindCell(viewHolder: CommonCellViewHolder, row: Int, column: Int, tableModel: TableModel) {
        // The default binding shows one value, so the second text is hidden wherever the layout
        // has one. A missing col1Text is tolerated both by applyTextColor and by the safe call.
        viewHolder.col1Text.applyTextColor(tableModel.getColor(row, column, NO_VALUE))
        viewHolder.col1Text?.text = tableModel.getValue(row, column, getLoadingText())
        viewHolder.col2Text?.visibility = View.GONE
    }

    /**
     * 绑定数据, 子类可重写.
     */
    open fun bindFirstCell(viewHolder: CommonFirstCellViewHolder, row: Int, column: Int, tableModel: TableModel) {
        // Same steps as bindCell; overriding only one of the two makes first-column cells and
        // other cells bind differently.
        viewHolder.col1Text.applyTextColor(tableModel.getColor(row, column, NO_VALUE))
        viewHolder.col1Text?.text = tableModel.getValue(row, column, getLoadingText())
        viewHolder.col2Text?.visibility = View.GONE
    }

    /**
     * If HexinUtils maps textColor to a different value, that value is applied as a color
     * resource; otherwise textColor is set directly as a color. A null view is ignored.
     */
    fun HXUITextView?.applyTextColor(textColor: Int) {
        if (this != null) {
            val themeColor = HexinUtils.getThemeColorWithDefault(this.context, textColor, textColor)
            if (themeColor != textColor) {
                this.setTextColorResource(themeColor)
            } else {
                this.setTextColor(textColor)
            }
        }
    }



    /**
     * 为了自适应文本大小.
     * 遍历所有标题, 找到最小的字号, 然后重置所有标题的字号.
     */
    fun adaptHeadTextSize(columnView: TextView, column: Int, headerArr: List<String>?) {
        // Each call replaces the layout listener registered on the view by the previous call.
        headerLayoutListeners.remove(columnView)?.let { columnView.removeOnLayoutChangeListener(it) }
        // The lambda captures this bind's header list and column, so a reused view is measured
        // against the header it currently shows.
        val listener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onHeaderLayout(headerArr, this, view as TextView, column, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        columnView.addOnLayoutChangeListener(listener)
        // The map holds its views weakly, so a header view that is dropped is not kept reachable
        // through this map.
        headerLayoutListeners[columnView] = listener
    }

    /** 表头控件当前注册的布局监听 */
    private val headerLayoutListeners = WeakHashMap<TextView, View.OnLayoutChangeListener>()

    /**
     * 测量字体的最适合大小.
     *
     * @param headerText
     * @param cellWidth
     * @return 适合大小
     */
    fun measureFittingTextSize(
        headerText: TextView,
        cellWidth: Int
    ): Float {
        // The usable width is the cell width minus horizontal padding; for example, a 200 px cell
        // with 10 px padding on each side leaves 180 px.
        val headerTextWidth = cellWidth - headerText.paddingLeft - headerText.paddingRight
        val text = headerText.text.toString()
        var minTextSize = headerText.textSize
        var middleTextSize = minTextSize / 2f
        // A copy of the view's paint is measured, so trying out sizes never changes the view's own
        // text size.
        val textPaint = Paint()
        textPaint.set(headerText.paint)
        var measuredTextWidth = textPaint.measureText(text)
        if (measuredTextWidth <= headerTextWidth) {
            return minTextSize
        }

        // Half the current size is the floor: if the text is still too wide at half size, half is
        // returned anyway, so a header never shrinks below 50%.
        textPaint.textSize = middleTextSize
        measuredTextWidth = textPaint.measureText(text)
        if (measuredTextWidth >= headerTextWidth) {
            return middleTextSize
        }

        // 二分查询, 找到适合的字体大小, 精度为0.5
        val threshold = 0.5f
        val divisor = 2f
        // Here minTextSize is the smallest size known to be too wide and middleTextSize the
        // largest known to fit, and each step halves the gap. Starting at 40 px: range 20..40, try
        // 30 (fits, middle=30), try 35 (too wide, min=35), try 32.5, and so on. The loop stops
        // once the gap is 0.5 px or less, after six tries.
        while (minTextSize - middleTextSize > threshold) {
            val newTextSize = (minTextSize + middleTextSize) / divisor
            textPaint.textSize = newTextSize

            measuredTextWidth = textPaint.measureText(text)
            if (measuredTextWidth < headerTextWidth) {
                middleTextSize = newTextSize
            } else {
                minTextSize = newTextSize
            }
        }

        // The fitting end of the range is returned, so the result is within 0.5 px of the largest
        // size that fits.
        return middleTextSize
    }


    /**
     * 加载中文本
     */
    open fun getLoadingText(): String {
        return "加载中--"
    }

    /**
     * 无值文本
     */
    open fun emptyText(): String {
        return "--"
    }

    companion object {
        /**
         * Both default bind methods pass this to the model's getColor.
         */
        const val NO_VALUE = -1
    }

}

/**
 * 监听header布局, 设置相同文本字号.
 *
 * @param headerArr 头部数组, 用于判定是否为最后一个头部
 * @param adapter
 * @param headerView 头部TextView
 * @param headerIndex 头部位置
 * @param view 头部View, 同headerView
 */
private fun onHeaderLayout(headerArr: List<String>?, adapter: CommonQueryAdapter, headerView: TextView, headerIndex: Int, view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
    // Only a change in width triggers refitting, so later layouts at the same width re-measure
    // nothing; with a null header list the headers never adapt.
    if (right - left == oldRight - oldLeft || headerArr == null) {
        // 宽度未变化, 或头部为空, 不处理
        return
    }

    val textViewWidth = right - left
    val size = adapter
        .measureFittingTextSize(headerView, textViewWidth)
    // Column 0 restarts the running minimum, so each pass over the headers starts fresh; for
    // example, fitted sizes 30, 26 and 28 for columns 0 to 2 leave minTextSize at 26.
    adapter.minTextSize = if (headerIndex == 0) {
        size
    } else {
        adapter.minTextSize.coerceAtMost(size)
    }
    // Each view is queued once, even if it lays out several times before the last header does.
    if (!adapter.pendingTextViews.contains(headerView)) {
        adapter.pendingTextViews.add(headerView)
    }

    // The last header's layout applies the shared minimum to every queued view and empties the
    // queue. This relies on headers laying out in column order, column 0 first; if the last
    // header's width does not change, the queued views keep their size until a later pass reaches
    // it.
    if (headerIndex == headerArr.size - 1) {
        adapter.pendingTextViews.forEach { textView ->
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapter.minTextSize)
        }
        adapter.pendingTextViews.clear()
    }

}
