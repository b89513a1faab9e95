/*
 * Abstract table page that shows query results in an HXUITableView and acts as that table's
 * adapter. onCreate sizes the columns, binds the table layout and observes the view model's
 * tableModel LiveData. onForeground asks the subclass to load the first page, and each scroll that
 * comes to rest may request another row range through loadRows. Each TableModel delivered by the
 * LiveData goes to updateTable, which either shows the empty view or stores the model and
 * refreshes the table. The adapter callbacks then answer counts, widths and cell contents from the
 * stored model.
 */
package com.evtanix.component.base.page.query

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.component.base.databinding.HxBaseTableCellViewBinding
import com.evtanix.component.base.databinding.PageBaseQueryBinding
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.hxui.widget.table.TableAdapter
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

@Deprecated("后续不再维护,请使用BaseQueryPage2进行替换")
abstract class BaseQueryPage<VB : ViewBinding, VM : BaseQueryViewModel> : BaseMvvmPage<VB, VM>(),
    TableAdapter {
    companion object {
        /**
         * Initial value of scrollPosition, so the first idle scroll, even at position 0, differs
         * from it and is checked.
         */
        const val NO_POSITION = -1
        /**
         * Number of rows above the first visible row that are requested again when reloading.
         */
        const val PREFETCH_ROWS = 2
        /**
         * Row count of the first page, and the minimum row count of any later range request.
         */
        const val PAGE_SIZE = 20
        const val DEFAULT_FONT_SIZE = 14
    }

    /**
     * Bound in initView from the layout_table view inside the page's root view; stays null if that
     * bind throws.
     */
    var queryBinding: PageBaseQueryBinding? = null
    /**
     * Latest model received through updateTable; null before the first model arrives and after
     * either clear method runs.
     */
    var tableModel: TableModel? = null

    /**
     * Both widths are replaced in onCreate by calculateColumnWidths; these starting values only
     * apply before that.
     */
    var columnWidth: Int = 125
    var fixColumnWidth: Int = 125

    /**
     * First visible row recorded at the last idle scroll. It is separate from
     * tableModel.scrollPosition, which is the first row of the loaded range.
     */
    var scrollPosition = NO_POSITION
    var hasLoaded = false
    var dialog: IDialog? = null

    /**
     * Column widths are computed before initView makes this page the table's adapter. The LiveData
     * is observed only after initView has tried to bind the table.
     */
    override fun onCreate() {
        super.onCreate()
        calculateColumnWidths()
        initView()
        observeTableModel()
    }

    override fun onForeground() {
        super.onForeground()
        // The first foreground always loads; later foregrounds load again only when needsReload
        // returns true. hasLoaded is set before the load is requested.
        if (!hasLoaded || needsReload()) {
            hasLoaded = true
            loadFirstPage()
        }
    }

    /**
     * 是否需要强制刷新
     */
    open fun needsReload(): Boolean {
        return false
    }

    /**
     * 是否显示无数据空视图
     */
    open fun isNoDataViewVisible(): Boolean = true

    /**
     * 获取表格ui部分
     */
    open fun getTableView(): HXUITableView {
        // Throws NullPointerException while queryBinding is null, for example when binding
        // layout_table failed in initView.
        return queryBinding?.tableView!!
    }

    /**
     * 获取无数据文案
     */
    open fun getEmptyTipText(): String {
        return context.getString(R.string.hx_base_query_empty_tip)
    }

    /**
     * 表格默认无数据空视图, 可根据ui 规范重写该方法
     */
    open fun getNoDataView(): View? {
        // The tip text is reset on each call, so every caller of this method also refreshes the
        // empty-view text.
        queryBinding?.apply {
            tvNoData.text = getEmptyTipText()
        }
        return queryBinding?.llNoData
    }

    /**
     * 表格无数据时的占位文案
     */
    open fun getEmptyCellText(): String {
        return "--"
    }


    /**
     * 表格加载中文案
     */
    open fun getLoadingText(): String {
        return "加载中--"
    }

    /**
     * 表格可点击排序的列
     */
    open fun getSortableColumns(): IntArray? {
        return null
    }

    /**
     * 清空数据
     */
    fun clearTable() {
        // With the model gone, every count returns 0; the next model passed to updateTable takes
        // the full notifyTableChange path.
        this.tableModel = null
        getTableView().notifyTableChange()
    }

    fun clearTableAnimated() {
        this.tableModel = null
        getTableView().notifyTableChange(true)
    }

    /**
     * 加载指定范围数据
     */
    abstract fun loadRows(startRow: Int, rowCount: Int)

    /**
     * 加载指定范围数据, 用于首页数据加载
     */
    abstract fun loadPage(startRow: Int, rowCount: Int)

    private fun observeTableModel() {
        viewModel.tableModel.observe(this) { tableModel ->
            updateTable(tableModel)
        }
    }

    private fun initView() {
        try {
            // A failed bind is only printed, which leaves queryBinding null for the getTableView
            // call that follows.
            queryBinding = PageBaseQueryBinding.bind(viewBinding.root.findViewById(R.id.layout_table))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val tableView = getTableView()
        tableView.adapter = this
        tableView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(absView: AbsListView?, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Ranges are checked only once scrolling has stopped, and only when the first
                    // visible row differs from the one recorded at the previous stop.
                    if (tableView.firstVisiblePosition != scrollPosition) {
                        scrollPosition = tableView.firstVisiblePosition
                        loadVisibleRange()
                    }
                }
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
            }
        })
        getNoDataView()?.visibility = if (isNoDataViewVisible()) View.VISIBLE else View.GONE
    }

    open fun calculateColumnWidths() {
        // The 90dp and 92dp resources are starting values. The checks below then stretch the
        // scrolling columns so that three or four of them, plus the fixed column, fill the screen.
        columnWidth = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_90).toInt()
        fixColumnWidth =
            HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_92).toInt()

        val screenWidth = ScreenUtils.getScreenWidth()
        if (screenWidth > 0) {
            // The first and last branches give the same result: the space left after the fixed
            // column divided by 3, rounded up. Only a screen at least four columns plus the fixed
            // column wide divides by 4 instead. For example, with 270 and 276 pixels, a 1080-pixel
            // screen falls in the last branch and gets 804 / 3 = 268. A 1440-pixel screen reaches
            // the 1356 threshold and gets 1164 / 4 = 291.
            if (screenWidth > columnWidth * 3 + fixColumnWidth && screenWidth < columnWidth * 4 + fixColumnWidth) {
                columnWidth =
                    if ((screenWidth - fixColumnWidth) % 3 == 0) (screenWidth - fixColumnWidth) / 3 else (screenWidth - fixColumnWidth) / 3 + 1
            } else if (screenWidth >= columnWidth * 4 + fixColumnWidth) {
                columnWidth =
                    if ((screenWidth - fixColumnWidth) % 4 == 0) (screenWidth - fixColumnWidth) / 4 else (screenWidth - fixColumnWidth) / 4 + 1
            } else {
                columnWidth =
                    if ((screenWidth - fixColumnWidth) % 3 == 0) (screenWidth - fixColumnWidth) / 3 else (screenWidth - fixColumnWidth) / 3 + 1
            }
        }
    }

    fun loadFirstPage() {
        loadPage(0, PAGE_SIZE)
    }

    private fun loadVisibleRange() {
        tableModel?.let {
            val tableView: HXUITableView = getTableView()
            val firstVisibleRow = tableView.firstVisiblePosition
            val lastVisibleRow = tableView.lastVisiblePosition
            val loadedFirstRow = it.scrollPosition
            val loadedLastRow = loadedFirstRow + it.rowCount
            // 可见行超出已加载范围时重新加载
            if (firstVisibleRow < loadedFirstRow || (lastVisibleRow >= loadedLastRow && it.rowCount > 0 && lastVisibleRow < it.scrollSize)) {
                val reset = it.rowCount <= 0
                val startRow = if (reset) 0 else (firstVisibleRow - PREFETCH_ROWS).coerceAtLeast(0)
                val rowCount = if (reset) PAGE_SIZE else (lastVisibleRow - firstVisibleRow + 28).coerceAtLeast(PAGE_SIZE)
                loadRows(startRow, rowCount)
            }
        }

    }

    open fun updateTable(model: TableModel?) {
        // A model with scrollSize 0 is treated like no model, but it is not stored, so the
        // previous tableModel stays in place.
        if (model == null || model.scrollSize == 0) {
            showNoData()
        } else {
            showTableView()
            // Only the first model after an empty state rebuilds the whole table; later models
            // refresh just the rows.
            if (tableModel == null) {
                this.tableModel = model
                getTableView().notifyTableChange()
            } else {
                this.tableModel = model
                getTableView().notifyRowsChange()
            }
        }
    }

    open fun showNoData() {
        getNoDataView()?.visibility = View.VISIBLE
        getTableView().visibility = View.GONE
    }

    open fun showTableView() {
        getNoDataView()?.visibility = View.GONE
        getTableView().visibility = View.VISIBLE
    }

    override fun getColumnCount(): Int {
        return if (tableModel == null) 0 else tableModel!!.columnCount
    }

    /**
     * A single fixed column exists whenever there is a model, so the first model column serves as
     * the fixed one.
     */
    override fun getFixColumnCount(): Int {
        return when {
            tableModel == null -> 0
            else -> 1
        }
    }

    override fun getRowCount(): Int {
        return if (tableModel == null) 0 else tableModel!!.scrollSize
    }

    override fun getHeaderCount(): Int {
        return if (tableModel == null) 0 else 1
    }

    override fun createHeaderColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder
    ): View? {
        // The header text defaults to null, so a column without a header gets no header cell view.
        val title = tableModel?.getHeader(column, null)
        return title?.run {
            val cellView = createCellView(parent)
            cellView.text = title
            cellView
        }
    }

    override fun onBindHeaderColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder
    ) {

    }

    override fun createHeaderFixColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder
    ): View? {
        val title = tableModel?.getHeader(column, null)
        return title?.run {
            val cellView = createCellView(parent)
            cellView.text = title
            cellView
        }
    }

    override fun onBindHeaderFixColumnView(
        row: Int,
        column: Int,
        fixColumnView: View,
        rowHolder: HXUITableView.RowHolder
    ) {

    }

    override fun getHeadView(row: Int, parent: ViewGroup?): View? {
        return null
    }

    override fun onHeadCreate(row: Int, rowHolder: HXUITableView.RowHolder, parent: ViewGroup) {

    }

    /**
     * No custom row views are used: the type count is 0 and getRowView returns null.
     */
    override fun getRowViewTypeCount(): Int {
        return 0
    }

    override fun getRowViewType(position: Int): Int {
        return 0
    }

    override fun getRowView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        return null
    }

    override fun onRowCreate(row: Int, rowHolder: HXUITableView.RowHolder, parent: ViewGroup) {
    }

    override fun createColumnView(row: Int, column: Int, parent: ViewGroup, rowHolder: HXUITableView.RowHolder): View? {
        return if (tableModel == null) null else createCellView(parent)
    }

    override fun createFixColumnView(row: Int, column: Int, parent: ViewGroup, rowHolder: HXUITableView.RowHolder): View? {
        // Fixed cells are created only when the model has headers; scrolling cells need only a
        // model.
        return if (tableModel == null || tableModel!!.headers == null) null else createCellView(parent)
    }

    fun createCellView(parent: ViewGroup): TextView {
        // The cell is inflated without attaching it to parent, which leaves adding it to the table
        // view.
        return HxBaseTableCellViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .root
    }

    override fun getColumnWidth(column: Int): Int {
        // Widths are scaled by their ratio to column 0, so 300/150 gives 2*columnWidth and 200/150
        // gives about 1.33*columnWidth. A zero width for column 0 falls back to the default to avoid dividing by
        // zero.
        return if (tableModel == null || tableModel!!.getColumnWidth(0) == 0) {
            columnWidth
        } else tableModel!!.getColumnWidth(column) * columnWidth / tableModel!!.getColumnWidth(0)
    }

    /**
     * Uses the same ratio to column 0 as getColumnWidth, but scales fixColumnWidth; a missing
     * model or a zero width for column 0 returns fixColumnWidth unchanged.
     */
    override fun getFixColumnWidth(column: Int): Int {
        return if (tableModel == null || tableModel!!.getColumnWidth(0) == 0) {
            fixColumnWidth
        } else tableModel!!.getColumnWidth(column) * fixColumnWidth / tableModel!!.getColumnWidth(0)
    }

    override fun onBindColumnView(row: Int, column: Int, columnView: View, rowHolder: HXUITableView.RowHolder) {
        // The cast requires the cell layout's root to be an HXUITextView. The color read with
        // default -1 is mapped by HexinUtils and applied as a color resource. A cell without a
        // value shows getEmptyCellText.
        tableModel?.let {
            (columnView as HXUITextView).setTextColorResource(
                HexinUtils.getThemeColorAlt(it.getColor(row, column, -1), context)
            )
            (columnView as TextView).text = it.getValue(row, column, getEmptyCellText())
        }
    }

    override fun onBindFixColumnView(row: Int, column: Int, fixColumnView: View, rowHolder: HXUITableView.RowHolder) {
        // The same color handling applies as for scrolling cells, but a fixed cell without a value
        // shows getLoadingText instead of getEmptyCellText.
        tableModel?.let {
            (fixColumnView as HXUITextView).setTextColorResource(
                HexinUtils.getThemeColorAlt(it.getColor(row, column, -1), context)
            )
            (fixColumnView as TextView).text = it.getValue(row, column, getLoadingText())
        }
    }
}
