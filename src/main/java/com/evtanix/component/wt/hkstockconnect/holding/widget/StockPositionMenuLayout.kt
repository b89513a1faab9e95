/*
 * Shows a horizontal row of holding-action buttons built from the shared MENUS list. Tapping one
 * opens a router page for the stock last given to bindData. All constructors end in the
 * three-argument one, which builds the buttons once. A click does nothing until bindData has
 * supplied a non-null PositionInfo. If that info has an empty label, the click first goes through
 * stockPositionInfoService, and navigation waits for its callback.
 */
package com.evtanix.component.wt.hkstockconnect.holding.widget

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.hkstockconnect.databinding.HxWtHkstockconnectHoldingMenuItemViewBinding
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUIView
import com.evtanix.lib.utils.Utils

class StockPositionMenuLayout : HXUILinearLayout {

    /**
     * Built by StockPositionMenuHelper.parseMenu from the ':'-separated fields in order. alias and
     * subAlias can be numeric ids or node names; navigate decides which.
     */
    class Menu(
        val name: String,
        val icon:String,
        val alias: String,
        val subAlias: String,
        val params: Map<String, String>
    )

    /**
     * Read on every click, not when the buttons are built, so rebinding changes the target of all
     * buttons at once.
     */
    private var positionInfo: PositionInfo? = null
    /**
     * Only used when the bound info has an empty label. If it is null then, the click is ignored.
     */
    var stockPositionInfoService: IStockPositionInfoService? = null


    /**
     * Property initializers run before the secondary constructor body, so this inflater is ready
     * when addMenuItems runs from the constructor.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * 保证请求信息 `positionInfo` 为非空，空会导致跳转失败。
     */
    interface IStockPositionInfoService {

        fun requestInfo(positionInfo: PositionInfo, callback: Callback<PositionInfo>)
    }

    interface Callback<T> {

        fun onResult(t: T)
    }


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.addMenuItems()
    }

    fun addMenuItems() {
        // Puts one divider between neighbouring items, never after the last. For example, 3 menus
        // give 5 children, or 3 children when hideMenuDivider is set.
        MENUS.forEachIndexed { index, menu ->
            addView(createMenuItemView(menu))
            if (index < MENUS.size - 1 && !HKStockConnectPropertyUtils.getInstance().hideMenuDivider) {
                addView(createDivider())
            }
        }
    }

    fun createDivider(): View {
        // The divider is a fixed-width vertical bar. Its top and bottom margins are equal, so it
        // is inset from both edges.
        val lp = LinearLayout.LayoutParams(
            context.resources.getDimensionPixelOffset(com.evtanix.plat.android.R.dimen.hxui_dp_1),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        lp.topMargin = context.resources.getDimensionPixelSize(com.evtanix.plat.android.R.dimen.hxui_dp_10)
        lp.bottomMargin = lp.topMargin
        return HXUIView(context).apply {
            setBackgroundResource(com.evtanix.plat.android.R.color.hx_base_list_divide_color)
            layoutParams = lp
        }
    }


    fun createMenuItemView(menu: Menu): View {
        // Zero width with weight 1 makes the menu items share the row's free width equally; the
        // fixed-width dividers are left out of that share.
        val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.weight = 1f

        val binding = HxWtHkstockconnectHoldingMenuItemViewBinding.inflate(inflater)
        val tvText = binding.tvMenuText
        binding.root.layoutParams = lp
        tvText.text = menu.name
        // An empty icon name skips the resource lookup and leaves the icon view unchanged.
        val menuIconId = if("" == menu.icon) -1 else context.resources.getIdentifier(menu.icon,"drawable",context.packageName)
        if(menuIconId != -1){
            binding.ivMenuIcon.setImageResource(menuIconId)
        }
        binding.root.setDebouncedClickListener {
            // The bound info is captured at click time, so a bindData call made while the service
            // request is pending does not change the target.
            val stockPositionInfo = positionInfo ?: return@setDebouncedClickListener
            if (stockPositionInfo.label.isEmpty()
            ) {
                stockPositionInfoService?.requestInfo(stockPositionInfo, object : Callback<PositionInfo> {

                    override fun onResult(t: PositionInfo) {
                        // The result may arrive on any thread. Navigation runs directly when
                        // already on the main looper, and is otherwise passed to GlobalExecutor.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            navigate(menu, stockPositionInfo)
                        } else {
                            GlobalExecutor.getLazyInstance().execute {
                                navigate(menu, stockPositionInfo)
                            }
                        }
                    }

                })
            } else {
                navigate(menu, stockPositionInfo)
            }
        }

        return binding.root
    }

    fun navigate(menu: Menu, stockPositionInfo: PositionInfo) {
        // alias picks the page and subAlias the fragment. Each one is used as an id when it parses
        // as an Int, otherwise as a node name, and it is skipped when empty. For example, "2682"
        // calls setPathId(2682), while "trade" calls setPathNode("trade").
        val requestBuilder = HXRouterHelper.newFrameRequest(context)
        if (menu.alias.isNotEmpty()) {
            val pathId = menu.alias.toIntOrNull()
            if (pathId != null) {
                requestBuilder.setPathId(pathId)
            } else {
                requestBuilder.setPathNode(menu.alias)
            }
        }
        if (menu.subAlias.isNotEmpty()) {
            val subPathId = menu.subAlias.toIntOrNull()
            if (subPathId != null) {
                requestBuilder.setFragmentId(subPathId)
            } else {
                requestBuilder.setFragmentNode(menu.subAlias)
            }
        }
        requestBuilder.putParam("stockcode", stockPositionInfo.exchangeName)
        requestBuilder.putParam("stockname", stockPositionInfo.stockName)
        requestBuilder.putParam("stockinfo", stockPositionInfo)
        requestBuilder.putParam("keyongAmount", stockPositionInfo.available)
        requestBuilder.putParam("profit", stockPositionInfo.profit)
        requestBuilder.putParam("profit_percent", stockPositionInfo.profitRatio)
        requestBuilder.putParam("stock_holder", stockPositionInfo.stockCode)
        requestBuilder.putParam("stockmarket", stockPositionInfo.label)
        // The menu's own params are added after the fixed stock parameters.
        for (param in menu.params) {
            requestBuilder.putParam(param.key, param.value)
        }
        requestBuilder.navigation()
    }

    fun bindData(positionInfo: PositionInfo?) {
        this.positionInfo = positionInfo
    }

    companion object {

        /**
         * Parsed once for the whole class and shared by every instance, so changing the string
         * array needs the process to restart. Malformed entries are already dropped here.
         */
        val MENUS: List<Menu> = StockPositionMenuHelper.parseMenus(Utils.getApp().resources.getStringArray(com.evtanix.plat.android.R.array.hx_wt_hkstockconnect_transaction_holding_stock_menus))

    }

}
