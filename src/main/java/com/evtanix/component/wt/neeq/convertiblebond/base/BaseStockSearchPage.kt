/*
 * Gives stock-search pages a shared setup. onCreate asks the subclass for its WTStockSearch, lays
 * out its input and wires item clicks before storing it in stockSearch. A picked item goes through
 * onStockSelected, which dismisses the search and reports name, code and market to onStockChosen.
 * A back press while the search is showing hides the soft keyboard, then after 200 ms dismisses
 * the dialog and navigates back; onRemove detaches the click listener.
 */
package com.evtanix.component.wt.neeq.convertiblebond.base

import android.view.KeyEvent

import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.page.DefaultMvvmPageNavi
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R

/**
 * @description: 基础股票搜索page
 */
abstract class BaseStockSearchPage : HXBladePage() {

    /**
     * Assigned only at the end of onCreate, so onKeyDown or onRemove running earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var stockSearch: WTStockSearch

    override fun onCreate() {
        super.onCreate()
        val search = createStockSearch()
        configureStockSearch(search)
        stockSearch = search
    }

    abstract fun createStockSearch(): WTStockSearch

    fun configureStockSearch(stockSearch: WTStockSearch) {
        val horizontalPadding = context.resources.getDimensionPixelOffset(R.dimen.hx_wt_neeq_component_padding_horizontal)
        // The title bar height is added only when the page sits inside a DefaultMvvmPageNavi;
        // otherwise the vertical padding alone sets the top offset.
        val topDis = context.resources.getDimensionPixelOffset(R.dimen.hx_wt_neeq_component_padding_vertical) + if (parent is DefaultMvvmPageNavi) {
            HXUIResHelper.getAttrDimensionPixelSize(context, R.attr.hxui_titlebar_height)
        } else 0
        val labelWidth = context.resources.getDimensionPixelOffset(R.dimen.hx_wt_neeq_item_height)

        stockSearch.setInputMargins(labelWidth, horizontalPadding, topDis, horizontalPadding, 0)
        stockSearch.setOnItemClickListener { item, historic ->
            onStockSelected(stockSearch, this, item, historic)
        }
    }

    /**
     * Stops repeated back presses within the 200 ms window from queuing more than one delayed
     * navigation.
     */
    private var searchBackPending = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && stockSearch.isShowing) {
            stockSearch.hideSoftBoard()
            if (!searchBackPending) {
                searchBackPending = true
                // Presses made while a navigation is pending are still consumed (true) but
                // schedule nothing new.
                view.postDelayed({
                    searchBackPending = false
                    navigateAfterSearch(this)
                }, 200)
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onRemove() {
        super.onRemove()
        stockSearch.setOnItemClickListener(null)
    }

    /**
     * Called when a stock has been selected.
     *
     * @param stockName the name of the stock.
     * @param stockCode the stock code
     * @param stockMarket the stock market .
     */
    abstract fun onStockChosen(stockName: String, stockCode: String, stockMarket: String)

    companion object {
        /**
         * 股票代码选中的回调，只做个通用处理
         */
        private fun onStockSelected(stockSearch: WTStockSearch, page: BaseStockSearchPage, item: Any?, historic: Boolean) {
            stockSearch.dismissSearch()
            if (item is EQBasicStockInfo) {
                // Only a non-null six-character code counts as a valid pick; anything else reports
                // three empty strings so the page can clear its fields, and a null market becomes
                // an empty string.
                if (item.mStockCode != null && item.mStockCode.length == 6) {
                    page.onStockChosen(item.mStockName, item.mStockCode, item.mMarket ?: "")
                } else {
                    page.onStockChosen("", "", "")
                }

                if (historic) {
                    HXStorageService.saveStockInfo(item)
                    HXStorageService.updateStockInfo(item)
                }
            } else if ("" == item) {
                page.onStockChosen("", "", "")
            }
        }

        /**
         * 返回页面
         */
        private fun navigateAfterSearch(page: BaseStockSearchPage) {
            page.stockSearch.dismissDialog()
            HXRouterHelper.newBackRequest(page.context).navigation()
        }
    }
}
