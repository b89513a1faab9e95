/*
 * Bridges a nullable HXQueryModel to the table widget's adapter callbacks. Counts come from the
 * model, and each header, fixed-column and body-cell create or bind call is forwarded to an
 * abstract hook that subclasses implement. Every forward runs only while a model is set; with
 * none, the counts are 0 and the create calls return null. Body-cell hooks also receive the
 * model's cell for that row and column and its row data, so subclasses draw from those rather than
 * looking them up. The model is swapped through setModel or the queryModel property, and style
 * must be set before any subclass reads it.
 */
package com.evtanix.component.base.page.query.v3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v2.BaseQueryViewStyle
import com.evtanix.lib.hxui.widget.table.BaseTableAdapter
import com.evtanix.lib.hxui.widget.table.HXUITableView

/**
 * 该类继承自 [BaseTableAdapter]，是实现各种查询页的基础
 *
 * @see [BaseTableAdapter]
 */
abstract class HXBaseQueryAdapter(context: Context) : BaseTableAdapter(context) {
    companion object {
        /**
         * The layout has at most one header row and one fixed column; getHeaderCount and
         * getFixColumnCount return these constants or 0.
         */
        const val DEFAULT_HEADER_COUNT = 1 //固定标题数量
        const val DEFAULT_FIX_COLUMN_COUNT = 1 //固定列数量
    }

    /**
     * Reading style before setStyle has run throws UninitializedPropertyAccessException.
     */
    lateinit var style: BaseQueryViewStyle

    internal fun setStyle(queryViewStyle: BaseQueryViewStyle) {
        style = queryViewStyle
    }

    /**
     * 查询结果的数据 Model
     */
    var queryModel: HXQueryModel? = null

    /**
     * 根据行、列获取对应 Cell
     */
    fun getCell(row: Int, column: Int) = queryModel?.getCell(row, column)

    /**
     * With no model, the column, row and header counts are all 0, so the table draws nothing.
     */
    override fun getColumnCount(): Int = queryModel?.getColumnCount() ?: 0

    /**
     * The header count depends only on whether the model has a header list, not on its size: an
     * empty but non-null list still gives 1 header row.
     */
    override fun getHeaderCount(): Int = if (queryModel?.headers != null) DEFAULT_HEADER_COUNT else 0

    override fun getRowCount(): Int = queryModel?.rowCount ?: 0

    /**
     * 根据行获取行数据行 Row
     */
    fun getRowData(row: Int): Row? = queryModel?.getRow(row)

    override fun createHeaderColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder
    ): View? {
        return queryModel?.let {
            createHeaderCellView(row, column, parent, headerHolder, it)
        }
    }

    override fun createHeaderFixColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder
    ): View? {
        return queryModel?.let {
            createFixHeaderCellView(row, column, parent, headerHolder, it)
        }
    }

    override fun onBindHeaderColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
    ) {
        queryModel?.let {
            onBindHeaderCellView(row, column, columnView, rowHolder, it)
        }
    }

    override fun onBindHeaderFixColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
    ) {
        queryModel?.let {
            onBindFixHeaderCellView(row, column, columnView, rowHolder, it)
        }
    }


    /**
     * Row and header creation need no extra setup here; all view work happens in the per-cell
     * hooks.
     */
    override fun onHeadCreate(row: Int, headerHolder: HXUITableView.RowHolder, parent: ViewGroup) {

    }

    override fun onRowCreate(row: Int, rowHolder: HXUITableView.RowHolder, parent: ViewGroup) {

    }

    override fun createColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
    ): View? {
        return queryModel?.let {
            // Cell and row are looked up on each create and bind call, so they come from whichever
            // model is set at that moment.
            createCellView(row, column, parent, rowHolder, it.getCell(row, column), it.getRow(row), it)
        }
    }

    override fun createFixColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder
    ): View? {
        return queryModel?.let {
            // Although createFixCellView declares queryModel as nullable, this call runs inside
            // let, so the model it receives is never null.
            createFixCellView(row, column, parent, rowHolder, it.getCell(row, column), it.getRow(row), it)
        }
    }

    override fun onBindColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
    ) {
        queryModel?.let {
            onBindCellView(row, column, columnView, rowHolder, it.getCell(row, column), it.getRow(row), it)
        }
    }

    override fun onBindFixColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder
    ) {
        queryModel?.let {
            onBindFixCellView(row, column, columnView, rowHolder, it.getCell(row, column), it.getRow(row), it)
        }
    }

    abstract fun createFixHeaderCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel,
    ): View

    abstract fun createHeaderCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel,
    ): View

    abstract fun onBindHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel,
    )

    abstract fun onBindFixHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel,
    )

    /**
     * 创建普通单元格对应View
     */
    abstract fun createCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        cell: Cell?,
        rowData: Row?,
        queryModel: HXQueryModel
    ): View

     /**
     * 创建固定列单元格对应View
     */
    abstract fun createFixCellView(
        row: Int, column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        cell: Cell?,
        rowData: Row?,
        queryModel: HXQueryModel?
    ): View

    /**
     * 渲染固定列
     */
    abstract fun onBindFixCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        cell: Cell?,
        rowData: Row?,
        queryModel: HXQueryModel
    )

    /**
     * 渲染普通单元格
     */
    abstract fun onBindCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        cell: Cell?,
        rowData: Row?,
        queryModel: HXQueryModel
    )

    /**
     * One fixed column is reported whenever any model is set, regardless of its column count; only
     * a null model gives 0.
     */
    override fun getFixColumnCount(): Int = if (queryModel != null) DEFAULT_FIX_COLUMN_COUNT else 0


    /**
     * Same as assigning queryModel directly; this method itself triggers no redraw.
     */
    fun setModel(queryModel: HXQueryModel?) {
        this.queryModel = queryModel
    }
}
