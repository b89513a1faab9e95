/*
 * Adapts holding (stock position) rows to an HXUITableView. For every row it picks either a plain
 * item layout or a layout with a time-sharing chart, depending on timeSharingOpen. Sort changes go
 * through a wrapper that first collapses any expanded menu, and header cells get their sort
 * bindings from QueryViewSortHelper. A row click either toggles the row's selection in the current
 * BatchService, or moves the single expanded row and reports the change through
 * expandRowChangeListener. When bindExpandMenu binds an expanded row, it points
 * ScrollAdjustRunnable at the menu; resetScrollHandler then scrolls the enclosing scroller layout.
 * A menu animation runs at most once, with that fact stored in preferences.
 */
package com.evtanix.component.wt.transaction.common.adapter

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.view.HXToast
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.CommonCellViewHolder
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.transaction.common.interf.Callback
import com.evtanix.component.wt.transaction.common.sort.QueryViewSortHelper
import com.evtanix.component.wt.transaction.common.sort.SortCondition
import com.evtanix.component.wt.transaction.common.sort.SortConditionFunction
import com.evtanix.component.wt.transaction.common.widget.FontUtil.applyDigitalFont
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionHoldingItemBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionHoldingWithTimeSharingChartItemBinding
import com.evtanix.component.wt.transaction.eventcollect.TransactionClickEvent
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.holding.BatchPattern
import com.evtanix.component.wt.transaction.holding.batch.BatchService
import com.evtanix.component.wt.transaction.holding.fenshi.IHoldingStockTimeSharingChartService
import com.evtanix.component.wt.transaction.holding.fenshi.ITimeSharingChartController
import com.evtanix.component.wt.transaction.holding.widget.StockPositionMenuLayout
import com.evtanix.component.wt.transaction.service.IHoldingMenuService
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R
import kotlin.math.abs
import kotlin.math.min

/**
 * The expanded state is one shared index: a row shows its menu only when it is bound while its
 * index equals expandedRow.
 */
public open class HoldingStockAdapter : HXCommonQueryAdapter {
    public constructor(
        context: Context,
        stockPositionInfoService: StockPositionMenuLayout.IStockPositionInfoService? = null,
        function: SortConditionFunction? = null,
        supportExpandMenu: Boolean = true,
        hxuiTableView: HXUITableView,
        holdingTimeSharingChartService: IHoldingStockTimeSharingChartService = IHoldingStockTimeSharingChartService.EMPTY
    ) : super(context) {
        this.context = context
        this.stockPositionInfoService = stockPositionInfoService
        this.supportExpandMenu = supportExpandMenu
        this.tableView = hxuiTableView
        this.timeSharingChartService = holdingTimeSharingChartService
        // With no function supplied, the condition falls back to the empty condition and
        // isColumnSortable is false for every column.
        sortFunction = object : SortConditionFunction {
            override var condition: SortCondition<Int>
                get() {
                    return function?.condition ?: (SortCondition.getEmpty() as SortCondition<Int>)
                }
                set(sortCondition) {
                    // The stored row index describes the old order, so it is cleared to -1 before
                    // the new condition is stored.
                    expandedRow = -1
                    function?.condition = sortCondition
                }

            override fun isColumnSortable(column: Int): Boolean {
                return function?.isColumnSortable(column) == true
            }
        }
        // The helper is built on the wrapper rather than the raw function, so any condition set
        // through it also clears expandedRow.
        sortHelper = QueryViewSortHelper(sortFunction)
        // The runnable starts with no anchor and no target, so run() does nothing until
        // bindExpandMenu fills both for an expanded row.
        scrollAdjustRunnable = ScrollAdjustRunnable(context, null, null)
    }

    public val context: Context
    private val stockPositionInfoService: StockPositionMenuLayout.IStockPositionInfoService?
    private val supportExpandMenu: Boolean
    private val tableView: HXUITableView
    private val timeSharingChartService: IHoldingStockTimeSharingChartService
    /**
     * Receives (old, new) after each expanded-row change, both from a row click and from
     * afterMenuNavigate.
     */
    public var expandRowChangeListener: OnExpandRowChangeListener? = null
    /**
     * -1 means no row is expanded. In batch mode, row clicks leave this value unchanged.
     */
    public var expandedRow: Int = -1
    public val sortFunction: SortConditionFunction
    private val sortHelper: QueryViewSortHelper
    /**
     * Read once at construction. startMenuAnimationIfNeeded sets it to true both here and in
     * preferences, so later binds skip the animation.
     */
    private var animationExecuted = isAnimationExecuted()
    /**
     * getRowViewType ignores the row index, so flipping this switches the layout of every row at
     * once.
     */
    public var timeSharingOpen: Boolean = false

    /**
     * Resolved on the first getMenuService call, with no locking between threads.
     */
    private val menuServiceLazy = lazy(LazyThreadSafetyMode.NONE) {
        IHoldingMenuService.getService()
    }

    private val scrollAdjustRunnable: ScrollAdjustRunnable

    /**
     * Set by postShowMenuLayout's idle handler just before startMenuAnimationIfNeeded, which
     * returns early for any other layout.
     */
    private var currentMenuLayout: StockPositionMenuLayout? = null

    private fun showToast(message: String) {
        HXToast.makeText(context, message, HXToast.DURATION_MEDIUM).show()
    }

    private fun showToast(strResId: Int) {
        HXToast.makeText(context, context.getString(strResId), HXToast.DURATION_MEDIUM).show()
    }

    /**
     * Every row's menu shares this lambda. It posts to the main executor and then waits for the
     * message queue to go idle before collapsing the expanded row. Returning false removes the
     * idle handler after its single run.
     */
    private val afterMenuNavigate: () -> Unit = {
        GlobalExecutor.mainExecutor.execute {
            Looper.myQueue().addIdleHandler {
                val oldExpandedRow = expandedRow
                expandedRow = -1
                expandRowChangeListener?.onExpandRowChanged(oldExpandedRow, expandedRow)
                false
            }
        }
    }

    /**
     * BATCH_NO_SERVICE has pattern BATCH_NO. Every pattern check against BATCH_NO in this class
     * chooses between batch behaviour (selection icons, a wider first column, select-on-click) and
     * normal behaviour.
     */
    public var batchService: BatchService = BatchService.BATCH_NO_SERVICE
        private set

    override fun bindCommonCellView(
        viewHolder: CommonCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        // The digital font is applied on every bind, before super fills in the text.
        viewHolder.col1TextView?.let {
            it.applyDigitalFont()
        }
        viewHolder.col2TextView?.let {
            it.applyDigitalFont()
        }
        super.bindCommonCellView(viewHolder, row, column, queryModel)
    }

    override fun bindCommonFirstCellView(
        viewHolder: CommonFirstCellViewHolder, row: Int,
        column: Int, queryModel: HXQueryModel
    ) {
        viewHolder.col1TextView?.let {
            it.applyDigitalFont()
        }
        viewHolder.col2TextView?.let {
            it.applyDigitalFont()
        }
        super.bindCommonFirstCellView(viewHolder, row, column, queryModel)
    }



    override fun createCommonCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): View {
        val view = super.createCommonCellView(row, column, parent, rowHolder, queryModel)
        return view
    }

    override fun createCommonHeaderCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): View {
        val view = super.createCommonHeaderCellView(row, column, parent, headerHolder, queryModel)
        // Each normal header cell gets its sort binding from the helper here.
        sortHelperOrNull().bindHeaderCell(view, column)
        return view
    }

    public open fun getBatchFixColumnWidth(): Int {
        // The batch width is the base width of column 0 plus two dimension resources.
        return super.getFixColumnWidth(0) + context.resources.getDimensionPixelSize(R.dimen.hxui_dp_49) + context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10);
    }

    public fun getMenuService() = menuServiceLazy.value

    override fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int {
        return R.layout.hx_wt_transaction_view_holding_first_cell
    }

    override fun getCustomTableFirstHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int {
        return sortHelperOrNull().firstHeaderLayoutRes()
    }

    override fun getCustomTableHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int {
        return sortHelperOrNull().headerLayoutRes()
    }

    override fun getFixColumnWidth(column: Int): Int {
        // Only column 0 widens, and only when the batch pattern is not BATCH_NO. Every other case
        // uses the base width.
        return if (batchService.pattern != BatchPattern.BATCH_NO && column == 0) {
            getBatchFixColumnWidth()
        } else {
            super.getFixColumnWidth(column)
        }
    }

    override fun getRowView(row: Int, rowView: View?, parent: ViewGroup?): View {
        // getRowViewType returns one of the two types handled here, so super is reached only when
        // a subclass returns some other type.
        return if (getRowViewType(row) == VIEW_TYPE_NORMAL) {
            getNormalRowView(row, rowView, parent)
        } else if (getRowViewType(row) == VIEW_TYPE_TIME_SHARING) {
            getTimeSharingChartRowView(row, rowView, parent)
        } else {
            super.getRowView(row, rowView, parent)
        }
    }

    override fun getRowViewType(row: Int): Int {
        return if (timeSharingOpen) {
            VIEW_TYPE_TIME_SHARING
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun getRowViewTypeCount(): Int {
        // Matches the two types above, so the table can keep recycled views of the plain layout
        // apart from those of the chart layout.
        return 2
    }

    /**
     * Open so that a subclass can supply another helper. Every header binding in this class goes
     * through this call.
     */
    public open fun sortHelperOrNull(): QueryViewSortHelper {
        return sortHelper
    }

    public open fun getChartItemLayoutRes(): Int {
        return R.layout.hx_wt_transaction_holding_with_time_sharing_chart_item
    }

    public open fun getHoldingItemLayoutRes(): Int {
        return R.layout.hx_wt_transaction_holding_item
    }

    /**
     * Passed to every menu's onBind as the last argument. It is false here unless a subclass
     * overrides it.
     */
    public open fun isExpandMenuEnabled(): Boolean {
        return false
    }

    private fun onSelectAllClick(view: View) {
    }

    /**
     * The handler runs once, when the queue goes idle. It records the layout as current before
     * calling startMenuAnimationIfNeeded, whose first check compares against that field.
     */
    private fun postShowMenuLayout(positionMenuLayout: StockPositionMenuLayout) {
        Looper.myQueue().addIdleHandler {
            currentMenuLayout = positionMenuLayout
            startMenuAnimationIfNeeded(positionMenuLayout)
            false
        }
    }

    /**
     * Removing before posting keeps at most one pending run, and that run measures the anchor and
     * target set by the latest expanded bind.
     */
    public fun resetScrollHandler() {
        GlobalHandler.removeCallbacks(scrollAdjustRunnable)
        GlobalHandler.post(scrollAdjustRunnable)
    }

    override fun onBindFixColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder
    ) {
        super.onBindFixColumnView(row, column, columnView, rowHolder)
        // The icon's selected state mirrors isDeselectable, which marks a position that is already
        // selected. When the row has no WrapperPositionInfo, the icon is left as the view already
        // had it.
        columnView.findViewById<View>(R.id.iv_select)?.let { ivSelect ->
            if (batchService.pattern != BatchPattern.BATCH_NO) {
                queryModel?.getRow(row)?.get<WrapperPositionInfo>("rowData")?.let {
                    val deselectable = batchService.isDeselectable(it.positionInfo)
                    ivSelect.isSelected = deselectable
                    ivSelect.visibility = View.VISIBLE
                }
            } else {
                ivSelect.visibility = View.GONE
            }
        }
    }

    override fun onBindFixHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ) {
        super.onBindFixHeaderCellView(row, column, columnView, rowHolder, queryModel)
        // The select-all label is visible only when the batch pattern is not BATCH_NO.
        columnView.findViewById<View>(R.id.tv_select)?.let {
            it.visibility = if (batchService.pattern != BatchPattern.BATCH_NO) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        columnView.findViewById<View>(R.id.tv_select).setOnClickListener { onSelectAllClick(it) }
        // The fixed header column gets the same sort binding as the other header cells.
        sortHelperOrNull().bindSortColumn(column, columnView)
    }

    override fun onBindHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ) {
        super.onBindHeaderCellView(row, column, columnView, rowHolder, queryModel)
        sortHelperOrNull().bindSortColumn(column, columnView)
    }

    public fun updateBatchService(batchService: BatchService = BatchService.BATCH_NO_SERVICE) {
        // A service with the same pattern is ignored, so the current instance stays in place even
        // if another object is passed.
        if (this.batchService.pattern == batchService.pattern) {
            return
        }
        this.batchService = batchService
    }

    private fun getTimeSharingChartRowView(row: Int, rowView: View?, parent: ViewGroup?): View {
        val timeSharingChartControllerKey = R.id.hx_wt_transaction_time_sharing_chart_controller
        val viewHolderKey = R.id.hx_wt_transaction_view_holder
        val rowData = queryModel?.getRow(row)?.get<WrapperPositionInfo>("rowData")
        val holder: HxWtTransactionHoldingWithTimeSharingChartItemBinding
        val controller: ITimeSharingChartController
        // For a new view, the binding and a chart controller are created once and stored as view
        // tags. A recycled view reads them back, and its controller is reset before a stock is
        // bound.
        if (rowView == null) {
            holder =
                HxWtTransactionHoldingWithTimeSharingChartItemBinding.bind(
                    LayoutInflater.from(
                        context
                    )
                        .inflate(
                            getChartItemLayoutRes(),
                            parent,
                            false
                        )
                )
            controller = timeSharingChartService.createController(context)
            holder.root.setTag(timeSharingChartControllerKey, controller)
            holder.flHoldingTimeSharingChartContainer.addView(controller.view)
            holder.root.setTag(viewHolderKey, holder)
            // Set only on creation, because every row shares the same lambda.
            holder.menusView.afterMenuNavigate = afterMenuNavigate
        } else {
            holder = rowView.getTag(viewHolderKey) as HxWtTransactionHoldingWithTimeSharingChartItemBinding
            controller =
                rowView.getTag(timeSharingChartControllerKey) as ITimeSharingChartController
            controller.reset()
        }
        // Without row data, the controller stays reset and no stock is bound to it.
        if (rowData != null) {
            controller.bindStock(
                ITimeSharingChartController.StockInfo(
                    rowData.positionInfo.stockCode,
                    rowData.positionInfo.accountNo,
                    rowData.positionInfo.stockName
                ),
                rowData.getCostPrice()
            )
        }
        // The listener is replaced on every bind so that it captures this row's data.
        holder.flHoldingTimeSharingChartContainer.setDebouncedClickListener {
            openPositionDetailWithFetch(rowData)
        }
        if (supportExpandMenu) {
            bindExpandMenu(
                row,
                holder.menusView,
                holder.root,
                parent,
                rowData?.positionInfo
            )
        }
        return holder.root
    }

    /**
     * Same create-or-reuse pattern as the chart row, keyed by the view-holder tag, but without a
     * chart controller.
     */
    private fun getNormalRowView(row: Int, rowView: View?, parent: ViewGroup?): View {
        val viewHolderKey = R.id.hx_wt_transaction_view_holder
        val rowData = queryModel?.getRow(row)?.get<WrapperPositionInfo>("rowData")
        val holder: HxWtTransactionHoldingItemBinding
        if (rowView == null) {
            holder = HxWtTransactionHoldingItemBinding.bind(
                LayoutInflater.from(context).inflate(getHoldingItemLayoutRes(), parent, false)
            )
            holder.root.setTag(viewHolderKey, holder)
            holder.menusView.afterMenuNavigate = afterMenuNavigate
        } else {
            holder = rowView.getTag(viewHolderKey) as HxWtTransactionHoldingItemBinding
        }
        if (supportExpandMenu) {
            bindExpandMenu(
                row,
                holder.menusView,
                holder.root,
                parent,
                rowData?.positionInfo
            )
        }
        return holder.root
    }

    companion object {
        @JvmField
        public val VIEW_TYPE_NORMAL = 1

        @JvmField
        public val VIEW_TYPE_TIME_SHARING = 2

        /**
         * 持仓菜单引导相关SP key
         */
        public const val HOLDING_MENU_PREFS_NAME: String = "holding_menu_guile"
        /**
         * The preference file name and key shared by the read and the write below.
         */
        public const val ANIMATION_EXECUTED_KEY: String = "animation_executed"

        /**
         * 检查动画是否已执行
         */
        private fun isAnimationExecuted(): Boolean {
            // A missing key reads as false, so the animation is still pending on first use.
            return SPUtils.getInstance(HOLDING_MENU_PREFS_NAME)
                .getBoolean(ANIMATION_EXECUTED_KEY, false)
        }

        /**
         * 标记动画已执行
         */
        private fun markAnimationExecuted() {
            SPUtils
                .getInstance(HOLDING_MENU_PREFS_NAME)
                .putBoolean(ANIMATION_EXECUTED_KEY, true)
        }
    }

    /**
     * An empty accountNo first triggers a position request through the service. With no service,
     * nothing opens. A failed request passes null, which openStockDetail ignores. The callback may
     * arrive on any thread, so opening the detail page is moved to the main executor when needed.
     */
    private fun openPositionDetailWithFetch(data: WrapperPositionInfo?) {
        data?.positionInfo?.also { positionInfo ->
            if (positionInfo.accountNo.isEmpty()) {
                stockPositionInfoService?.requestPositionInfo(
                    positionInfo,
                    object : Callback<PositionInfo> {
                        override fun onCallback(
                            isSuccess: Boolean,
                            result: PositionInfo,
                            message: String
                        ) {
                            val info = if (isSuccess) result else null
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                openStockDetail(info)
                            } else {
                                GlobalExecutor.mainExecutor.execute {
                                    openStockDetail(info)
                                }
                            }
                        }
                    })
            } else {
                openStockDetail(positionInfo)
            }
        }
    }

    /**
     * A null position opens nothing. Otherwise a router URI is built with the stock code, the
     * stock name, and accountNo as the stockmarket parameter, plus two back-navigation flags set
     * to true.
     */
    private fun openStockDetail(info: PositionInfo?) {
        if (info == null) {
            return
        }
        val uri = Uri.Builder()
            .scheme("client")
            .authority("hxsecurity.frame.router")
            .appendPath("market_stock_details")
            .appendQueryParameter("stockcode", info.stockCode)
            .appendQueryParameter("stockname", info.stockName)
            .appendQueryParameter("stockmarket", info.accountNo)
            .appendQueryParameter("rp_flag_back_to_last_tab", "true")
            .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
            .build()
        // The router receives the URI in its string form.
        HXRouterHelper.newBaseRequest(context, "$uri").navigation()
    }

    /**
     * Runs on every row bind. It rebinds the menu content, keeps the menu's visibility in line
     * with expandedRow, and replaces the row's click listener.
     */
    public fun bindExpandMenu(
        row: Int,
        menuLayout: StockPositionMenuLayout,
        rowView: View,
        parent: ViewGroup?,
        rowData: PositionInfo?
    ) {
        menuLayout.onBind(
            rowData,
            tableView,
            getMenuService(),
            stockPositionInfoService,
            isExpandMenuEnabled()
        )
        // Visibility changes only when it disagrees with expandedRow. On expanding, the runnable
        // gets the menu as its anchor and the parent as its target, ready for the next
        // resetScrollHandler.
        val expanded = expandedRow == row
        if (expanded != (menuLayout.visibility == View.VISIBLE)) {
            if (expanded) {
                scrollAdjustRunnable.anchorView = menuLayout
                scrollAdjustRunnable.targetView = parent
            }
            menuLayout.visibility = if (expanded) View.VISIBLE else View.GONE
        }
        // 执行动画（仅首次且展开状态时）
        if (expanded && !animationExecuted) {
            // Once the first animation sets animationExecuted, later binds skip this step. Binds
            // of expanded rows that happen before that still post one idle handler each.
            GlobalExecutor.mainExecutor.execute {
                postShowMenuLayout(menuLayout)
            }
        }
        rowView.setDebouncedClickListener {
            TransactionEventCenter.post(TransactionClickEvent.createNamedClick("tr_1_2_10_5"))
            // In batch mode a click toggles the row's selection; otherwise it toggles which row is
            // expanded.
            if (batchService.pattern != BatchPattern.BATCH_NO) {
                rowData ?: return@setDebouncedClickListener
                val deselectable = batchService.isDeselectable(rowData)
                // Checks run in order. An unselectable position shows the unsupported toast. A
                // position that is not yet selected is refused while isEnabled is true, and the
                // toast text comes from getOverMaxMessage.
                if (!batchService.isSelectable(rowData)) {
                    showToast(R.string.hx_wt_transaction_view_batch_sale_unsupport)
                    return@setDebouncedClickListener
                }
                if (!deselectable && batchService.isEnabled) {
                    showToast(batchService.getOverMaxMessage(context))
                    return@setDebouncedClickListener
                }
                // The icon flips directly, before the service records the change, so the row shows
                // the new state without waiting for a rebind.
                rowView.findViewById<View>(R.id.iv_select).isSelected = !deselectable
                if (deselectable) {
                    batchService.deselectPosition(rowData)
                } else {
                    batchService.selectPosition(rowData)
                }
            } else {
                val oldExpandedRow = expandedRow
                // Clicking the expanded row collapses it to -1, and any other row becomes the only
                // expanded one. For example, with expandedRow 3, a click on row 5 gives 5 and the
                // listener gets (3, 5). Menu visibility changes only when rows are bound again.
                expandedRow = if (expandedRow == row) -1 else row
                val menusView = rowView.findViewById<StockPositionMenuLayout>(R.id.menus_view)
                expandRowChangeListener?.onExpandRowChanged(oldExpandedRow, expandedRow)
            }
        }
    }

    public fun startMenuAnimationIfNeeded(menuLayout: StockPositionMenuLayout) {
        if (currentMenuLayout != menuLayout) return

        // Menus with four or fewer visible entries return before anything is marked, so the flag
        // stays false and a later bind can try again.
        if (menuLayout.visibleMenuCount <= 4) {
            return
        }

        // The flag is set in memory and in preferences before the animation starts.
        animationExecuted = true
        markAnimationExecuted()
        menuLayout.startFirstVisibleAnimation()
    }

    /**
     * Scrolls the enclosing consecutive scroller layout by as much as an expanded menu overflows
     * the list or the screen.
     */
    class ScrollAdjustRunnable(
        val context: Context,
        var anchorView: View?,
        var targetView: View?
    ) : Runnable {
        private var scrollerLayout: HXUIConsecutiveScrollerLayout? = null

        override fun run() {
            // Does nothing unless three things hold: the target has a scroller layout ancestor,
            // the target is a ListView, and an anchor is set. Only a positive distance is
            // scrolled.
            val scrollerLayout = findScrollerLayout() ?: return
            val view = targetView
            if (view !is ListView) {
                return
            }
            val anchor = anchorView ?: return
            val scrollCDistance = computeScrollDistance(anchor, view)
            if (scrollCDistance > 0) {
                scrollerLayout.scrollBy(0, scrollCDistance)
            }
        }

        fun computeScrollDistance(view: View?, viewGroup: ViewGroup?): Int {
            return view?.let {
                viewGroup ?: return 0
                val locationInWindow = IntArray(2)
                it.getLocationInWindow(locationInWindow)
                val listLocationInWindow = IntArray(2)
                viewGroup.getLocationInWindow(listLocationInWindow)
                // Space left below the anchor inside the list, both measured in the window, e.g.
                // list top 0 and height 1000, anchor top 900 and height 200 give -100, meaning a
                // 100px overflow.
                val bottomMargin =
                    listLocationInWindow[1] + viewGroup.height - locationInWindow[1] - it.height
                // This is the space from the anchor's top to the bottom of the screen. A negative
                // value means the anchor starts below the screen.
                val screenHeight = ScreenUtils.getScreenHeight() - locationInWindow[1]
                // If only the list overflows, the list overflow is returned; if only the screen
                // space is negative, its size is returned; if both are negative, the smaller one
                // is returned. For example, bottomMargin -100 and screenHeight -40 give 40. When
                // both are non-negative, 0 is returned.
                if (bottomMargin < 0 && screenHeight >= 0) {
                    return abs(bottomMargin)
                }
                if (screenHeight < 0 && bottomMargin >= 0) {
                    return abs(screenHeight)
                }
                if (screenHeight < 0 && bottomMargin < 0) {
                    return min(abs(bottomMargin), abs(screenHeight))
                }
                return 0
            } ?: 0
        }

        /**
         * Walks up from the target view itself through its View parents and returns the first
         * HXUIConsecutiveScrollerLayout. The walk stops at a parent that is not a View.
         */
        fun findScrollerLayout(): HXUIConsecutiveScrollerLayout? {
            val scrollerLayout = scrollerLayout
            if (scrollerLayout != null) {
                return scrollerLayout
            }
            var view = targetView
            while (view != null) {
                if (view is HXUIConsecutiveScrollerLayout) {
                    return view
                }
                view = if (view.parent is View) {
                    view.parent as View
                } else {
                    null
                }
            }
            return null
        }
    }
}
