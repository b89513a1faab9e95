/*
 * Adapts a TableModel to the table widget's callbacks: the widget asks for counts, widths and
 * column views, and each request is forwarded to an abstract build or bind hook together with the
 * current model. While no model is set, create calls return null, bind calls do nothing and every
 * count is zero, so subclass hooks only ever receive a non-null model. Column widths are scaled
 * from the model's own width figures relative to its first column. The header view takes its
 * indicator image from the style passed through setStyle, which must be called before any header
 * is built.
 */
package com.evtanix.component.base.page.query.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.databinding.HxBaseViewQueryHeaderBinding
import com.evtanix.component.base.page.query.TableModel
import com.evtanix.lib.hxui.widget.table.BaseTableAdapter
import com.evtanix.lib.hxui.widget.table.HXUITableView

abstract class BaseQueryAdapter(context: Context) : BaseTableAdapter(context) {

    /**
     * Each callback copies this var into a local before the null check, because a mutable property
     * cannot be smart-cast to non-null for passing to the hooks.
     */
    var tableModel: TableModel? = null
    /**
     * Must be set through setStyle before getHeadView runs; reading it earlier throws because it
     * is lateinit.
     */
    lateinit var style: BaseQueryViewStyle

    /**
     * Build hooks create a view for a cell and bind hooks fill an existing one; row and column are
     * passed on from the widget unchanged.
     */
    abstract fun buildColumnView(row: Int, column: Int, parent: ViewGroup, rowHolder: HXUITableView.RowHolder, tableModel: TableModel): View
    abstract fun bindColumnView(row: Int, column: Int, columnView: View, rowHolder: HXUITableView.RowHolder, tableModel: TableModel)
    abstract fun buildFixColumnView(row: Int, column: Int, parent: ViewGroup, rowHolder: HXUITableView.RowHolder, tableModel: TableModel): View
    abstract fun bindFixColumnView(row: Int, column: Int, columnView: View, rowHolder: HXUITableView.RowHolder, tableModel: TableModel)
    abstract fun buildHeaderFixColumnView(row: Int, column: Int, parent: ViewGroup, headerHolder: HXUITableView.RowHolder, tableModel: TableModel): View
    abstract fun bindHeaderFixColumnView(row: Int, column: Int, columnView: View, rowHolder: HXUITableView.RowHolder, tableModel: TableModel)
    abstract fun buildHeaderColumnView(row: Int, column: Int, parent: ViewGroup, headerHolder: HXUITableView.RowHolder, tableModel: TableModel): View
    abstract fun bindHeaderColumnView(row: Int, column: Int, columnView: View, rowHolder: HXUITableView.RowHolder, tableModel: TableModel)

    override fun onBindColumnView(row: Int, column: Int, columnView: View, rowHolder: HXUITableView.RowHolder) {
        val model = tableModel
        if (model != null) {
            bindColumnView(row, column, columnView, rowHolder, model)
        }
    }

    override fun onBindFixColumnView(row: Int, column: Int, columnView: View, rowHolder: HXUITableView.RowHolder) {
        val model = tableModel
        if (model != null) {
            bindFixColumnView(row, column, columnView, rowHolder, model)
        }
    }

    override fun onBindHeaderColumnView(row: Int, column: Int, columnView: View, rowHolder: HXUITableView.RowHolder) {
        val model = tableModel
        if (model != null) {
            bindHeaderColumnView(row, column, columnView, rowHolder, model)
        }
    }

    override fun onBindHeaderFixColumnView(row: Int, column: Int, columnView: View, rowHolder: HXUITableView.RowHolder) {
        val model = tableModel
        if (model != null) {
            bindHeaderFixColumnView(row, column, columnView, rowHolder, model)
        }
    }

    /**
     * Returning null is only the no-model case; with a model the subclass builder always supplies
     * the view.
     */
    override fun createColumnView(row: Int, column: Int, parent: ViewGroup, rowHolder: HXUITableView.RowHolder): View? {
        val model = tableModel
        if (model != null) {
            return buildColumnView(row, column, parent, rowHolder, model)
        }
        return null
    }

    override fun createFixColumnView(row: Int, column: Int, parent: ViewGroup, rowHolder: HXUITableView.RowHolder): View? {
        val model = tableModel
        if (model != null) {
            return buildFixColumnView(row, column, parent, rowHolder, model)
        }
        return null
    }

    override fun createHeaderFixColumnView(row: Int, column: Int, parent: ViewGroup, headerHolder: HXUITableView.RowHolder): View? {
        val model = tableModel
        if (model != null) {
            return buildHeaderFixColumnView(row, column, parent, headerHolder, model)
        }
        return null
    }

    override fun createHeaderColumnView(row: Int, column: Int, parent: ViewGroup, headerHolder: HXUITableView.RowHolder): View? {
        val model = tableModel
        if (model != null) {
            return buildHeaderColumnView(row, column, parent, headerHolder, model)
        }
        return null
    }

    override fun getFixColumnCount(): Int {
        // A present model always gets exactly one fixed column, whatever its own column count.
        return if (tableModel != null) DEFAULT_FIX_COLUMN_COUNT else 0
    }

    override fun getColumnCount(): Int {
        return tableModel?.columnCount ?: 0
    }

    override fun getRowCount(): Int {
        return tableModel?.scrollSize ?: 0
    }

    override fun getHeaderCount(): Int {
        val headers = tableModel?.headers
        // At most one header row: one when the model has a non-empty headers list, otherwise none.
        return if (headers != null && headers.size > 0) 1 else 0
    }

    // Columns wider than the first one are scaled by their width ratio
    override fun getColumnWidth(column: Int): Int {
        val model = tableModel
        if (model != null) {
            val baseColumnWidth = model.getColumnWidth(0)
            val currColumnWidth = model.getColumnWidth(column)
            // Integer division truncates the ratio: a base of 100 and a current width of 250 give
            // 250 / 100 = 2, so the column gets twice the default width. A current width not above
            // the base, or a base below 1, keeps the default, which also avoids dividing by zero.
            if (baseColumnWidth >= 1 && baseColumnWidth < currColumnWidth) {
                return currColumnWidth / baseColumnWidth * super.getColumnWidth(column)
            }
        }
        return super.getColumnWidth(column)
    }

    override fun getFixColumnWidth(column: Int): Int {
        val model = tableModel
        if (model != null) {
            val baseColumnWidth = model.getColumnWidth(0)
            val currColumnWidth = model.getColumnWidth(column)
            if (baseColumnWidth >= 1 && baseColumnWidth < currColumnWidth) {
                // Same ratio rule as getColumnWidth, reading the model's width at the same column
                // index and scaling the widget's default fixed-column width.
                return currColumnWidth / baseColumnWidth * super.getFixColumnWidth(column)
            }
        }
        return super.getFixColumnWidth(column)
    }

    override fun getHeadView(row: Int, parent: ViewGroup): View {
        // A new header view is inflated on every call and is not attached to the parent, so the
        // widget decides where it goes.
        val headerBinding = HxBaseViewQueryHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        headerBinding.ivMoreIndicator.setBackgroundResource(style.headIndicatorRes)
        return headerBinding.root
    }

    internal fun setStyle(queryViewStyle: BaseQueryViewStyle) {
        style = queryViewStyle
    }

    /**
     * Only stores the model; the counts and views above read it on the widget's next request.
     */
    fun setModel(model: TableModel?) {
        tableModel = model
    }

    companion object {
        const val DEFAULT_FIX_COLUMN_COUNT = 1
        const val DEFAULT_COLUMN_COUNT = 1
    }
}
