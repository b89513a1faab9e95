/*
 * Builds the rows of a margin-trading holding query table, picking one of three row kinds from
 * rowType (1, 2, 3; any other value uses the position layout), and gives each row an action menu
 * that opens when the row is tapped. getRowView sends each row either to a fixed-layout builder or
 * to getCustomRowView, which lays menu entries from the service or from built-in lists into a
 * horizontal RecyclerView. All builders share selectedRow and expandedView: a tap hides the
 * previously expanded menu, and on rebind a view shows its menu only if its row equals
 * selectedRow. Header cells go through QueryViewSortHelper, and its sort callback clears the
 * selection before passing the change to the optional sortFunction.
 */
package com.evtanix.component.wt.margintransaction.holding

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.framework.router.request.HXFrameUriRequest
import com.evtanix.android.framework.ui.util.HXLog
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.component.click.ClickType
import com.evtanix.component.wt.margintransaction.base.component.click.MarginQueryViewMenuInfo
import com.evtanix.component.wt.margintransaction.base.component.click.MenuType
import com.evtanix.component.wt.margintransaction.base.component.util.JumpHelper
import com.evtanix.component.wt.margintransaction.base.service.IMarginTransactionService
import com.evtanix.component.wt.margintransaction.base.sort.QueryViewSortHelper
import com.evtanix.component.wt.margintransaction.base.sort.SortCondition
import com.evtanix.component.wt.margintransaction.base.sort.SortConditionFunction
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginCustomRowWithMenuLayoutBinding
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionFinHoldingRowBinding
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionHoldingRowBinding
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionSloHoldingRowBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperPositionInfo
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import kotlin.math.abs
import kotlin.math.min

/**
 * rowType picks the row kind and is only read, never changed, in this class; viewModel supplies
 * the current sort condition; sortFunction, when given, receives sort changes and decides which
 * columns can be sorted.
 */
open class HoldingAdapter(
    private val context: Context,
    private var rowType: Int,
    val viewModel: BaseHoldingViewModel,
    sortFunction: SortConditionFunction? = null,
) : HXCommonQueryAdapter(context) {

    /**
     * Index of the row whose menu is open, or -1 when no menu is open; every row builder compares
     * its row with this on bind, so a recycled view opens its menu only when it is bound to that
     * row.
     */
    private var selectedRow = -1
    /**
     * Root view of the row whose menu is open; a tap on a different row looks up ll_action or
     * fl_menu inside this view and hides it before toggling its own menu.
     */
    private var expandedView: View? = null
    private var loaded = false

    /**
     * Bridge handed to sortHelper: a new sort condition first resets selectedRow to -1, so the
     * open menu does not stay at a row index whose data has moved, and then passes the condition
     * on; with no sortFunction, no column can be sorted.
     */
    val sortFunc = object : SortConditionFunction {
        override fun setSortCondition(sortCondition: SortCondition<Int>) {
            selectedRow = -1
            sortFunction?.setSortCondition(sortCondition)
        }

        override fun canSortColumn(column: Int): Boolean {
            return sortFunction?.canSortColumn(column) ?: false
        }

        // The current condition comes from viewModel, not from sortFunction, so the header icons
        // follow the view model's state.
        override fun getSortCondition2(): SortCondition<Int> {
            return viewModel.getSortCondition()
        }
    }
    /**
     * Built from sortFunc when the adapter is created; the header overrides below take their
     * layouts from it and pass it header views to mark.
     */
    open val sortHelper = QueryViewSortHelper(sortFunc)

    /**
     * May be null; every customMenuFor... read then yields null, and getRowView falls back to its
     * built-in menu lists.
     */
    private val marginService: IMarginTransactionService? =
        Router.getService(IMarginTransactionService::class.java)

    override fun createCommonHeaderCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel,
    ): View {
        val view = super.createCommonHeaderCellView(
            row, column, parent, headerHolder, queryModel
        )
        // Each created header view is cached in sortHelper so its sort icon can be found and
        // updated later.
        sortHelper.cacheIconView(view)
        return view
    }

    override fun getCustomTableFirstHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel,
    ): Int? {
        // The first header cell and the other header cells both take their nullable layout ids
        // from sortHelper.
        return sortHelper.getFirstHeaderCellLayout()
    }

    override fun getCustomTableHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return sortHelper.getHeaderCellLayout()
    }

    override fun onBindFixHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel,
    ) {
        super.onBindFixHeaderCellView(
            row, column, columnView, rowHolder, queryModel
        )
        // Marks this column's sort state after the base class binds the cell; scrolling headers do
        // the same in onBindHeaderCellView.
        sortHelper.updateColumnSort(column, columnView)
    }

    override fun onBindHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel,
    ) {
        super.onBindHeaderCellView(row, column, columnView, rowHolder, queryModel)
        sortHelper.updateColumnSort(column, columnView)
    }

    //证金持仓交易操作
    open fun getPositionRowView(row: Int, view: View?, parent: ViewGroup?): View {
        // A new view stores its binding in root.tag, and a recycled view reads the binding back
        // from that tag, so convertView must have been inflated from this same layout.
        val binding: HxWtMarginTransactionHoldingRowBinding = if (view == null) {
            HxWtMarginTransactionHoldingRowBinding.inflate(LayoutInflater.from(context), parent, false).also {
                it.root.tag = it
            }
        } else {
            view.tag as HxWtMarginTransactionHoldingRowBinding
        }
        // Only the selected row keeps its action bar open after recycling.
        binding.llAction.isVisible = row == selectedRow
        //持仓展开操作菜单
        binding.root.setDebouncedClickListener {
            // Hides the menu of any other expanded row, then toggles this one; opening records row
            // and root as the single open menu, and closing clears both.
            val expanded = expandedView
            if (expanded != null && expanded != binding.root) {
                val layout: View = expanded.findViewById(R.id.ll_action)
                layout.isVisible = false
            }
            binding.llAction.isVisible = !binding.llAction.isVisible
            if (binding.llAction.isVisible) {
                selectedRow = row
                expandedView = binding.root
                if (parent != null) {
                    // Posted so the measurement runs after the menu's visibility change has been
                    // laid out; a positive distance scrolls the list, cast to ListView, by that
                    // many pixels over 100 ms.
                    parent.post {
                        val distance: Int = computeScrollDistance(binding.root, parent)
                        if (distance > 0) {
                            (parent as ListView).smoothScrollBy(distance, 100)
                        }
                    }
                }
            } else {
                selectedRow = -1
                expandedView = null
            }
        }

        // Read once per bind and captured by the listeners below; the row value is read as a
        // WrapperPositionInfo and its positionInfo is what JumpHelper receives, and every button
        // here ignores taps when it is null.
        val data = queryModel?.getRow(row)?.get<WrapperPositionInfo>(ROW_DATA_KEY)?.positionInfo
        binding.tvBuy.setDebouncedClickListener {
            if (data == null) {
                return@setDebouncedClickListener
            }
            JumpHelper.handleClick(hostContext, ClickType.Click_Jump_DBP_MR, data, 0)
        }
        binding.tvSell.setDebouncedClickListener {
            if (data == null) {
                return@setDebouncedClickListener
            }
            JumpHelper.handleClick(hostContext, ClickType.Click_Jump_DBP_MC, data, 0)
        }
        binding.tvQuotation.setDebouncedClickListener {
            if (data == null) {
                return@setDebouncedClickListener
            }
            JumpHelper.handleClick(hostContext, ClickType.Click_Jump_CKHQ, data, 0)
        }
        binding.tvModifyCostPrice.apply {
            // The cost-price button appears only when showModifyCostPrice is set; the same flag
            // decides whether getRowView adds the cost-price entry to its default position menu.
            isVisible = MarginTransactionPropertyUtils.getInstance().showModifyCostPrice
        }
        binding.tvModifyCostPrice.setDebouncedClickListener {
            if (data == null) {
                return@setDebouncedClickListener
            }
            JumpHelper.handleClick(hostContext, ClickType.Click_Modify_Holding_CostPrice, data, 0)
        }
        return binding.root
    }

    //融券负债交易操作
    fun getShortSellingRowView(row: Int, view: View?, parent: ViewGroup?): View {
        val binding: HxWtMarginTransactionSloHoldingRowBinding = if (view == null) {
            HxWtMarginTransactionSloHoldingRowBinding.inflate(LayoutInflater.from(context), parent, false).also {
                it.root.tag = it
            }
        } else {
            view.tag as HxWtMarginTransactionSloHoldingRowBinding
        }
        // Same single-open-menu toggle as in getPositionRowView, but this row does not scroll the
        // list after opening.
        binding.llAction.isVisible = row == selectedRow
        //持仓展开操作菜单
        binding.root.setDebouncedClickListener {
            val expanded = expandedView
            if (expanded != null && expanded != binding.root) {
                val layout: View = expanded.findViewById(R.id.ll_action)
                layout.isVisible = false
            }
            binding.llAction.isVisible = !binding.llAction.isVisible
            if (binding.llAction.isVisible) {
                selectedRow = row
                expandedView = binding.root
            } else {
                selectedRow = -1
                expandedView = null
            }
        }

        // Read as AbstractInformation and handed to JumpHelper through a CompactInfo cast, so a
        // row value of any other subtype arrives as null.
        val data = queryModel?.getRow(row)?.get<AbstractInformation>(ROW_DATA_KEY)
        binding.tvZjhq.setDebouncedClickListener {
            // Unlike the two buttons below, this one has no null check and calls JumpHelper even
            // when data is null.
            JumpHelper.handleClick(hostContext, ClickType.Click_Jump_ZJHQ, data as? CompactInfo, 0)
        }
        binding.tvMqhq.setDebouncedClickListener {
            if (data == null) {
                return@setDebouncedClickListener
            }
            JumpHelper.handleClick(hostContext, ClickType.Click_Jump_MQHQ, data as? CompactInfo, 0)
        }
        binding.tvQuotation.setDebouncedClickListener {
            if (data == null) {
                return@setDebouncedClickListener
            }
            JumpHelper.handleClick(hostContext, ClickType.Click_Jump_CKHQ, data as? CompactInfo, 0)
        }

        binding.tvDebt.apply {
            // The debt button is visible only when isDebtEnabled() returns false, that is, when
            // hideDebtDetail is off.
            isVisible = !isDebtEnabled()
        }

        binding.tvDebt.setDebouncedClickListener {
            // Opens a fixed router path and fragment; getMarginRowView builds the same request,
            // and getCustomRowView builds it for menu entries whose clickType is
            // ClickType.UnKnown.
            val request: HXFrameUriRequest = HXRouterHelper.newFrameRequest(hostContext)
            request.setPathId(2648)
                .setFragmentId(2885)
            request.navigation()
        }

        return binding.root
    }

    //融资负债交易操作
    fun getMarginRowView(row: Int, view: View?, parent: ViewGroup?): View {
        val binding: HxWtMarginTransactionFinHoldingRowBinding = if (view == null) {
            HxWtMarginTransactionFinHoldingRowBinding.inflate(LayoutInflater.from(context), parent, false).also {
                it.root.tag = it
            }
        } else {
            view.tag as HxWtMarginTransactionFinHoldingRowBinding
        }
        binding.llAction.isVisible = row == selectedRow
        //持仓展开操作菜单
        binding.root.setDebouncedClickListener {
            val expanded = expandedView
            if (expanded != null && expanded != binding.root) {
                val layout: View = expanded.findViewById(R.id.ll_action)
                layout.isVisible = false
            }
            binding.llAction.isVisible = !binding.llAction.isVisible
            if (binding.llAction.isVisible) {
                selectedRow = row
                expandedView = binding.root
            } else {
                selectedRow = -1
                expandedView = null
            }
        }

        // If reading the row throws ClassCastException, the error is logged and the view is
        // returned with only the expand toggle bound, so the action buttons are not rebound on
        // this pass.
        val data: AbstractInformation? = try {
            queryModel?.getRow(row)?.get<AbstractInformation>(ROW_DATA_KEY)
        } catch (e: ClassCastException) {
            HXLog.logThrowable(e)
            return binding.root
        }

        binding.tvZjhk.setDebouncedClickListener {
            // Like tvZjhq in getShortSellingRowView, this button calls JumpHelper without a null
            // check.
            JumpHelper.handleClick(hostContext, ClickType.Click_Jump_ZJHK, data as? CompactInfo, 0)
        }
        binding.tvMqhk.setDebouncedClickListener {
            if (data == null) {
                return@setDebouncedClickListener
            }
            JumpHelper.handleClick(hostContext, ClickType.Click_Jump_MQHK, data as? CompactInfo, 0)
        }
        binding.tvQuotation.setDebouncedClickListener {
            if (data == null) {
                return@setDebouncedClickListener
            }
            JumpHelper.handleClick(hostContext, ClickType.Click_Jump_CKHQ, data as? CompactInfo, 0)
        }
        binding.tvDebt.apply {
            isVisible = !isDebtEnabled()
        }
        binding.tvDebt.setDebouncedClickListener {
            val request: HXFrameUriRequest = HXRouterHelper.newFrameRequest(hostContext)
            request.setPathId(2648)
                .setFragmentId(2885)
            request.navigation()
        }
        return binding.root
    }

    override fun getRowView(row: Int, convertView: View?, parent: ViewGroup?): View {
        // Each rowType branch sends the row to its fixed layout only when the row value is present
        // and not of the expected data type; otherwise it uses the custom menu row, starting with
        // the service's list.
        return when (rowType) {
            1 -> {
                val dataRow = queryModel?.getRow(row)?.get<Any>(ROW_DATA_KEY)
                if (dataRow != null && dataRow !is WrapperPositionInfo) {
                    getPositionRowView(row, convertView, parent)
                } else {
                    //证金持仓，使用自定义菜单
                    val menus = marginService?.customMenuForPositionHolding
                    // Rows use the service's custom menu first. Only when getCustomRowView returns
                    // null, which happens for a null or empty list, is the built-in default list used.
                    getCustomRowView(row, convertView, parent, menus) ?: run {
                        // Built-in position menu order: DBP_MR, DBP_MC, CKHQ, then
                        // Click_Modify_Holding_CostPrice only when showModifyCostPrice is set.
                        val defaultMenus = mutableListOf<MarginQueryViewMenuInfo>()
                        defaultMenus.add(
                            MarginQueryViewMenuInfo(
                                menuText = "担保品买入",
                                clickType = ClickType.Click_Jump_DBP_MR
                            )
                        )
                        defaultMenus.add(
                            MarginQueryViewMenuInfo(
                                menuText = "担保品卖出",
                                clickType = ClickType.Click_Jump_DBP_MC
                            )
                        )
                        defaultMenus.add(
                            MarginQueryViewMenuInfo(
                                menuText = "查看行情",
                                clickType = ClickType.Click_Jump_CKHQ
                            )
                        )
                        if (MarginTransactionPropertyUtils.getInstance().showModifyCostPrice) {
                            defaultMenus.add(
                                MarginQueryViewMenuInfo(
                                    menuText = "修改成本价",
                                    clickType = ClickType.Click_Modify_Holding_CostPrice
                                )
                            )
                        }
                        // The plain View(context) is returned only when getCustomRowView yields
                        // null for this list.
                        getCustomRowView(row, convertView, parent, defaultMenus) ?: View(context)
                    }
                }
            }

            // Margin debt rows follow the same pattern, with menus from customMenuForMarginHolding
            // and a built-in list of ZJHK, MQHK, an optional debt-detail entry, then CKHQ.
            2 -> {
                val dataRow = queryModel?.getRow(row)?.get<Any>(ROW_DATA_KEY)
                if (dataRow != null && dataRow !is AbstractInformation) {
                    getMarginRowView(row, convertView, parent)
                } else {
                    //融资负债，使用自定义菜单
                    val menus = marginService?.customMenuForMarginHolding
                    getCustomRowView(row, convertView, parent, menus) ?: run {
                        val defaultMenus = mutableListOf<MarginQueryViewMenuInfo>()
                        defaultMenus.add(
                            MarginQueryViewMenuInfo(
                                menuText = "直接还款",
                                clickType = ClickType.Click_Jump_ZJHK
                            )
                        )
                        defaultMenus.add(
                            MarginQueryViewMenuInfo(
                                menuText = "卖券还款",
                                clickType = ClickType.Click_Jump_MQHK
                            )
                        )
                        // The debt-detail entry is added only when isDebtEnabled() is false and
                        // carries ClickType.UnKnown; getCustomRowView's click handler sends that
                        // type to the fixed debt frame instead of JumpHelper.
                        if (!isDebtEnabled()) {
                            defaultMenus.add(
                                MarginQueryViewMenuInfo(
                                    menuText = "负债详情",
                                    clickType = ClickType.UnKnown
                                )
                            )
                        }
                        defaultMenus.add(
                            MarginQueryViewMenuInfo(
                                menuText = "查看行情",
                                clickType = ClickType.Click_Jump_CKHQ
                            )
                        )
                        getCustomRowView(row, convertView, parent, defaultMenus) ?: View(context)
                    }
                }
            }

            // Short-selling debt rows use customMenuForShortHolding first and otherwise ZJHQ,
            // MQHQ, the same optional debt-detail entry, then CKHQ.
            3 -> {
                val dataRow = queryModel?.getRow(row)?.get<Any>(ROW_DATA_KEY)
                if (dataRow != null && dataRow !is AbstractInformation) {
                    getShortSellingRowView(row, convertView, parent)
                } else {
                    //融券负债，使用自定义菜单
                    val menus = marginService?.customMenuForShortHolding
                    getCustomRowView(row, convertView, parent, menus) ?: run {
                        val defaultMenus = mutableListOf<MarginQueryViewMenuInfo>()
                        defaultMenus.add(
                            MarginQueryViewMenuInfo(
                                menuText = "直接还券",
                                clickType = ClickType.Click_Jump_ZJHQ
                            )
                        )
                        defaultMenus.add(
                            MarginQueryViewMenuInfo(
                                menuText = "买券还券",
                                clickType = ClickType.Click_Jump_MQHQ
                            )
                        )
                        if (!isDebtEnabled()) {
                            defaultMenus.add(
                                MarginQueryViewMenuInfo(
                                    menuText = "负债详情",
                                    clickType = ClickType.UnKnown
                                )
                            )
                        }
                        defaultMenus.add(
                            MarginQueryViewMenuInfo(
                                menuText = "查看行情",
                                clickType = ClickType.Click_Jump_CKHQ
                            )
                        )
                        getCustomRowView(row, convertView, parent, defaultMenus) ?: View(context)
                    }
                }
            }

            else -> {
                // A rowType other than 1, 2 or 3 always uses the fixed position layout, with no
                // custom-menu path.
                getPositionRowView(row, convertView, parent)
            }
        }
    }

    /**
     * 根据持仓类型获取菜单类型
     * rowType：1 证金持仓，2 融资负债，3 融券负债
     */
    fun getMenuType(): MenuType {
        // Follows the same three rowType values that getRowView branches on; any other value gives
        // MenuType.UnKnown.
        return when (rowType) {
            1 -> MenuType.POSITION_HOLDING_MENU
            2 -> MenuType.MARGIN_HOLDING_MENU
            3 -> MenuType.SHORT_HOLDING_MENU
            else -> MenuType.UnKnown
        }
    }

    /**
     * 获取自定义持仓菜单
     */
    fun getCustomRowView(
        row: Int,
        convertView: View?,
        parent: ViewGroup?,
        customMenus: List<MarginQueryViewMenuInfo>?
    ): View? {
        // Row data is found before the menu check: rowType 1 unwraps
        // WrapperPositionInfo.positionInfo, 2 and 3 read AbstractInformation directly, and any
        // other type gives null, which is then what JumpHelper receives.
        val data: AbstractInformation? = when (rowType) {
            1 -> {
                queryModel?.getRow(row)?.get<WrapperPositionInfo>(ROW_DATA_KEY)?.positionInfo
            }
            2, 3 -> {
                queryModel?.getRow(row)?.get<AbstractInformation>(ROW_DATA_KEY)
            }
            else -> null
        }
        // A null or empty list returns null here.
        if (customMenus.isNullOrEmpty()) {
            // Returning null here is what makes getRowView fall back to its built-in menu list.
            return null
        }
        // Uses the same tag scheme as the fixed rows, but with the custom-menu layout, so
        // convertView's tag must hold this binding type.
        val binding: HxWtMarginCustomRowWithMenuLayoutBinding = if (convertView == null) {
            HxWtMarginCustomRowWithMenuLayoutBinding.inflate(LayoutInflater.from(context), parent, false).also {
                it.root.tag = it
            }
        } else {
            convertView.tag as HxWtMarginCustomRowWithMenuLayoutBinding
        }
        //最多展示4个按钮，并且支持横向滚动
        val menus = customMenus?.takeIf { it.isNotEmpty() }
        binding.flMenu.isHorizontalScrollBarEnabled = menus != null && menus.size > 4
        binding.flMenu.isVerticalScrollBarEnabled = false
        // Columns visible at once: 6 menus give spanCount 4, so each item is a quarter of the
        // strip and two more scroll in from the right; 3 menus give spanCount 3, with thirds and
        // no scrolling.
        val spanCount = when {
            menus == null -> 1
            menus.size > 4 -> 4
            else -> menus.size
        }
        // A new adapter is set on every bind; each item is a centred TextView whose width is
        // rlvMenu.measuredWidth divided by spanCount, read when the holder is created.
        binding.rlvMenu.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val itemView = TextView(parent.context).apply {
                    gravity = Gravity.CENTER
                    layoutParams = ViewGroup.LayoutParams(
                        binding.rlvMenu.measuredWidth / spanCount,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                return object : RecyclerView.ViewHolder(itemView) {}
            }

            // Counts every entry, not just four; spanCount limits only how many fit across the
            // strip.
            override fun getItemCount(): Int = customMenus?.size ?: 0

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val menuInfo = customMenus?.getOrNull(position) ?: return
                (holder.itemView as TextView).text = menuInfo.menuText
                holder.itemView.setDebouncedClickListener {
                    // ClickType.UnKnown opens the fixed debt frame; any other type goes to
                    // JumpHelper, and a null clickType takes this else path and reaches JumpHelper
                    // as ClickType.UnKnown.
                    if (menuInfo.clickType == ClickType.UnKnown) {
                        //负债详情
                        val request: HXFrameUriRequest = HXRouterHelper.newFrameRequest(hostContext)
                        request.setPathId(2648)
                            .setFragmentId(2885)
                        request.navigation()
                    } else {
                        JumpHelper.handleClick(hostContext, menuInfo.clickType ?: ClickType.UnKnown, data as? CompactInfo, 0)
                    }
                }
            }
        }
        // Nested scrolling and the horizontal scrollbar are turned on only for more than four
        // entries, the only case in which the strip is wider than its view.
        binding.rlvMenu.isNestedScrollingEnabled = menus != null && menus.size > 4
        binding.rlvMenu.layoutManager = LinearLayoutManager(binding.rlvMenu.context, LinearLayoutManager.HORIZONTAL, false)
        // As in the fixed rows, only the row equal to selectedRow shows its menu after binding.
        binding.flMenu.isVisible = row == selectedRow

        //持仓展开操作菜单
        binding.root.setDebouncedClickListener {
            // Same toggle as the fixed rows, but the menu looked up in the previously expanded row
            // is fl_menu rather than ll_action.
            val expanded = expandedView
            if (expanded != null && expanded != binding.root) {
                val layout: View = expanded.findViewById(R.id.fl_menu)
                layout.isVisible = false
            }
            binding.flMenu.isVisible = !binding.flMenu.isVisible
            if (binding.flMenu.isVisible) {
                selectedRow = row
                expandedView = binding.root
                // After layout, the list is scrolled by the distance from computeScrollDistance
                // when it is positive, over 100 ms, as in getPositionRowView.
                parent?.post {
                    val distance: Int = computeScrollDistance(binding.root, parent)
                    if (distance > 0) {
                        (parent as ListView).smoothScrollBy(distance, 100)
                    }
                    //菜单项超过四个的话，展开后默认滚动一下
                    if (!Utils.hasHoldingAnimationExecuted() && customMenus != null && customMenus.size > 4) {
                        Utils.markHoldingAnimationExecuted()
                        val element = parent.measuredWidth / spanCount
                        val distance = element * (customMenus.size - 4)
                        GlobalHandler.postDelayed({
                            binding.rlvMenu.smoothScrollBy(distance, 0, null, 450)
                        }, 300L)
                        // When the hint scroll goes idle, the listener removes itself so it fires
                        // once, then scrolls back by the same distance to show the first entries
                        // again.
                        binding.rlvMenu.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                //提示滚动结束后滚回原位
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    binding.rlvMenu.removeOnScrollListener(this)
                                    binding.rlvMenu.smoothScrollBy(-distance, 0, null, 450)
                                }
                            }
                        })
                    }
                }
            } else {
                selectedRow = -1
                expandedView = null
            }
        }
        return binding.root
    }

    /**
     * 计算展开行完整显示所需的上下滚动距离
     */
    private fun computeScrollDistance(view: View?, parent: ViewGroup?): Int {
        // Returns 0 unless the view sticks out past a limit; only a positive result makes the
        // callers scroll the list.
        var distance = 0
        if (view != null && parent != null) {
            // Space left below the view inside parent; a negative value is how far the view's
            // bottom goes past the parent's height.
            val congestedHeight = parent.height - view.bottom
            val screenLocation = IntArray(2)
            view.getLocationOnScreen(screenLocation)
            // ScreenUtils.a() minus the view's on-screen top and its height; a negative value is
            // how far the view goes past that value.
            val congestedHeight2 = ScreenUtils.a() - screenLocation[1] - view.height
            // With parent height 1000, view bottom 1100 and congestedHeight2 50, the result is
            // 100; if both are negative, say -100 and -40, the smaller overflow, 40, is used; if
            // neither is negative the result stays 0.
            if (congestedHeight < 0 && congestedHeight2 >= 0) {
                distance = abs(congestedHeight)
            } else if (congestedHeight2 < 0 && congestedHeight >= 0) {
                distance = abs(congestedHeight2)
            } else if (congestedHeight2 < 0 && congestedHeight < 0) {
                distance = min(abs(congestedHeight), abs(congestedHeight2))
            }
        }
        return distance
    }

    companion object {
        /**
         * Key under which every query row stores its data object; all row builders and
         * getCustomRowView read it.
         */
        const val ROW_DATA_KEY = "row_data"
    }

    open fun isLoaded() = loaded

    /**
     * Exposes the constructor's rowType, which this class never changes.
     */
    fun getRowType(): Int = rowType

    /**
     * The constructor context, passed to JumpHelper and to the router for every menu action.
     */
    val hostContext: Context
        get() = context

    /**
     * Returns hideDebtDetail as it is, so true hides the debt button and leaves out the
     * debt-detail menu entry.
     */
    fun isDebtEnabled() = MarginTransactionPropertyUtils.getInstance().hideDebtDetail

}
