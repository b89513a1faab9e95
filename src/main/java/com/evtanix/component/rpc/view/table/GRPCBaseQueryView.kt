/*
 * Constraint layout that holds one HXUITableView with an inflated no-data placeholder, styled from
 * BaseQueryViewStyle. The constructor builds the table, installs the placeholder and applies the
 * style. setAdapter then pushes that style into a GRPCBaseQueryAdapter. setModel hands each new
 * model to the adapter first, then chooses a full table refresh or a row-only refresh from the old
 * and new row counts. The table's list view is exposed as the scrolling child.
 */
package com.evtanix.component.rpc.view.table

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.evtanix.component.base.page.query.v2.BaseQueryViewStyle
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.consective.IConsecutiveScroller
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

class GRPCBaseQueryView<P> : HXUIConstraintLayout, IConsecutiveScroller, HXUISkinSupportable {

    private lateinit var tableView: HXUITableView

    private var adapter: GRPCBaseQueryAdapter<P>? = null
    private var noDataImage: ImageView? = null
    private var noDataText: TextView? = null
    lateinit var style: BaseQueryViewStyle
    private var model: GRPCTableModel<P>? = null

    constructor(context: Context) : this(context, null)

    /**
     * Order matters: the placeholder's image and text must be found before refreshStyle, which
     * sizes the image and sets the text on them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        tableView = HXUITableView(context)
        val table = tableView
        addView(table, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        val emptyView = LayoutInflater.from(context).inflate(R.layout.hx_base_view_table_empty, this, false)
        noDataText = emptyView.findViewById(R.id.tv_no_data)
        noDataImage = emptyView.findViewById(R.id.iv_no_data)
        setEmptyView(emptyView)
        refreshStyle()
    }

    override fun applySkin() {
        super.applySkin()
        tableView.applySkin()
    }

    override fun getCurrentScrollerView(): View = tableView.getListView()

    /**
     * Returns a new empty list on each call, so this view reports no extra scrolled children.
     */
    override fun getScrolledViews(): MutableList<View> = mutableListOf()

    /**
     * 刷新样式
     */
    private fun refreshStyle() {
        // Builds a fresh style from the context on each call, replacing the previous object.
        style = BaseQueryViewStyle.create(context)
        noDataImage?.let {
            it.setBackgroundResource(style.emptyImageRes)
            val layoutParams = it.layoutParams
            // Width and height are applied only when the image already has layout params.
            if (null != layoutParams) {
                layoutParams.width = style.emptyImageWidth
                layoutParams.height = style.emptyImageHeight
            }
        }

        noDataText?.let {
            it.text = style.emptyText
        }

        /**初始化表头分割线*/
        tableView.setHeaderDividerHeight(style.headDividerHeight.toFloat())
        tableView.setHeaderDividerColor(style.headDividerColor)

        /**初始化行间分割线*/
        tableView.setRowDividerHeight(style.rowDividerHeight.toFloat())
        tableView.setRowDividerColor(style.rowDividerColor)

    }

    fun hideEmptyView() {
        tableView.hideEmptyView()
    }


    fun setAdapter(adapter: GRPCBaseQueryAdapter<P>) {
        // The adapter gets the view's style before it is attached to the table.
        adapter.applyStyle(style)
        this.adapter = adapter
        tableView.setAdapter(adapter)
    }

    fun setEmptyView(emptyView: View) {
        tableView.setEmptyView(emptyView)
    }

    @JvmOverloads
    fun setModel(model: GRPCTableModel<P>?, forceReset: Boolean = false) {
        // The adapter gets the model before either notify, so the table reads the new data during
        // the refresh.
        adapter?.setTableModel(model)
        // A null or empty new model, a missing or empty previous model, or forceReset triggers
        // notifyTableChange; only a non-empty model replacing a non-empty one uses
        // notifyRowsChange. E.g. 0 rows then 20 gives a full change, 20 then 40 gives a row
        // change.
        if (model == null || model.getRowCount() == 0) {
            this.model = model
            tableView.notifyTableChange()
        } else {
            if (this.model == null || this.model?.getRowCount() == 0 || forceReset) {
                /**第一次刷新*/
                this.model = model
                tableView.notifyTableChange()
            } else {
                this.model = model
                tableView.notifyRowsChange()
            }
        }
    }

    fun setNoDataImage(@DrawableRes drawableRes: Int) {
        noDataImage?.setBackgroundResource(drawableRes)
    }

    fun setNoDataTip(tip: String) {
        noDataText?.text = tip
    }

    fun showEmptyView() {
        tableView.showEmptyView()
    }

    /**
     * 设置默认表头
     */
    private var defaultHeader: List<String>? = null

    fun setDefaultHeader(header: List<String>) {
        defaultHeader = header
        // The list is kept for getDefaultHeader and also shown at once, wrapped by
        // GRPCTableModel.createWithHeaders and passed through setModel.
        val model = GRPCTableModel.createWithHeaders<P>(header)
        setModel(model)
        // Hides the placeholder after setModel so the header stays visible instead of the no-data
        // view.
        hideEmptyView()
    }

    fun getDefaultHeader(): List<String>? = defaultHeader

    fun getTableView(): HXUITableView = tableView

    fun setEmptyView(@LayoutRes layout: Int) {
        tableView.setEmptyView(layout)
    }



}
