/*
 * Lays out a user's saved funds as a table with one fixed name-and-code column, scrolling value
 * columns and an add-fund button row at the end. Column headers come from headList and data rows
 * come from contentList, and both lists are supplied through setters. The table asks this adapter
 * for counts, widths and views, then binds each cell by row and column. Header clicks go to the
 * HeadSortClickListener, and its callback sets sortQuitMode, which the fixed header reads the next
 * time it is bound.
 */
package com.evtanix.android.component.selfstock.hy.fund.adapter

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.component.selfstock.hy.fund.bean.HYSelfStockCommonBean
import com.evtanix.android.component.selfstock.hy.fund.bean.HYSelfStockHeadBean
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.table.BaseTableAdapter
import com.evtanix.lib.hxui.widget.table.HXUITableView.RowHolder
import com.evtanix.plat.android.R
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse

/**
 * @Description 自选基金表格的adapter
 */
class SelfStockFundTableAdapter(context: Context) : BaseTableAdapter(context) {

    /**
     * Width in pixels of every scrolling column; set in init and returned for any column index.
     */
    private var columnWidth = 0
    /**
     * Width of the single fixed column; also set in init.
     */
    private var fixColumnWidth = 0

    /**
     * Header beans; its size is the column count, and header bind methods index it by column.
     */
    private var headList = mutableListOf<HYSelfStockHeadBean>()

    /**
     * One bean per data row; the table always has one more row than this list, for the button row.
     */
    private var contentList = mutableListOf<HYSelfStockCommonBean>()

    /**
     * Receives header clicks; while it is null, header clicks do nothing.
     */
    private var headSortClickListener:HeadSortClickListener?=null

    /**
     * Changed only through the listener's callback; when true, the fixed header shows the
     * quit-sort view instead of its title.
     */
    private var sortQuitMode = false

    /**
     * 创建content子项的view
     */
    override fun createColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: RowHolder
    ): View {
        // Content cells and fixed cells inflate the same layout; the bind methods decide which of
        // its text views show.
        return createContentView(parent)
    }

    override fun getColumnWidth(column: Int): Int {
        return columnWidth
    }


    /**
     * 创建固定列的view
     */
    override fun createFixColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: RowHolder
    ): View {
        return createContentView(parent)
    }

    override fun getFixColumnCount(): Int {
        // Exactly one fixed column, which holds the fund name and code.
        return 1
    }

    override fun getFixColumnWidth(column: Int): Int {
        return fixColumnWidth
    }

    /**
     * 创建列表头的view
     */
    override fun createHeaderColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: RowHolder
    ): View {
        return createHeadView(parent)
    }

    override fun createHeaderFixColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: RowHolder
    ): View {
        return createHeadView(parent)
    }

    override fun getColumnCount(): Int {
        //所有的列
        return headList.size
    }

    override fun getHeaderCount(): Int {
        // A single header row.
        return 1
    }

    override fun getRowCount(): Int {
        // The extra row is the add-fund button row at the end; with an empty contentList it is row
        // 0 and the only row.
        return contentList.size + 1
    }

    override fun getRowView(
        row: Int,
        rowView: View?,
        parent: ViewGroup?
    ): View {
        // Only the last row takes this branch; every other row is built by the base table.
        return if (getRowViewType(row) == 1) {
            // 复用时从tag中取出RowHolder持有的行view
            val view = if (rowView == null) {
                // A new button row is inflated from its own layout; a reused one is unwrapped from
                // the RowHolder stored in its tag.
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.hx_hq_hy_selfstock_fund_bottom_button, parent, false)
            } else {
                (rowView.getTag(268435456) as RowHolder).getItemView()
            }
            val emptyView = view.findViewById<View>(R.id.tv_bottom_empty_view)
            // With no data the button row is row 0, so the empty-state view shows and the divider
            // is hidden; once there is data, both flip.
            emptyView?.visibility = if(row == 0) View.VISIBLE else View.GONE
            val line = view.findViewById<View>(R.id.iv_divide)
            line?.visibility = if(row == 0) View.GONE else View.VISIBLE
            // The click listener is set again on every call, replacing the previous one.
            view.findViewById<View>(R.id.tv_add_fund).setOnClickListener {
                onAddFundClick(it)
            }
            view
        } else {
            super.getRowView(row, rowView, parent)
        }
    }

    override fun getRowViewType(row: Int): Int {
        // The last index is rowCount - 1, which equals contentList.size, so this row has no bean
        // and is never passed to the column bind methods.
        if (row == rowCount - 1) {
            return 1
        }
        return super.getRowViewType(row)
    }

    override fun getRowViewTypeCount(): Int {
        //所有行的类型
        return 1
    }

    override fun onBindColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: RowHolder
    ) {
        // row indexes contentList directly, which works because the button row is built
        // separately.
        val data = contentList[row]
        val tvStockName = columnView.findViewById<TextView?>(R.id.tv_stockname)
        val tvStockCode = columnView.findViewById<TextView?>(R.id.tv_stockcode)
        val tvStockInfo = columnView.findViewById<TextView?>(R.id.tv_stockinfo)
        // Value cells hide the name and code and show only the info text.
        tvStockName?.visibility = View.GONE
        tvStockCode?.visibility = View.GONE
        tvStockInfo?.visibility = View.VISIBLE
        tvStockInfo?.apply {
            // Column 1 shows the current value in primary text colour with no background. Column 2
            // shows the change ratio in white over a drawable chosen by the bean. Any other column
            // is blank. The background is cleared for column 1 because a reused cell view may
            // still carry the column 2 drawable.
            text = when (column) {
                1 -> {
                    background = null
                    setTextColor(ThemeManager.getColor(columnView.context, R.color.hxui_text_color_primary))
                    data.getNowStr()
                }
                2 -> {
                    background = ThemeManager.getDrawable(columnView.context, data.getFundBackground())
                    setTextColor(ThemeManager.getColor(columnView.context, R.color.hxui_white))
                    data.getChangeRatioStr()
                }
                else -> {
                    ""
                }
            }
        }
    }

    override fun onBindFixColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: RowHolder
    ) {
        val data = contentList[row]
        val tvStockName = columnView.findViewById<TextView?>(R.id.tv_stockname)
        val tvStockCode = columnView.findViewById<TextView?>(R.id.tv_stockcode)
        val tvStockInfo = columnView.findViewById<TextView?>(R.id.tv_stockinfo)
        // The fixed cell is the reverse of a value cell: name and code are visible and the info
        // text is hidden.
        tvStockName?.text = data.stockName
        tvStockName?.visibility = View.VISIBLE
        tvStockCode?.text = data.stockCode
        tvStockCode?.visibility = View.VISIBLE
        tvStockInfo?.visibility = View.GONE
    }

    override fun onBindHeaderColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: RowHolder
    ) {
       val headBean = headList[column]
        // Headers stay hidden while there are no funds, so only the button row shows.
        columnView.visibility = if (contentList.isEmpty()) View.GONE else View.VISIBLE
        val tvQuitSort = columnView.findViewById<View?>(R.id.tv_quit_sort)
        // Scrolling headers never show the quit-sort view.
        tvQuitSort?.visibility = View.GONE
        val title = columnView.findViewById<TextView?>(R.id.tv_title)
        title?.text = headBean.headName
        val titleIcon = columnView.findViewById<ImageView?>(R.id.iv_title)
        titleIcon?.apply {
            visibility = View.VISIBLE
            setImageDrawable(
                ThemeManager.getDrawable(
                    columnView.context,
                    when(headBean.sortOrder){
                        2 ->R.drawable.sort_none
                        1 ->R.drawable.sort_up
                        0 ->R.drawable.sort_down
                        else ->R.drawable.sort_none
                    }
                )
            )
        }
        // A click reports this column index and its bean to the listener.
        columnView.setOnClickListener {
            onHeaderSortClick(column, headBean, it)
        }
    }

    override fun onBindHeaderFixColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: RowHolder
    ) {
        val headBean = headList[column]
        columnView.visibility = if (contentList.isEmpty()) View.GONE else View.VISIBLE
        columnView.findViewById<LinearLayout>(R.id.ll_title)?.apply {
            this.gravity = Gravity.CENTER_VERTICAL
            // Centres the title vertically with 5 dp of padding on the left and right.
            this.setPadding(HXUISystemDimensHelper.getDimensionInt(context, R.dimen.hxui_dp_5),0,HXUISystemDimensHelper.getDimensionInt(context, R.dimen.hxui_dp_5),0)
        }
        val title = columnView.findViewById<TextView?>(R.id.tv_title)
        val tvQuitSort = columnView.findViewById<View?>(R.id.tv_quit_sort)
        val titleIcon = columnView.findViewById<View?>(R.id.iv_title)
        // In quit mode the title is hidden and the quit-sort view shown; otherwise the title shows
        // headName.
        if (sortQuitMode) {
            title?.visibility = View.GONE
            tvQuitSort?.visibility = View.VISIBLE
        } else {
            title?.visibility = View.VISIBLE
            title?.text = headBean.headName
            tvQuitSort?.visibility = View.GONE
            titleIcon?.visibility = View.GONE
        }
        // The icon is hidden in both branches, so the fixed header never shows a sort icon.
        titleIcon?.visibility = View.GONE
        // Only the quit-sort view takes clicks, and it is visible only in quit mode.
        tvQuitSort?.setOnClickListener {
            onFixHeaderSortClick(headBean,it)
        }
    }


    private fun onFixHeaderSortClick(headBean: HYSelfStockHeadBean, view: View) {
        // The fixed header always reports position 0. The boolean from the callback is stored for
        // the next bind; nothing here redraws the header.
        headSortClickListener?.onSortClick(0,headBean) {
            sortQuitMode = it
        }
    }

    private fun onHeaderSortClick(position:Int,headBean: HYSelfStockHeadBean, view: View) {
        headSortClickListener?.onSortClick(position,headBean) {
            sortQuitMode = it
        }
    }

    private fun createHeadView(parent: ViewGroup): View {
       return LayoutInflater.from(parent.context)
           .inflate(R.layout.hx_hq_hy_selfstock_fund_table_head, parent, false)
    }

    private fun createContentView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.hx_hq_hy_selfstock_fund_table_content, parent, false)
    }

    private fun onAddFundClick(view: View) {
        THSSDKManager.getSdkCommonInteraction()?.apply {
            // The action is sent with an empty bundle; if getSdkCommonInteraction returns null,
            // the click has no effect.
            val bundle = Bundle.EMPTY
            doAction(12, bundle, object : ISdkCommonInteractionResponse {
                override fun onResponse(data: Bundle) {
                    // 不处理返回结果
                }
            })
        }
    }


    /**
     * 设置表头排序点击监听
     */
    fun setHeadSortClickListener(headSortClickListener: HeadSortClickListener) {
        this.headSortClickListener = headSortClickListener
    }

    /**
     * 设置内容列表
     */
    fun setContentList(contentList: MutableList<HYSelfStockCommonBean>) {
        // Keeps the caller's list itself rather than a copy, so later changes to it appear at the
        // next bind; nothing here triggers a redraw.
        this.contentList = contentList
    }

    /**
     * 设置表头列表
     */
    fun setHeadList(headList: MutableList<HYSelfStockHeadBean>) {
        // Also keeps the caller's list; the column count follows its size from the next layout
        // onward.
        this.headList = headList
    }

    interface HeadSortClickListener {
        /**
         * Implementers receive the clicked position and header bean; passing true to callBack
         * switches the fixed header into quit-sort mode on its next bind.
         */
        fun onSortClick(positon:Int,data: HYSelfStockHeadBean,callBack: (Boolean)->Unit)
    }

    init {
        //设置列宽
        columnWidth = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_90).toInt()
        // These dimension-based widths are used only when the screen width is not positive.
        fixColumnWidth = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_92).toInt()
        val mScreenWidth: Int = context.resources.displayMetrics.widthPixels
        // 屏幕宽度有效时按屏幕宽度分配列宽
        if (mScreenWidth > 0) {
            // The fixed column takes half the screen and each scrolling column a quarter. At 1080
            // px that gives 540 and 270, so the fixed column plus two value columns fill the width
            // exactly.
            fixColumnWidth = mScreenWidth / 2
            columnWidth = mScreenWidth / 4
        }
    }
}
