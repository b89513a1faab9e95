/*
 * Base table adapter that routes HXUITableView callbacks for the header row, one fixed column and
 * the data cells to abstract create and bind hooks. Each call passes the current GRPCTableModel
 * plus the cell and row object looked up for that position. With no model set, the table reports
 * zero rows, columns, headers and fixed columns, every create call returns null, and every bind
 * call does nothing. The model comes from setModel or setTableModel, and applyStyle stores a style
 * for subclasses.
 */
package com.evtanix.component.rpc.view.table

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.evtanix.component.base.page.query.v2.BaseQueryViewStyle
import com.evtanix.lib.hxui.widget.table.BaseTableAdapter
import com.evtanix.lib.hxui.widget.table.HXUITableView.RowHolder

abstract class GRPCBaseQueryAdapter<P>(private val context: Context) : BaseTableAdapter(context) {

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_FIX_COLUMN = 1
    }

    /**
     * Null means nothing is shown: the count methods return 0 and every view callback exits early.
     */
    private var model: GRPCTableModel<P>? = null
    /**
     * 样式
     */
    lateinit var style: BaseQueryViewStyle

    override fun getColumnCount(): Int {
        return model?.getColumnCount() ?: 0
    }

    abstract fun createHeaderView(row: Int, column: Int, parent: ViewGroup, rowHolder: RowHolder, model: GRPCTableModel<P>): View

    abstract fun createFixHeaderView(row: Int, column: Int, parent: ViewGroup, rowHolder: RowHolder, model: GRPCTableModel<P>): View

    abstract fun bindHeaderView(row: Int, column: Int, columnView: View, rowHolder: RowHolder, model: GRPCTableModel<P>)

    abstract fun bindFixHeaderView(row: Int, column: Int, columnView: View, rowHolder: RowHolder, model: GRPCTableModel<P>)

    abstract fun createDataColumnView(row: Int, column: Int, parent: ViewGroup, rowHolder: RowHolder, cell: GRPCTableModel.Cell?, rowData: P?, model: GRPCTableModel<P>): View

    abstract fun createFixDataColumnView(row: Int, column: Int, parent: ViewGroup, rowHolder: RowHolder, cell: GRPCTableModel.Cell?, rowData: P?, model: GRPCTableModel<P>): View

    abstract fun bindDataColumnView(row: Int, column: Int, columnView: View, rowHolder: RowHolder, cell: GRPCTableModel.Cell?, rowData: P?, model: GRPCTableModel<P>)

    abstract fun bindFixDataColumnView(row: Int, column: Int, columnView: View, rowHolder: RowHolder, cell: GRPCTableModel.Cell?, rowData: P?, model: GRPCTableModel<P>)


    override fun getRowCount(): Int {
        return model?.getRowCount() ?: 0
    }

    override fun getHeaderCount(): Int {
        // Exactly one header row once a model exists, even when it has no data rows.
        return if (model != null) 1 else 0
    }

    override fun onRowCreate(row: Int, rowHolder: RowHolder, parent: ViewGroup) {}

    override fun onHeadCreate(row: Int, headerHolder: RowHolder, parent: ViewGroup) {}

    override fun getFixColumnCount(): Int {
        // One fixed column whenever a model is set, and none otherwise.
        return if (model != null) 1 else 0
    }

    override fun createHeaderColumnView(row: Int, column: Int, parent: ViewGroup, headerHolder: RowHolder): View? {
        // The elvis return leaves this method with null before createHeaderView runs, so the hooks
        // never receive a null model.
        return createHeaderView(row, column, parent, headerHolder, getModel() ?: return null)
    }

    override fun createHeaderFixColumnView(row: Int, column: Int, parent: ViewGroup, headerHolder: RowHolder): View? {
        return createFixHeaderView(row, column, parent, headerHolder, getModel() ?: return null)
    }

    override fun onBindHeaderColumnView(row: Int, column: Int, columnView: View, rowHolder: RowHolder) {
        bindHeaderView(row, column, columnView, rowHolder, getModel() ?: return)
    }

    override fun onBindHeaderFixColumnView(row: Int, column: Int, columnView: View, rowHolder: RowHolder) {
        bindFixHeaderView(row, column, columnView, rowHolder, getModel() ?: return)
    }

    override fun createColumnView(row: Int, column: Int, parent: ViewGroup, rowHolder: RowHolder): View? {
        val m = getModel() ?: return null
        // The cell comes from the model's getCell and the row object from index row of getRowData;
        // when the model has no row list the hook gets null rowData.
        return createDataColumnView(row, column, parent, rowHolder, m.getCell(row, column), m.getRowData()?.get(row), m)
    }

    override fun createFixColumnView(row: Int, column: Int, parent: ViewGroup, rowHolder: RowHolder): View? {
        val m = getModel() ?: return null
        return createFixDataColumnView(row, column, parent, rowHolder, m.getCell(row, column), m.getRowData()?.get(row), m)
    }

    override fun onBindColumnView(row: Int, column: Int, columnView: View, rowHolder: RowHolder) {
        val m = getModel() ?: return
        bindDataColumnView(row, column, columnView, rowHolder, m.getCell(row, column), m.getRowData()?.get(row), m)
    }

    override fun onBindFixColumnView(row: Int, column: Int, columnView: View, rowHolder: RowHolder) {
        val m = getModel() ?: return
        bindFixDataColumnView(row, column, columnView, rowHolder, m.getCell(row, column), m.getRowData()?.get(row), m)
    }

    /**注入样式*/
    fun applyStyle(style: BaseQueryViewStyle) {
        // Fills the lateinit field; GRPCBaseQueryView.setAdapter calls this, and reading style
        // before any call throws UninitializedPropertyAccessException.
        this.style = style
    }

    /**
     * Same effect as setModel; GRPCBaseQueryView.setModel calls this one before it notifies the
     * table.
     */
    fun setTableModel(tableModel: GRPCTableModel<P>?) {
        this.model = tableModel
    }

    fun getModel(): GRPCTableModel<P>? = model

    fun setModel(model: GRPCTableModel<P>?) {
        this.model = model
    }

    fun getCell(row: Int, column: Int): GRPCTableModel.Cell? = getModel()?.getCell(row, column)

    /**
     * Returns null when there is no model or the model has no row list.
     */
    fun getRowData(row: Int): P? = getModel()?.getRowData()?.get(row)


    fun getHostContext(): Context = context
}
