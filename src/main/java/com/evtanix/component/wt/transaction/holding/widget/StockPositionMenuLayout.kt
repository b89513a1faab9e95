/*
 * Shows a position's menu strip as a horizontal RecyclerView and turns a tap on a menu into either
 * the modify-cost page or a routed page navigation. The menu list is parsed once per process from
 * a string-array resource. onBind then filters that list through IHoldingMenuService for the given
 * position. onBind must run before any click, because the click path reads the lateinit
 * menuService. While a finger is on the strip, the host table's horizontal scrolling is switched
 * off. startFirstVisibleAnimation can scroll the strip out and back to show that it holds more
 * menus.
 */
package com.evtanix.component.wt.transaction.holding.widget

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.common.interf.Callback
import com.evtanix.component.wt.transaction.service.IHoldingMenuService
import com.evtanix.component.wt.transactionextension.feature.modifycost.ModifyCostType
import com.evtanix.component.wt.transactionextension.feature.modifycost.helper.ModifyStockCostHelper
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.uiframework.uicontroller.HXPageNavi
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.router.Router

import kotlin.math.min

class StockPositionMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HXUIFrameLayout(context, attrs, defStyleAttr) {

    private var positionInfo: PositionInfo? = null
    private var stockPositionInfoService: IStockPositionInfoService? = null
    private lateinit var menuService: IHoldingMenuService

    var isInElderPage = false

    private val dividerSize: Int = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_1)
    private val menuContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }
    private val menuAdapter = StockPositionMenuAdapter { menu ->
        onMenuClick(menu)
    }
    private val recyclerView = HXUIRecyclerView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = menuAdapter
    }

    /**
     * The RecyclerView is the only child, so it alone fills the layout.
     */
    init {
        addView(recyclerView)
    }

    fun onBind(
        positionInfo: PositionInfo?,
        hxuiTableView: HXUITableView,
        menuService: IHoldingMenuService, // 菜单配置
        stockPositionInfoService: IStockPositionInfoService?,
        isInElderPage: Boolean = false,
    ) {
        this.tableView = hxuiTableView
        this.isInElderPage = isInElderPage
        this.positionInfo = positionInfo
        this.stockPositionInfoService = stockPositionInfoService
        this.menuService = menuService
        // With no position every configured menu is shown; otherwise the service decides for each
        // menu. The filtered list also sets visibleMenuCount.
        menuAdapter.setMenus(holdingMenus.filter {
            if (positionInfo == null) {
                true
            } else {
                menuService.isMenuVisible(it, positionInfo)
            }
        })
    }

    private fun calculateItemWidth(totalMenuCount: Int): Float {
        return (ScreenUtils.getScreenWidth() - dividerSize * (totalMenuCount - 1)) / min(4f, totalMenuCount.toFloat())
    }

    /**
     * Called at the start of every navigation or cost-page attempt, before the permission check.
     * It still runs when that check then returns early.
     */
    var afterMenuNavigate: (() -> Unit)? = null
    private var tableView: HXUITableView? = null

    /**
     * Modify-cost menus are handled even when no position is bound. Every other menu needs a
     * position. If the position has no account number, a completed one is fetched first.
     */
    private fun onMenuClick(menu: Menu) {
        if (isModifyCostMenu(menu)) {
            onModifyCostMenuClick(menu, positionInfo)
        } else {
            val positionInfo = positionInfo ?: return
            if (positionInfo.accountNo.isEmpty()) {
                // Without a service this click does nothing. The callback navigates on either
                // outcome with the position it returns; the target page looks up a missing market.
                stockPositionInfoService?.requestPositionInfo(positionInfo, object : Callback<PositionInfo> {
                    override fun onCallback(isSuccess: Boolean, result: PositionInfo, message: String) {
                        // The callback may arrive on a worker thread, and navigation touches the
                        // UI, so off-main results are posted to the main executor.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            navigateToMenu(menu, result)
                        } else {
                            GlobalExecutor.mainExecutor.execute {
                                navigateToMenu(menu, result)
                            }
                        }
                    }
                })
            } else {
                navigateToMenu(menu, positionInfo)
            }
        }
    }

    /**
     * Works only when the menu has both aliases, its sub alias is one of the configured
     * transaction pages, and the current controller is an HXPageNavi with a param. It then sets
     * dispatch ids to the types of the controller's sub-nodes whose url and type are both absent
     * from that page list.
     */
    private fun setDispatchIdsForMenu(menu: Menu) {
        if (menu.alias.isEmpty()) {
            return
        }
        if (menu.subAlias.isEmpty()) {
            return
        }
        val transactionPages = context.resources.getStringArray(R.array.hx_wt_transaction_transaction_pages)
        if (!transactionPages.contains(menu.subAlias)) {
            return
        }

        val homeUiManagerService = Router.getService(IHXUiManagerService::class.java)
        val homeController = homeUiManagerService?.curUiManager?.currentController
        if (homeController !is HXPageNavi) {
            return
        }
        val param = homeController.intent.getParam()
        if (param != null) {
            val dispatchIds = mutableListOf<Int>()
            homeController.subNodeList.forEach { subNode ->
                if (!transactionPages.contains(subNode.url)
                    && !transactionPages.contains(subNode.type.toString())
                ) {
                    dispatchIds.add(subNode.type)
                }
            }
            param.setDispatchIds(*dispatchIds.toIntArray())
        }
    }

    /**
     * Builds a frame request from the menu's aliases and the stock's fields and routes it. It
     * returns before building anything when menuService.isMenuAllowed reports true.
     */
    fun navigateToMenu(menu: Menu, stockPositionInfo: PositionInfo) {
        afterMenuNavigate?.invoke()

        if (menuService.isMenuAllowed(menu, stockPositionInfo)) {
            return
        }

        // 目标页面是否需要携带个股数据
        var isStockInfoTarget = false

        // 需要携带个股数据的目标页面
        val targetsNeeded =
            context.resources.getStringArray(R.array.hx_wt_transaction_holding_menu_navigation_target_with_stock_info)
        val frameRequest = HXRouterHelper.newFrameRequest(context)
        if (menu.alias.isNotEmpty()) {
            isStockInfoTarget = targetsNeeded.contains(menu.alias)
            // A numeric alias becomes a path id, and any other alias becomes a path node. For
            // example, "123" calls setPathId(123), while "trade" calls setPathNode("trade"). The
            // sub alias is mapped the same way to a fragment id or node.
            menu.alias.toIntOrNull()?.also {
                frameRequest.setPathId(it)
            } ?: frameRequest.setPathNode(menu.alias)
        }
        if (menu.subAlias.isNotEmpty()) {
            // The whole position is attached when either the alias or the sub alias appears in the
            // stock-info target array.
            isStockInfoTarget = isStockInfoTarget || targetsNeeded.contains(menu.subAlias)
            menu.subAlias.toIntOrNull()?.also {
                frameRequest.setFragmentId(it)
            } ?: frameRequest.setFragmentNode(menu.subAlias)
        }

        // 为交易页面之外的子页面设置 dispatchIds
        setDispatchIdsForMenu(menu)

        // The account number is sent under the "stockmarket" key.
        val stockMarket = stockPositionInfo.accountNo
        frameRequest.putParam("stockcode", stockPositionInfo.stockCode)
        frameRequest.putParam("stockname", stockPositionInfo.stockName)
        frameRequest.putParam("stockmarket", stockMarket)
        frameRequest.putParam("stockholder", stockPositionInfo.accountType)
        if (isStockInfoTarget) {
            // For stock-info targets, the full PositionInfo object also goes in an EQParam under
            // "stockinfo", alongside the plain string params.
            frameRequest.setEqParam(EQParam().apply {
                valueType = 100
                putExtraKeyValue("stockinfo", stockPositionInfo)
            })
        }
        // The menu's own config params are added after the fixed stock keys.
        menu.params.forEach { entry ->
            frameRequest.putParam(entry.key, entry.value)
        }
        frameRequest.navigation()
    }

    /**
     * One entry of the holding menu configuration. The primary constructor serves menus that have
     * an icon. toString leaves out the icon and the visibility flag.
     */
    class Menu(
        /**
         * 菜单名称
         */
        val name: String,

        /**
         * 菜单ICON名称
         */
        val iconName: String,

        /**
         * 导航路径别名
         */
        val alias: String,

        /**
         * Fragment页面别名
         */
        val subAlias: String,
        /**
         * 携带的普通参数
         */
        val params: Map<String, String>,
    ) {
        /**
         * Raw visibility flag of the menu config entry ("1" shows it).
         */
        var visible: String = ""

        /**
         * Menu parsed from one config entry: the command word is the alias, the next page the
         * sub alias; there is no icon.
         */
        constructor(
            name: String,
            code: String,
            nextPageCode: String,
            nextPageParam: Map<String, String>,
            visible: String
        ) : this(name, "", code, nextPageCode, nextPageParam) {
            this.visible = visible
        }

        override fun toString(): String {
            return "Menu(name='$name', alias='$alias', subAlias='$subAlias', params=$params)"
        }
    }

    /**
     * Supplied by the host through onBind. requestPositionInfo is used to complete a position that
     * has no account number. refresh is called after a successful cost change.
     */
    interface IStockPositionInfoService {
        fun requestPositionInfo(positionInfo: PositionInfo, callback: Callback<PositionInfo>)

        fun refresh()
    }

    /**
     * holdingMenus is filled once, through the application's resources, when the class is first
     * loaded. Every instance shares it and filters it in onBind.
     */
    companion object {
        private val holdingMenus: List<Menu>

        /**
         * Scrolls horizontally by the given pixel count over 450 ms.
         */
        private fun scrollRecyclerBy(layout: StockPositionMenuLayout, scrollX: Int) {
            layout.recyclerView.smoothScrollBy(scrollX, 0, null, 450)
        }

        init {
            val stockMenusArray = Utils.getApp().resources.getStringArray(
                R.array.hx_wt_transaction_holding_stock_menus
            )
            holdingMenus = StockPositionMenuHelper.parseMenus(stockMenusArray)
        }
    }

    /**
     * The count after onBind's filtering, not the number of configured menus.
     */
    val visibleMenuCount: Int
        get() = menuAdapter.itemCount

    /**
     * The table may scroll horizontally again only on UP or CANCEL. So while a finger is down on
     * the strip, horizontal drags move the menus and not the table.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        tableView?.setCanHorizontalScroll(
            ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL
        )
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The event is always reported as consumed, so no touch on the strip falls through to the
     * parent.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        return true
    }

    /**
     * Example: 6 menus at 270 px on a 1080 px screen total 1620 px. After 300 ms the strip scrolls
     * 540 px forward. When that scroll goes idle, it scrolls 540 px back 230 ms later over 550 ms.
     * Nothing happens when all menus already fit on screen.
     */
    fun startFirstVisibleAnimation() {
        val totalMenuWidth = menuAdapter.getTotalItemWidth()
        val toBeScrolledWidth = totalMenuWidth - ScreenUtils.getScreenWidth()
        if (toBeScrolledWidth <= 0) {
            return
        }
        GlobalHandler.postDelayed(
            { scrollRecyclerBy(this, toBeScrolledWidth) }, 300
        )
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlobalHandler.postDelayed(
                        { recyclerView.smoothScrollBy(-toBeScrolledWidth, 0, null, 550) },
                        230
                    )
                    // The listener removes itself after the first idle state, so the return scroll
                    // runs once.
                    recyclerView.removeOnScrollListener(this)
                }
            }
        })
    }

    /**
     * Opens the cost page only when a position is bound and the permission check does not return
     * early. A successful change asks the service to refresh its data.
     */
    private fun onModifyCostMenuClick(menu: Menu, stockPositionInfo: PositionInfo?) {
        afterMenuNavigate?.invoke()
        stockPositionInfo ?: return
        // 是否允许点击
        if (menuService.isMenuAllowed(menu, stockPositionInfo)) {
            return
        }

        // The menu alias picks the cost type, falling back to StandardCostPrice.
        val costType =
            ModifyCostType.values().firstOrNull { it.alias == menu.alias } ?: ModifyCostType.StandardCostPrice
        ModifyStockCostHelper.showModifyCostPageWithType(
            context,
            stockPositionInfo,
            costType,
            isInElderPage,
            onModifyCostSuccess = {
                stockPositionInfoService?.refresh()
            }
        ) {}
    }

    /**
     * A menu is a modify-cost menu when its alias equals the alias of any ModifyCostType value.
     */
    private fun isModifyCostMenu(menu: Menu): Boolean = ModifyCostType.values().firstOrNull { it.alias == menu.alias } != null
}
