/*
 * Supplies a table with one fixed first column showing each holding's name and symbol, scrolling
 * columns showing total and daily gain text in theme colours, one header row, and a trailing
 * action row. The table widget calls the create and bind overrides. Data cells read from
 * detailList, header titles read from headList, and the fixed header's title comes from
 * selectedIndex. getRowCount adds one row beyond detailList, and getRowViewType marks that last
 * row so getRowView inflates the bottom layout. That layout switches between an empty-list state
 * and an add/search link, depending on whether details exist and on the auth service's temporary
 * state.
 */
package com.evtanix.android.component.selfstock.hy.combine.adapter

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.component.selfstock.hy.combine.bean.HYSelfStockCombineDetailBean
import com.evtanix.android.component.selfstock.hy.combine.bean.HYSelfStockCombineHeadBean
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.table.BaseTableAdapter
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.bussiness.LoginBusiness
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse

/**
 * 自选股组合的table适配器
 */
class SelfStockCombineTableAdapter(context: Context) : BaseTableAdapter(context) {
    /**
     * Pixel width of the fixed column, set once in init from the screen width.
     */
    private var fixColumnWidth = 0
    /**
     * Pixel width shared by every scrolling column; getColumnWidth ignores its argument.
     */
    private var columnWidth = 0
    /**
     * Index into each head bean's name entries, used as the fixed header title and passed to the
     * header click listener; nothing here range-checks it, and getOrNull turns an out-of-range
     * index into a null title.
     */
    private var selectedIndex = 0
    /**
     * Row data bound by row index, so data rows run from 0 to size - 1.
     */
    private var detailList: List<HYSelfStockCombineDetailBean> = arrayListOf()
    private var headList: List<HYSelfStockCombineHeadBean> = arrayListOf()
    /**
     * Optional; while it is null, tapping the fixed header does nothing.
     */
    private var fixColumnHeadClickListener: FixColumnHeadClickListener? = null

    init {
        // The fixed column takes two fifths of the screen width: a 1080 px screen gives 1080 * 2 /
        // 5 = 432 with integer division.
        fixColumnWidth = context.resources.displayMetrics.widthPixels * 2 / 5
        // The remainder is split in two, so 1080 gives (1080 - 432) / 2 = 324 per column; with
        // more than two scrolling columns the table is wider than the screen.
        columnWidth = (context.resources.displayMetrics.widthPixels - fixColumnWidth) / 2
    }

    /**
     * May be null; every check compares isTemporary() with true or false explicitly, so a null
     * service counts as neither: headers stay visible and both the login button and the empty tip
     * stay hidden.
     */
    private val mobileAuthService =
        Router.getService(IMobileAuthService::class.java)

    override fun getColumnCount(): Int {
        // One column per head bean, and getFixColumnCount reports one of them as fixed.
        return headList.size
    }

    override fun getRowCount(): Int {
        // One extra row beyond the data holds the bottom action row, so an empty detailList still
        // yields a single row, index 0.
        return detailList.size + 1
    }

    override fun getHeaderCount(): Int {
        return 1
    }

    override fun getColumnWidth(column: Int): Int {
        return columnWidth
    }

    override fun getFixColumnCount(): Int {
        return 1
    }

    override fun getFixColumnWidth(column: Int): Int {
        return fixColumnWidth
    }

    override fun createColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder
    ): View {
        return createFundContentView(parent)
    }

    override fun createFixColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder
    ): View {
        return createFundContentView(parent)
    }

    override fun createHeaderColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder
    ): View {
        return createTableHeadView(parent)
    }

    override fun createHeaderFixColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder
    ): View {
        return createTableHeadView(parent)
    }

    override fun getRowViewTypeCount(): Int {
        return 1
    }

    /**
     * The last index, rowCount - 1, equals detailList.size and gets type 1; with 3 details, rows 0
     * to 2 are data and row 3 is the bottom row.
     */
    override fun getRowViewType(row: Int): Int {
        return when (row) {
            rowCount - 1 -> {
                1
                //最后一行，
            }
            else -> {
                super.getRowViewType(row)
            }
        }
    }

    override fun getRowView(row: Int, rowView: View?, parent: ViewGroup?): View {
        val viewType = getRowViewType(row)
        // Inflation uses the parent's context when present, otherwise the context of the passed
        // rowView.
        val context = parent?.context ?: rowView?.context
        return if (viewType == 1) {
            val bottomView = LayoutInflater.from(context).inflate(
                R.layout.hx_hq_hy_selfstock_combine_bottom_button,
                parent, false
            )
            bottomView.findViewById<TextView>(R.id.tv_bottom_empty_view)?.run {
                // The bottom row's index equals detailList.size, so row == 0 here means the list
                // is empty; every row == 0 check below selects the empty-list state.
                visibility = if (row == 0) View.VISIBLE else View.GONE
                // A temporary login shows a plain login prompt; otherwise the text gets the
                // clickable spans from createEmptyText.
                text = if (mobileAuthService?.isTemporary() == true) {
                    "登录后浏览组合"
                } else {
                    createEmptyText(this.context)
                }
                // LinkMovementMethod makes the TextView pass touches to its ClickableSpans;
                // without it the spans would not respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
            // The divider and the add/search link appear only when there are data rows, the
            // opposite of the empty text above.
            bottomView.findViewById<View>(R.id.divide)?.run {
                visibility = if (row == 0) View.GONE else View.VISIBLE
            }
            bottomView.findViewById<TextView>(R.id.tv_add_combine)?.run {
                val context = this.context
                text = createSearchText(context)
                movementMethod = LinkMovementMethod.getInstance()
                visibility = if (row == 0) View.GONE else View.VISIBLE
            }
            // Shown only for a temporary login with no data rows; a tap calls the login
            // interaction if one is available.
            bottomView.findViewById<View>(R.id.tv_goto_login)?.run {
                visibility =
                    if (mobileAuthService?.isTemporary() == true && row == 0) View.VISIBLE else View.GONE
                setOnClickListener {
                    LoginBusiness.getHqLoginInteract()?.hqLogin(this.context, null)
                }
            }
            // Shown only when the service reports a non-temporary login and there are no data
            // rows; a tap goes to the same login call.
            bottomView.findViewById<View>(R.id.tv_empty_tip)?.run {
                visibility =
                    if (row == 0 && mobileAuthService?.isTemporary() == false) View.VISIBLE else View.GONE
                setOnClickListener {
                    LoginBusiness.getHqLoginInteract()?.hqLogin(this.context, null)
                }
            }
            bottomView
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.hxui_table_row_view, parent, false)
            view
        }
    }

    /**
     * 创建搜索/新建文本
     */
    private fun createSearchText(context: Context): SpannableStringBuilder {
        // The span offsets below need the resource text to be at least 5 characters long,
        // otherwise setSpan throws.
        val builder = SpannableStringBuilder(
            context.getString(R.string.hx_hq_hy_selfstock_combine_create_or_search)
        )
        // Characters 0 to 3 trigger action 13 and characters 5 to the end trigger action 14;
        // character 4 stays unclickable, and both responses are ignored.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                THSSDKManager.getSdkCommonInteraction()?.doAction(
                    13, Bundle.EMPTY,
                    object : ISdkCommonInteractionResponse {
                        override fun onResponse(data: Bundle) {
                        }
                    }
                )
            }

            // Overriding without calling super sets only the colour, so the link text is not
            // underlined.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ThemeManager.getColor(context, R.color.new_blue)
            }
        }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                THSSDKManager.getSdkCommonInteraction()?.doAction(
                    14, Bundle.EMPTY,
                    object : ISdkCommonInteractionResponse {
                        override fun onResponse(data: Bundle) {
                        }
                    }
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ThemeManager.getColor(context, R.color.new_blue)
            }
        }, 5, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    override fun onBindColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder
    ) {
        // The row indexes detailList directly, so only data rows may be bound here; the extra
        // bottom row is built in getRowView instead.
        val selfStockDetailBean = detailList[row]
        val stockNameTv = columnView.findViewById<TextView>(R.id.tv_stockname) // name
        val stockCodeTv = columnView.findViewById<TextView>(R.id.tv_stockcode) // symbol
        val stockInfoTv = columnView.findViewById<TextView>(R.id.tv_stockinfo)
        val stockInfoTv2 = columnView.findViewById<TextView>(R.id.tv_stockinfo2)
        // The content layout is shared with the fixed column, so this hides the name, code and
        // first info views and uses only the second info view.
        stockNameTv?.visibility = View.GONE
        stockCodeTv?.visibility = View.GONE
        stockInfoTv?.visibility = View.GONE
        stockInfoTv2?.visibility = View.VISIBLE
        // Column 1 shows totalGainValue and column 2 shows dailyGainValue, each coloured from the
        // bean's colour via the theme with the background cleared; any other index gets empty text
        // and keeps the previous colour and background.
        stockInfoTv2?.text = when (column) {
            1 -> {
                stockInfoTv2?.background = null
                stockInfoTv2?.setTextColor(
                    ThemeManager.getColor(
                        columnView.context,
                        selfStockDetailBean.totalGainColor
                    )
                )
                selfStockDetailBean.totalGainValue
            }
            2 -> {
                stockInfoTv2?.background = null
                stockInfoTv2?.setTextColor(
                    ThemeManager.getColor(
                        columnView.context,
                        selfStockDetailBean.dailyGainColor
                    )
                )
                selfStockDetailBean.dailyGainValue
            }
            else -> {
                ""
            }
        }
    }

    override fun onBindFixColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder
    ) {
        val selfStockDetailBean = detailList[row]
        val nameTv = columnView.findViewById<TextView>(R.id.tv_stockname) // name
        val symbolTv = columnView.findViewById<TextView>(R.id.tv_stockcode) // symbol
        val priceTv = columnView.findViewById<TextView>(R.id.tv_stockinfo)
        val zdTv = columnView.findViewById<TextView>(R.id.tv_stockinfo2)
        // The fixed cell shows name and symbol and hides the two info views that the scrolling
        // cells use.
        nameTv?.text = selfStockDetailBean.name
        nameTv?.visibility = View.VISIBLE
        symbolTv?.text = selfStockDetailBean.symbol
        symbolTv?.visibility = View.VISIBLE
        priceTv?.visibility = View.GONE
        zdTv?.visibility = View.GONE
    }

    override fun onBindHeaderColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder
    ) {
        // getOrNull makes a column beyond headList yield a null bean and a null title instead of
        // throwing.
        val headBean = headList.getOrNull(column)
        // Headers are hidden while the login is temporary.
        columnView.visibility =
            if (mobileAuthService?.isTemporary() == true) View.GONE else View.VISIBLE
        val tvTitle = columnView.findViewById<TextView>(R.id.tv_title)
        val ivTitle = columnView.findViewById<View>(R.id.iv_title)
        // Scrolling headers always use the first name entry, never selectedIndex, and hide the
        // icon.
        tvTitle?.text = headBean?.name?.getOrNull(0)
        ivTitle?.visibility = View.GONE
    }

    override fun onBindHeaderFixColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder
    ) {
        val headBean = headList.getOrNull(column)
        columnView.visibility =
            if (mobileAuthService?.isTemporary() == true) View.GONE else View.VISIBLE
        val llTitle = columnView.findViewById<LinearLayout>(R.id.ll_title)
        // The title block is vertically centred with 5dp padding on the left and right.
        llTitle?.gravity = Gravity.CENTER_VERTICAL
        llTitle?.setPadding(
            HXUISystemDimensHelper.getDimensionInt(llTitle.context, R.dimen.hxui_dp_5),
            0,
            HXUISystemDimensHelper.getDimensionInt(llTitle.context, R.dimen.hxui_dp_5),
            0
        )
        val tvTitle = columnView.findViewById<TextView>(R.id.tv_title)
        val ivTitle = columnView.findViewById<View>(R.id.iv_title)
        // The title follows selectedIndex, so after setSelectedIndex it changes only when the
        // header is bound again; the icon is shown here only.
        tvTitle?.text = headBean?.name?.getOrNull(selectedIndex)
        ivTitle?.visibility = View.VISIBLE
        // The lambda reads the selectedIndex field when tapped, so the listener gets the current
        // value, not the value at bind time.
        columnView.setOnClickListener {
            fixColumnHeadClickListener?.onColumnClick(columnView, selectedIndex)
        }
    }

    private fun createFundContentView(parent: ViewGroup): View {
        // The same content layout serves data and fixed cells; each binder toggles which child
        // views are visible.
        return LayoutInflater.from(parent.context).inflate(
            R.layout.hx_hq_hy_selfstock_fund_table_content, parent, false
        )
    }

    private fun createTableHeadView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.hx_hq_hy_selfstock_combine_table_head, parent, false
        )
    }

    /**
     * 创建空试图的文本的样式
     */
    private fun createEmptyText(context: Context): SpannableStringBuilder {
        // The offsets below need the resource text to be at least 15 characters long: characters
        // 10 to 13 trigger action 13, and characters 15 to the end trigger action 14, with
        // character 14 left unclickable.
        val builder = SpannableStringBuilder(
            context.getString(R.string.hx_hq_hy_selfstock_combine_create_or_search_empty)
        )
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                THSSDKManager.getSdkCommonInteraction()?.doAction(
                    13, Bundle.EMPTY,
                    object : ISdkCommonInteractionResponse {
                        override fun onResponse(data: Bundle) {
                        }
                    }
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ThemeManager.getColor(context, R.color.new_blue)
            }
        }, 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                THSSDKManager.getSdkCommonInteraction()?.doAction(
                    14, Bundle.EMPTY,
                    object : ISdkCommonInteractionResponse {
                        override fun onResponse(data: Bundle) {
                        }
                    }
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ThemeManager.getColor(context, R.color.new_blue)
            }
        }, 15, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * 获取选中的列项
     */
    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * 设置当前选中的列
     */
    fun setSelectedIndex(index: Int) {
        // Only stores the value, with no bounds check and no redraw; the fixed header shows it
        // once it is bound again.
        selectedIndex = index
    }

    /**
     * 头部固定列点击监听
     */
    fun setFixColumnHeadClickListener(callback: FixColumnHeadClickListener) {
        fixColumnHeadClickListener = callback
    }

    fun setDetailList(contentList: List<HYSelfStockCombineDetailBean>) {
        // Swaps the list reference only; no redraw is requested here, and the bottom row's empty
        // or non-empty state follows when rows are built again.
        detailList = contentList
    }

    fun setHeadList(headList: List<HYSelfStockCombineHeadBean>) {
        // Replaces the header source, which also sets the column count on the next layout.
        this.headList = headList
    }

    interface FixColumnHeadClickListener {
        /**
         * The adapter ignores the Int returned by onColumnClick.
         */
        fun onColumnClick(view: View, index: Int): Int
    }
}
