/*
 * Builds the rows of a list for one of two kinds of contract query, picked by the `type` field (2
 * or 3), and sends taps on each row's action buttons to other pages. `getRowView` first tries a
 * row with a horizontal menu built from a list of `MarginQueryViewMenuInfo`. It falls back to a
 * type-specific row layout when that menu list is empty. The three row builders share
 * `selectedRow`, so at most one row is recorded as expanded. Each builder also keeps its own
 * reference to the expanded view, so a tap on another row can collapse the old one at once without
 * a rebind. Menu and button taps go through `JumpHelper` or `HXRouterHelper` using the row's
 * `AbstractInformation`, read under `rowDataKey`.
 */
package com.evtanix.component.wt.margintransaction.query.compact.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.component.click.ClickType
import com.evtanix.component.wt.margintransaction.base.component.click.MarginQueryViewMenuInfo
import com.evtanix.component.wt.margintransaction.base.component.click.MenuType
import com.evtanix.component.wt.margintransaction.base.component.util.JumpHelper
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginCustomRowWithMenuLayoutBinding
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionFinHoldingRowBinding
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionSloHoldingRowBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.holding.MenuViewHolder
import com.evtanix.component.wt.margintransaction.query.compact.FinUnRepaidCompactQueryViewModel
import com.evtanix.component.wt.margintransaction.query.compact.SloUnRepaidCompactQueryViewModel
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * `type` selects both the row layout and the menu set. In the fallback rows, the quotation button
 * casts `viewModel` to the view model subclass that matches `type`.
 */
class CompactAdapter(
    val context: Context,
    private var type: Int,
    val viewModel: HXBladeQueryViewModel
) : HXCommonQueryAdapter(context) {

    /**
     * Index of the expanded row, or -1 when none is expanded. Views are recycled, so every bind
     * sets the action area's visibility from this index rather than trusting what the reused view
     * last showed.
     */
    private var selectedRow = -1
    /**
     * Binding of the currently expanded financing row. A tap on a different row hides it directly.
     */
    private var expandedFinBinding: HxWtMarginTransactionFinHoldingRowBinding? = null
    /**
     * Same role as `expandedFinBinding`, for rows built by `getShortSellingRowView`.
     */
    private var expandedSloBinding: HxWtMarginTransactionSloHoldingRowBinding? = null
    /**
     * Root of the expanded custom menu row. Its menu is found again by id when another row
     * expands.
     */
    private var expandedRowView: View? = null

    // 2：融资合约，3：融券合约
    private fun resolveMenuType(): MenuType = when (type) {
        // The result is passed to `JumpHelper` by the custom menu buttons. Any type other than 2
        // or 3 maps to `UnKnown`.
        2 -> MenuType.FIN_UNREPAID_COMPACT_MENU
        3 -> MenuType.SLO_UNREPAID_COMPACT_MENU
        else -> MenuType.UnKnown
    }


    /**
     * Expects a non-null `convertView` to carry this binding type in its tag, as set when the view
     * is inflated below. Each bind rewires every listener to the current row and its data.
     */
    private fun getMarginRowView(row: Int, convertView: View?, parent: ViewGroup?): View {

        val binding: HxWtMarginTransactionFinHoldingRowBinding = if (convertView == null) {
            HxWtMarginTransactionFinHoldingRowBinding.inflate(
                LayoutInflater.from(context), parent, false
            ).also { it.root.tag = it }
        } else {
            convertView.tag as HxWtMarginTransactionFinHoldingRowBinding
        }
        // Restores the expanded state for this row index, because the recycled view may have been
        // expanded for another row.
        binding.llAction.visibility = if (row == selectedRow) View.VISIBLE else View.GONE
        // Example: row 3 is expanded and row 5 is tapped; row 3's strip is hidden, row 5's is
        // shown, and `selectedRow` becomes 5. Tapping row 5 again hides it and resets
        // `selectedRow` to -1.
        binding.root.setDebouncedClickListener {
            // The old binding is skipped when it is this row's own binding; hiding it first would
            // let the toggle below show it again.
            expandedFinBinding?.let { old ->
                if (old != binding) {
                    old.llAction.visibility = View.GONE
                }
            }
            binding.llAction.visibility = if (binding.llAction.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (binding.llAction.visibility == View.VISIBLE) {
                selectedRow = row
                expandedFinBinding = binding
            } else {
                selectedRow = -1
                expandedFinBinding = null
            }
        }


        // A missing query model or row leaves `stockInfo` null. The `let` blocks then do nothing,
        // while the direct-repay tap still calls `JumpHelper` with null.
        val queryModel = this.queryModel
        val rowData = queryModel?.getRow(row)
        val stockInfo: AbstractInformation? = rowData?.get(rowDataKey)

        with(binding) {
            // 单个点击
            tvZjhk.setDebouncedClickListener {
                // The safe cast passes null when the row data is not a `CompactInfo`.
                JumpHelper.handleClick(context, ClickType.Click_Jump_ZJHK, stockInfo as? CompactInfo, 0)
            }

            // Opens frame page 8666 / fragment 2844, pushed straight onto the stack, with extras
            // copied from the `stockInfo` fields exactly as listed.
            tvMqhk.setDebouncedClickListener {
                stockInfo?.let {
                    HXRouterHelper.newFrameRequest(context)
                        .setPushToStackDirectly(true)
                        .setPathId(8666)
                        .setFragmentId(2844)
                        .setEqParam(
                            EQParam(8666, "mqhk").apply {
                                putExtraKeyValue("stockcode", it.stockName)
                                putExtraKeyValue("stockname", it.exchangeCode)
                                putExtraKeyValue("stockmarket", it.accountId)
                                putExtraKeyValue("trademarket", it.marketType)
                            }).navigation()
                }
            }

            //查看行情
            tvQuotation.setDebouncedClickListener {
                // Runs in the view model's scope so the market lookup and the navigation happen
                // after it finishes. The cast requires `viewModel` to be a
                // `FinUnRepaidCompactQueryViewModel`.
                stockInfo?.let {
                    (viewModel as FinUnRepaidCompactQueryViewModel).viewModelScope.launch {
                        var stockMarket = it.stockCode
                        // The view model is asked only when `Utils.isInvalidMarket` rejects the
                        // value and `stockName` is non-empty. A null answer becomes an empty
                        // string, and an empty `stockName` keeps the rejected value.
                        if (Utils.isInvalidMarket(stockMarket)){
                            if (it.stockName.isNotEmpty()){
                                stockMarket = viewModel.searchStockMarket(it) ?: ""
                            }
                        }
                        // Router URI for the stock details page. The two `rp_flag` parameters are
                        // both sent as "true", as the inline comments describe.
                        val target = Uri.Builder()
                            .scheme("client")
                            .authority("hxsecurity.frame.router")
                            .appendPath("market_stock_details")
                            .appendQueryParameter("stockcode", it.stockName)           // 股票代码
                            .appendQueryParameter("stockname", it.exchangeCode)               // 股票名称
                            .appendQueryParameter("stockmarket", stockMarket)               // 市场代码
                            .appendQueryParameter("rp_flag_back_to_last_tab", "true")         // 返回上一级 Tab
                            .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")   // 关闭当前页面
                            .build()

                        // The same values travel again as an `EQBasicStockInfo`, with the trade
                        // market taken from `marketType.value`, and are wrapped in `EQParam` with
                        // 1.
                        val basic = EQBasicStockInfo(it.exchangeCode, it.stockName, stockMarket).apply {
                            mTradeMarket = it.marketType.value
                        }

                        val param = EQParam(1, basic)
                        HXRouterHelper.newBaseRequest(context, target.toString())
                            .setEqParam(param)
                            .navigation()
                    }
                }
            }
        }

        // `tvDebt` is hidden on every bind. `run` then hands back the row's root view.
        return binding.tvDebt.run {
            visibility = View.GONE
            binding.root
        }
    }

    /**
     * Mirrors `getMarginRowView` for the other layout. It keeps its own expanded binding but
     * shares `selectedRow`, so an index set here also affects how the other builders bind.
     */
    private fun getShortSellingRowView(row: Int, convertView: View?, parent: ViewGroup?): View {

        val binding: HxWtMarginTransactionSloHoldingRowBinding = if (convertView == null) {
            HxWtMarginTransactionSloHoldingRowBinding.inflate(
                LayoutInflater.from(context), parent, false
            ).also { it.root.tag = it }
        } else {
            convertView.tag as HxWtMarginTransactionSloHoldingRowBinding
        }

        // Reapplies the stored expansion to the possibly recycled view.
        binding.llAction.visibility = if (row == selectedRow) View.VISIBLE else View.GONE

        // Same toggle as the financing row: it collapses a different expanded binding, flips this
        // one, then records or clears the selection.
        binding.root.setDebouncedClickListener {
            expandedSloBinding?.let { old ->
                if (old != binding) {
                    old.llAction.visibility = View.GONE
                }
            }
            binding.llAction.visibility =
                if (binding.llAction.visibility == View.VISIBLE) View.GONE else View.VISIBLE


            if (binding.llAction.visibility == View.VISIBLE) {
                selectedRow = row
                expandedSloBinding = binding
            } else {
                selectedRow = -1
                expandedSloBinding = null
            }
        }

        // Row data is looked up the same way. A null result makes the `let`-guarded buttons do
        // nothing.
        val queryModel = this.queryModel
        val rowData = queryModel?.getRow(row)
        val stockInfo: AbstractInformation? = rowData?.get(rowDataKey)

        with(binding) {
            tvZjhq.setDebouncedClickListener {
                // Passes null to `JumpHelper` when the row data is not a `CompactInfo`.
                JumpHelper.handleClick(context, ClickType.Click_Jump_ZJHQ, stockInfo as? CompactInfo, 0)
            }
            // Opens fragment 2843 under path 8666, without the `setPushToStackDirectly` call used
            // by the other row's matching button.
            tvMqhq.setDebouncedClickListener {
                stockInfo?.let {
                    HXRouterHelper.newFrameRequest(context)
                        .setPathId(8666)
                        .setFragmentId(2843)
                        .setEqParam(
                            EQParam(8666, "mqhq").apply {
                                putExtraKeyValue("stockcode", it.stockName)
                                putExtraKeyValue("stockname", it.exchangeCode)
                                putExtraKeyValue("stockmarket", it.accountId)
                                putExtraKeyValue("trademarket", it.marketType)
                            }).navigation()
                }
            }

            //查看行情
            tvQuotation.setDebouncedClickListener {
                // This cast requires `viewModel` to be a `SloUnRepaidCompactQueryViewModel`.
                // Otherwise the flow matches the financing row's quotation button.
                stockInfo?.let {
                    (viewModel as SloUnRepaidCompactQueryViewModel).viewModelScope.launch {
                        var stockMarket = it.stockCode
                        if (Utils.isInvalidMarket(stockMarket)){
                            if (it.stockName.isNotEmpty()){
                                stockMarket = viewModel.searchStockMarket(it) ?: ""
                            }
                        }
                        // 构建 Uri
                        val target = Uri.Builder()
                            .scheme("client")
                            .authority("hxsecurity.frame.router")
                            .appendPath("market_stock_details")
                            .appendQueryParameter("stockcode", it.stockName)           // 股票代码
                            .appendQueryParameter("stockname", it.exchangeCode)               // 股票名称
                            .appendQueryParameter("stockmarket", stockMarket)               // 市场代码
                            .appendQueryParameter("rp_flag_back_to_last_tab", "true")         // 返回上一级 Tab
                            .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")   // 关闭当前页面
                            .build()

                        // Same payload as the URI, wrapped for the router with `EQParam` id 1.
                        val basic = EQBasicStockInfo(it.exchangeCode, it.stockName, stockMarket).apply {
                            mTradeMarket = it.marketType.value
                        }

                        val param = EQParam(1, basic)
                        HXRouterHelper.newBaseRequest(context, target.toString())
                            .setEqParam(param)
                            .navigation()
                    }
                }
            }

        }

        // Hides `tvDebt` and returns the root view as this row's view.
        return binding.tvDebt.run {
            visibility = View.GONE
            binding.root
        }
    }


    /**
     * Types 2 and 3 each build three menu entries and ask for a custom menu row first. Any other
     * type goes straight to the financing layout.
     */
    override fun getRowView(row: Int, convertView: View?, parent: ViewGroup?): View? {
        return when (type) {
            2 -> {
                val menus = listOf(
                    MarginQueryViewMenuInfo("直接还款", ClickType.Click_Jump_ZJHK),
                    MarginQueryViewMenuInfo("卖券还款", ClickType.Click_Jump_MQHK),
                    MarginQueryViewMenuInfo("查看行情", ClickType.Click_Jump_CKHQ),
                )
                // `getCustomRowView` returns null only for an empty list, so with these three
                // entries the custom row is what gets shown.
                getCustomRowView(row, convertView, parent, menus)
                    ?: getMarginRowView(row, convertView, parent)
            }

            3 -> {
                val menus = listOf(
                    MarginQueryViewMenuInfo("直接还券", ClickType.Click_Jump_ZJHQ),
                    MarginQueryViewMenuInfo("买券还券", ClickType.Click_Jump_MQHQ),
                    MarginQueryViewMenuInfo("查看行情", ClickType.Click_Jump_CKHQ),
                )
                getCustomRowView(row, convertView, parent, menus)
                    ?: getShortSellingRowView(row, convertView, parent)
            }

            else -> getMarginRowView(row, convertView, parent)
        }
    }


    /**
     * 自定义按钮
     */
    private fun getCustomRowView(
        row: Int,
        convertView: View?,
        parent: ViewGroup?,
        positionHoldingMenus: List<MarginQueryViewMenuInfo?>?
    ): View? {
        // A null model or row gives a null `stockInfo`, which the menu taps still pass on to
        // `JumpHelper`.
        val queryModel = this.queryModel
        val rowData = queryModel?.getRow(row)
        val stockInfo: AbstractInformation? = if (queryModel != null && rowData != null) {
            // Cast to `AbstractInformation?`: a null value passes through as null.
            rowData.get<Any?>(rowDataKey) as AbstractInformation?
        } else {
            null
        }


        // Only an empty list returns null. A null list still builds a row whose menu has zero
        // items.
        if (positionHoldingMenus != null && positionHoldingMenus.isEmpty()) {
            return null
        }

        // Expects a recycled view's tag to hold `HxWtMarginCustomRowWithMenuLayoutBinding`, as set
        // on inflation here.
        val binding = if (convertView == null) {
            HxWtMarginCustomRowWithMenuLayoutBinding.inflate(LayoutInflater.from(context), parent, false).apply {
                root.tag = this
            }
        } else convertView.tag as HxWtMarginCustomRowWithMenuLayoutBinding

        // The horizontal scrollbar is shown only when there are more than four menus, since four
        // is the most that fit across.
        binding.flMenu.isHorizontalScrollBarEnabled = (positionHoldingMenus?.size ?: 0) > 4
        binding.flMenu.isVerticalScrollBarEnabled = false

        // Sets how many equal columns the menu width is split into: 1 for a null or empty list
        // (which also avoids division by zero), at most 4, otherwise the menu count. Example: 3
        // menus give 3 columns; 6 menus give 4 columns, leaving two to scroll.
        val maxVisibleSize: Int =
            if (positionHoldingMenus == null || positionHoldingMenus.isEmpty()) 1 else if (positionHoldingMenus.size > 4) 4
            else positionHoldingMenus.size

        binding.rlvMenu.apply {
            // A new adapter is created on each bind, capturing this row's menus and `stockInfo`.
            adapter = object : RecyclerView.Adapter<MenuViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
                    val view = View.inflate(
                        context, R.layout.hx_wt_margin_common_menu_layout, null
                    )
                    // Here `parent` is the `RecyclerView`. Example: a width of 1080 px with 3
                    // columns gives items 360 px wide.
                    val lp = parent.measuredWidth / maxVisibleSize
                    // Item height is fixed at the `hxui_dp_40` dimension, whatever the menu count.
                    val dp40 = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_40)
                    view.layoutParams = ViewGroup.LayoutParams(lp, dp40)
                    return MenuViewHolder(view)
                }

                override fun getItemCount(): Int {
                    return positionHoldingMenus?.size ?: 0
                }

                override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
                    holder.menuText.text = positionHoldingMenus?.get(position)?.getText()
                    // The tap sends the menu's click type (`UnKnown` if missing), the row data,
                    // the item position and the type-derived menu type.
                    holder.itemView.setDebouncedClickListener {
                        JumpHelper.handleClick(context, positionHoldingMenus?.get(position)?.getType() ?: ClickType.UnKnown
                            , stockInfo, position, resolveMenuType())
                    }
                }
            }
            // Nested scrolling is turned on only in the same case as the horizontal scrollbar,
            // when there are more than four menus.
            isNestedScrollingEnabled = positionHoldingMenus != null && positionHoldingMenus.size > 4
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        // Restores the menu's expanded state for this row index on the recycled view.
        binding.flMenu.visibility = if (row == selectedRow) View.VISIBLE else View.GONE

        // The previously expanded row is collapsed by finding `R.id.fl_menu` on its stored root,
        // because only the root view is kept.
        binding.root.setDebouncedClickListener {
            expandedRowView?.let { old ->
                if (old != binding.root) {
                    val oldMenu = old.findViewById<View>(R.id.fl_menu)
                    oldMenu.visibility = View.GONE
                }
            }

            binding.flMenu.visibility =
                if (binding.flMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE

            if (binding.flMenu.visibility == View.VISIBLE) {
                selectedRow = row
                expandedRowView = binding.root
                // Posted so it runs after the menu's visibility change has been laid out. It
                // scrolls only for a positive delta and only when `parent` is a `ListView`, over
                // 100 ms.
                parent?.post {
                    val scrollY = calcScrollDelta(binding.root, parent)
                    if (scrollY > 0)
                        (parent as? ListView)?.smoothScrollBy(scrollY, 100)
                }
            } else {
                selectedRow = -1
                expandedRowView = null
            }
        }
        return binding.root
    }


    /**
     * Compares two gaps: `diff`, the parent's height minus the view's bottom edge, and `diff2`,
     * `ScreenUtils.a()` minus the view's on-screen top and height. A negative gap counts as
     * overflow. Example: `diff` is -80 and `diff2` is 30, which returns 80; -80 and -50 return 50;
     * no negative gap returns 0.
     */
    private fun calcScrollDelta(view: View?, parent: ViewGroup?): Int {
        if (view == null || parent == null) return 0

        val diff = parent.height - view.bottom
        val loc1 = IntArray(2)
        view.getLocationOnScreen(loc1)
        val diff2 = ScreenUtils.a() - loc1[1] - view.height

        return when {
            diff < 0 && diff2 >= 0 -> abs(diff)
            diff2 < 0 && diff >= 0 -> abs(diff2)
            diff2 < 0 && diff < 0 -> minOf(abs(diff), abs(diff2))
            else -> 0
        }
    }

    companion object {
        /**
         * Key under which each row's data holds its `AbstractInformation`, read by all three row
         * builders.
         */
        const val rowDataKey = "row_data"
    }
}
