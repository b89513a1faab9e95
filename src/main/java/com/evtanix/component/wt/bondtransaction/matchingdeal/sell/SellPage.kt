/*
 * Sell screen of the matching-deal bond flow, built on a shared base page configured with
 * sell-specific backgrounds, step icons and labels. It keeps the stock-search dropdown filled from
 * the adapter's query model, rebuilding the entries when the model updates while the dropdown is
 * hidden and again before each search. Price changes refresh the trade button, and a full-position
 * request returns the available quantity directly.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.sell

import androidx.viewbinding.ViewBinding
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingMatchingDealSellBinding
import com.evtanix.component.wt.bondtransaction.getExchangeId
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.BaseTransactionViewModel
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.BondTransactionViewData
import com.evtanix.plat.android.R
import java.math.BigDecimal

@HXPageEntryPoint
open class SellPage : Hilt_SellPage(
    BondTransactionViewData(
        R.drawable.hx_wt_bond_trading_item_stock_sale_bg,
        R.drawable.hxui_icon_step_input_view_plus_sell,
        R.drawable.hxui_icon_step_input_view_minus_sell,
        R.string.hx_wt_bond_trading_stock_num_could_sell,
        R.drawable.hx_wt_bond_trading_matchingdeal_btn_sale_bg,
        R.string.hx_wt_bond_trading_sale,
        2
    ),
    false
) {

    override val viewBinding: ViewBinding get() {
        return sellViewBinding.value
    }

    private val sellViewBinding = ViewBindingLazy(PageWtBondTradingMatchingDealSellBinding::class, this, null)
    override fun getViewModel4(): BaseTransactionViewModel = viewModel
    override val viewModel: SellViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        with(viewModel) {
            // Rebuilding is skipped while the dropdown is open, so the list the user sees is left
            // untouched; searchStock repopulates it instead.
            queryModel.observe(this) { _ ->
                if (!mStockSearch.isShowing()) {
                    queryAdapter.queryModel?.run {
                        populateStocks(this)
                    }
                }
            }
        }
    }

    override fun searchStock(string: String) {
        // Populates before the base search runs so it works on the current rows; with no query
        // model the existing list is kept.
        queryAdapter.queryModel?.run {
            populateStocks(this)
        }
        super.searchStock(string)
    }

    private fun populateStocks(queryModel: HXQueryModel) {
        with(mStockSearch) {
            val list = arrayListOf<EQBasicStockInfo>()
            // One entry per row, in row order; zero rows yields an empty list that replaces the
            // previous one.
            for (i in 0 until queryModel.rowCount) {
                list.add(EQBasicStockInfo(queryModel.getSymbolName(i), queryModel.getSymbol(i)).apply {
                    mTradeMarket = queryModel.getExchangeId(i)
                })
            }
            setStockList(list)
        }
    }

    override fun updatePrice(price: BigDecimal) {
        super.updatePrice(price)
        // Called after the base update so the button reflects the new price.
        refreshTradeButton()
    }

    override fun calculateAmount(percent: Float): Long {
        // A non-positive available count is clamped to 0, so a full-position request with nothing
        // available returns 0.
        val amount = viewModel.bondTransactionInfo.numAvaliable.takeIf { i -> i > 0 } ?: 0
        // 全仓时直接返回总库存，不按 percent 计算
        return when (percent) {
            1f -> amount.toLong()
            else -> super.calculateAmount(percent)
        }
    }
}
