/*
 * Shows a page that hides its title bar, takes the root view's height once after the first layout
 * and hands it to a lazily built list controller, then feeds that controller stock lists from two
 * view-model observers. Holding-list updates reach the controller only while the current group is
 * a type-1 group. Group-list updates either trigger a holdings query for the active login or show
 * the matching group's own stocks. The controller is built from runtime data that is taken out of
 * OrientationRuntime's secondary pool on first access. Row-menu actions for set first, delete and
 * set last are forwarded to the view model.
 */
package com.evtanix.android.component.hq.selfstock.ui.self

import android.view.View
import android.view.ViewTreeObserver
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockPageLandSelfStockBinding
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType1Group
import com.evtanix.android.component.hq.selfstock.ui.self.list.land.LandSelfStockListViewController
import com.evtanix.android.component.hq.selfstock.ui.self.runtime.OrientationRuntime
import com.evtanix.android.component.hq.selfstock.ui.self.runtime.SelfStockRuntimeData
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.android.component.hq.selfstock.ui.viewmodel.SelfStockViewModel
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXUIController

@HXPageEntryPoint
class LandSelfStockPage : Hilt_LandSelfStockPage() {

    companion object {
        /**
         * Holding-list changes are ignored unless a current group exists and is a type-1 group;
         * any other group keeps showing its own stocks.
         */
        private fun onHoldingStockListChanged(page: LandSelfStockPage, list: List<StockInfo>) {
            val currGroup = page.selfStockListController.currentGroup
            if (currGroup != null && currGroup.isType1Group()) {
                page.selfStockListController.setStockList(currGroup, list)
            }
        }

        private fun onGroupListChanged(page: LandSelfStockPage, list: List<SelfStockGroup>) {
            // The early return on an empty list also keeps list.first() below from throwing.
            if (list.isEmpty()) return
            val currGroup = page.selfStockListController.currentGroup
            val holdingStockList = page.viewModel.holdingStockList.value
            if (currGroup != null && currGroup.isType1Group()) {
                // Login types are checked in order PT, RZRQ, fast, GGQQ, and only the first match
                // queries holdings; those branches do not touch the controller here. With no
                // login, the cached holdings value is shown, or an empty list if it is null.
                when {
                    page.viewModel.isPTLogin() -> page.viewModel.queryHoldingStockList(
                        OnLoginCallback.LoginType.PT
                    )

                    page.viewModel.isRzrqLogin() -> page.viewModel.queryHoldingStockList(
                        OnLoginCallback.LoginType.RZRQ
                    )

                    page.viewModel.isFastLogin() -> page.viewModel.queryHoldingStockList(
                        OnLoginCallback.LoginType.UFT
                    )

                    page.viewModel.isGGQQLogin() -> page.viewModel.queryHoldingStockList(
                        OnLoginCallback.LoginType.QQ
                    )

                    holdingStockList != null -> page.selfStockListController.setStockList(
                        currGroup,
                        holdingStockList
                    )

                    else -> page.selfStockListController.setStockList(currGroup, emptyList())
                }
            } else {
                // Keeps the group whose code matches the current one; if the current group is null
                // or its code is gone, the first group is used. For example, current code "A" with
                // list codes ["B","C"] selects "B".
                val targetGroup = list.find { it.code == currGroup?.code } ?: list.first()
                page.selfStockListController.setStockList(targetGroup, targetGroup.stocks)
            }
        }
    }

    private val tag: String = "LandSelfStockPage"

    private fun applyMeasuredHeight() {
        // Read from inside the global layout callback, so it reflects a completed layout pass
        // rather than the pre-layout value.
        val measuredHeight = viewBinding.root.measuredHeight
        selfStockListController.setListHeight(measuredHeight)
    }

    private val menuClickListener: SelfStockMenuClickListener = object : SelfStockMenuClickListener {
        override fun onEditGroup(stockInfo: EQBasicStockInfo) {
        }

        override fun onSetFirst(stockInfo: EQBasicStockInfo) {
            viewModel.setSelfStockFirst(stockInfo)
        }

        override fun onDelete(stockInfo: EQBasicStockInfo) {
            viewModel.removeSelfStockFromCurrGroup(stockInfo)
        }

        override fun onSetLast(stockInfo: EQBasicStockInfo) {
            viewModel.setSelfStockLast(stockInfo)
        }
    }

    /**
     * The lazy is unsynchronized, so it must be first touched from a single thread. Its
     * initializer reads runtimeData exactly once, which matters because that getter removes the
     * entry it returns.
     */
    private val selfStockListController: LandSelfStockListViewController by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        val data = runtimeData
        LandSelfStockListViewController(
            viewBinding.lcSelfstock,
            viewModel.tagTextViewHelper,
            viewModel.selfStockService,
            menuClickListener,
            data
        )
    }

    /**
     * 取出[OrientationRuntime]暂存的运行时数据，取到后从暂存池中清除
     */
    private val runtimeData: SelfStockRuntimeData?
        get() {
            // Any later read returns null unless the pool is filled again, so this getter should
            // be read only once, inside the controller initializer.
            val data = OrientationRuntime.secondaryPool.getSelfStockData()
            return if (data == null) null else {
                OrientationRuntime.secondaryPool.removeSelfStockData()
                data
            }
        }

    override val viewBinding: HxHqSelfstockPageLandSelfStockBinding by ViewBindingLazy(
        HxHqSelfstockPageLandSelfStockBinding::class,
        this,
        null
    )

    override val viewModel: SelfStockViewModel by viewModels()

    override fun init(
        hxuiManager: HXUIManager,
        selfNode: EQPageNode?,
        intent: HXIntent?,
        parent: HXUIController?
    ) {
        super.init(hxuiManager, selfNode, intent, parent)
        // This first access to selfStockListController builds the controller, consuming the pooled
        // runtime data at this point.
        selfStockListController.bindLifecycle(this)
    }

    override fun onCreate() {
        super.onCreate()
        titleBar.visibility = View.GONE
        // The listener removes itself after its first call, so the list height is applied once;
        // later layout changes do not update it.
        viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    applyMeasuredHeight()
                    viewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        // Both observers use the page as lifecycle owner, so their callbacks are tied to the
        // page's lifecycle.
        viewModel.holdingStockList.observe(this) {
            onHoldingStockListChanged(this@LandSelfStockPage, it)
        }
        viewModel.groupList.observe(this) {
            onGroupListChanged(this@LandSelfStockPage, it)
        }
    }
}
