/*
 * A header click cycles the sort icon and sort order, which the adapter stores as Int view tags.
 * Binding the first column shows a stock-tag label. The adapter keeps the chosen sort column and
 * order, so headers rebound later show the latest click, and it reports each click to
 * tableHeaderClickListener. All cells and headers use fixed ETF layouts.
 */
package com.evtanix.hq.uicomponent.etf.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.TagTextViewHelper
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.component.base.page.query.v3.common.CommonHeaderViewHolder
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

open class HqETFCommonTableListAdapter(private val context: Context) :
    HqETFCommonQueryAdapter(context) {
    companion object {
        /**
         * These values are stored as header TextView tags, and -1 marks a header with no active
         * sort.
         */
        const val STOCK_DESC = 0
        const val STOCK_ASC = 1

        const val CELL_KEY_MARKET = "cellMarket"
        const val CELL_KEY_TEXT_STOCK_TAG = "cellTextStockTag"
    }

    var tableHeaderClickListener :HqETFTableHeaderClickListener? = null

    /**
     * Holds the header views that can be sorted, with no duplicates. A click resets every other
     * entry to the neutral icon.
     */
    private val headTextViewList: MutableList<TextView> = mutableListOf()

    private val mOrderDesc: Drawable by lazy {
        context.resources.getDrawable(
            ThemeManager.getDrawableRes(context, R.drawable.hx_hangqing_sort_down), null
        )
    }
    private val mOrderAsc: Drawable by lazy {
        context.resources.getDrawable(
            ThemeManager.getDrawableRes(context, R.drawable.hx_hangqing_sort_up), null
        )
    }
    private val mOrderIcon: Drawable by lazy {
        context.resources.getDrawable(
            ThemeManager.getDrawableRes(context, R.drawable.hx_ic_hq_etf_sort_none), null
        )
    }

    /**
     * 第一次进来需要指定排序列
     */
    private var mDefaultSortColumn = 2
    /**
     * Together with mDefaultSortColumn, this is overwritten on every header click. Rebinding a
     * header reads the pair to restore its state.
     */
    private var mDefaultSortOrder = STOCK_DESC

    /**
     * 某一列不可点击
     */
    private var mCanNotSortHeadIndex = -1

    /**
     * Forcing the lazy drawables here gives them bounds from their minimum size.
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    init {
        mOrderDesc.setBounds(0, 0, mOrderDesc.minimumWidth, mOrderDesc.minimumHeight)
        mOrderAsc.setBounds(0, 0, mOrderAsc.minimumWidth, mOrderAsc.minimumHeight)
        mOrderIcon.setBounds(0, 0, mOrderIcon.minimumWidth, mOrderIcon.minimumHeight)
    }

    /**
     * 设置默认排序列与排序
     */
    fun setDefaultSortColumnAndOrder(sortColumn: Int, sortOrder: Int = STOCK_DESC) {
        this.mDefaultSortColumn = sortColumn
        this.mDefaultSortOrder = sortOrder
    }

    override fun bindCommonFirstCellView(
        viewHolder: CommonFirstCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        super.bindCommonFirstCellView(viewHolder, row, column, queryModel)
        val cellCurrent = queryModel.getCell(row, column)
        cellCurrent?.let {
            // A missing key gives -1, which hides the tag view. The value is still parsed and
            // applied below.
            val cellTextStockTag = it.getInt(CELL_KEY_TEXT_STOCK_TAG, -1) ?: -1
            val tagTextView = viewHolder.rootView.findViewById<TextView>(R.id.tv_stock_tag)
            if (cellTextStockTag!=-1) {
                tagTextView.visibility = View.VISIBLE
            } else {
                tagTextView.visibility = View.GONE
            }
            val tagType = TagTextViewHelper.parseFlagToTagType(cellTextStockTag.toString(), "")
            TagTextViewHelper.setTagByFlag(context, tagTextView, tagType)
        }
    }

    override fun bindCommonHeaderCellView(
        viewHolder: CommonHeaderViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        val textView = viewHolder.headerTextView
        if (textView != null) {
            if (!headTextViewList.contains(textView) && column != mCanNotSortHeadIndex) {
                headTextViewList.add(textView)
            }
            // Each bind resets the tag, so only the stored sort column keeps its order and every
            // other header is left unsorted.
            textView.tag = if (column == mDefaultSortColumn) mDefaultSortOrder else -1
            if (column != mCanNotSortHeadIndex) {
                textView.compoundDrawablePadding =
                    HXUISystemDimensHelper.getDimensionPixelSize(textView.context, R.dimen.hxui_dp_3)
                textView.setCompoundDrawables(
                    null,
                    null,
                    if (textView.tag == STOCK_DESC) mOrderDesc else if (textView.tag == STOCK_ASC) mOrderAsc else mOrderIcon,
                    null
                )
                // A descending header toggles to ascending. Anything else, ascending or -1,
                // becomes descending, so the first click on an unsorted column sorts descending.
                textView.setOnClickListener { v ->
                    val desc = textView.tag == STOCK_DESC
                    if (desc) {
                        textView.tag =  STOCK_ASC
                    } else {
                        textView.tag =  STOCK_DESC
                    }
                    mDefaultSortColumn = column
                    mDefaultSortOrder = if (desc) STOCK_ASC else STOCK_DESC
                    textView.setCompoundDrawables(
                        null,
                        null,
                        if (desc) mOrderAsc else mOrderDesc,
                        null
                    )
                    // The tag was just set to an Int, so order holds the new sort order; 0 is only
                    // a fallback.
                    var order=textView.tag
                    if (order is Int) {
                        order=order as Int
                    } else{
                        order=0
                    }
                    // The listener gets the new order and the column before the other headers
                    // reset.
                    tableHeaderClickListener?.onHeaderClick(order,column)
                    for (view in headTextViewList) {
                        if (view != v) {
                            // Other headers get the ascending tag with the neutral icon, so their
                            // next click sorts descending.
                            view.tag = STOCK_ASC
                            view.setCompoundDrawables(null, null, mOrderIcon, null)
                        }
                    }
                }
            }
        }
        // The base binding runs after the tag, icon and click listener are set.
        super.bindCommonHeaderCellView(viewHolder, row, column, queryModel)
    }
    /**
     * This returns the same cell layout for every row and column; the other layout overrides below
     * do the same.
     */
    override fun getCustomTableCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_hq_etf_common_stock_table_cell
    }

    override fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_hq_etf_common_stock_table_first_cell
    }

    override fun getCustomTableFirstHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_hq_etf_common_first_head_cell
    }

    override fun getCustomTableHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_hq_etf_common_header_cell
    }

    fun setCanNotSortHeadIndex(index:Int){
        this.mCanNotSortHeadIndex = index
    }
}
