/*
 * Binds each row of the bond holding query table and lets a tap open an action strip with buy,
 * sell and quotation buttons. selectedRow and selectedBinding track the one row whose strip is
 * open, and every bind restores visibility from them. Buy and sell close the strip and call
 * jumpBondTransaction with the row's code, name and exchange. Quotation launches a lookup in
 * viewModelScope and then routes to a market page. Each tap reports a tracking event, and when
 * viewModel.isBjs is true, tapping the row never opens the strip.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.holding

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.convertMarketType
import com.evtanix.component.wt.bondtransaction.getExchangeId
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.HxWtBondTransactionMatchingDealHoldingRowBinding
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.jumpBondTransaction
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

/**
 * 债券交易持仓展示适配器
 * */
class MatchingDealHoldingAdapter(context: Context, val viewModel: HoldingViewModel) : HXUIBondTradingCommonQueryAdapter(context,
    R.array.hx_wt_bond_trading_holding_header,
    R.array.hx_wt_bond_trading_holding_ids,
    keyRes = R.array.hx_wt_bond_trading_holding_keys){

    /**
     * Index of the row whose strip is open, or -1 when none is; getRowView reads it to decide
     * visibility when a view is bound.
     */
    private var selectedRow = -1
    /**
     * Binding showing the open strip, kept so a tap on another row can hide it directly without
     * rebinding the list.
     */
    private var selectedBinding:HxWtBondTransactionMatchingDealHoldingRowBinding? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun getRowView(
        row: Int,
        rowView: View?,
        parent: ViewGroup?
    ): View {

        // A recycled rowView must come from this method, since its binding is read back from the
        // tag set below; any other view fails the cast.
        val binding = if(rowView == null){
            val bin = HxWtBondTransactionMatchingDealHoldingRowBinding.inflate(LayoutInflater.from(context), parent, false)
            bin.root.tag = bin
            bin
        }else{
            rowView.tag as HxWtBondTransactionMatchingDealHoldingRowBinding
        }
        // Recycled views may still show a strip opened for another row, so visibility is reset
        // from selectedRow on every bind.
        if (row != selectedRow) {
            binding.llAction.visibility = View.GONE
        } else {
            binding.llAction.visibility = View.VISIBLE
            selectedBinding = binding
        }
        // Listeners are reattached on each bind so the captured row and binding match the current
        // position.
        binding.root.setDebouncedClickListener {
            if(!viewModel.isBjs){
                val selectedRowStill = selectedBinding
                // Hides the strip on a different row so at most one is visible. With row 2 open,
                // tapping row 5 hides row 2's strip, opens row 5's and sets selectedRow to 5;
                // tapping row 5 again closes it and resets selectedRow to -1.
                if (null != selectedRowStill && selectedRowStill != binding) {
                    selectedRowStill.llAction.visibility = View.GONE
                }
                binding.llAction.visibility = if (binding.llAction.visibility == View.VISIBLE) View.GONE else View.VISIBLE

                if (binding.llAction.visibility == View.VISIBLE) {
                    selectedRow = row
                    selectedBinding = binding
                } else {
                    selectedRow = -1
                    selectedBinding = null
                }
            }


            BondTradingEventCollectHelper.reportStateEvent("jiaoyi_zq_ppcj_chicang")
        }
        // Captured at bind time for the button handlers; each falls back to an empty string when
        // queryModel is null.
        val stockCode = queryModel?.getSymbol(row) ?: ""
        val stockName = queryModel?.getSymbolName(row) ?: ""
        val stockMarket = queryModel?.getExchangeId(row) ?: ""

        binding.tvBuy.setDebouncedClickListener {
            // The buttons are reachable only while the strip is visible, so this toggle closes it;
            // the selection is cleared so a rebind keeps it closed.
            binding.llAction.visibility = if (binding.llAction.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            selectedRow = -1
            selectedBinding = null
            viewModel.jumpBondTransaction(context, stockCode, stockName, stockMarket,"jiaoyi_zq_ppcj_mairu")
            BondTradingEventCollectHelper.reportTypeEvent(BondTradingEventCollectType.HOLDING_BUY)
        }

        binding.tvSell.setDebouncedClickListener {
            binding.llAction.visibility = if (binding.llAction.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            selectedRow = -1
            selectedBinding = null
            viewModel.jumpBondTransaction(context, stockCode, stockName, stockMarket,"jiaoyi_zq_ppcj_maichu")
            BondTradingEventCollectHelper.reportTypeEvent(BondTradingEventCollectType.HOLDING_SELL)
        }
        binding.tvQuotation.setDebouncedClickListener {
            binding.llAction.visibility = if (binding.llAction.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            selectedRow = -1
            selectedBinding = null
            // The lookup and navigation are skipped for an empty code, but the event below is
            // still reported.
            if(stockCode.length>0){
                viewModel.viewModelScope.launch {
                    // The lookup resolves code, name and market for the row's stock, and its
                    // result may be null.
                    viewModel.mStockSearchClient.queryMarketCallback(EQBasicStockInfo(stockName, stockCode).apply { mTradeMarket = stockMarket }) {
                        // Prefer the looked-up stock info, fall back to the row's own values
                        val uri = Uri.Builder()
                            .scheme("client")
                            .authority("hxsecurity.frame.router")
                            .appendPath("2205")
                            .appendQueryParameter("stockcode", it?.mStockCode?:stockCode)
                            .appendQueryParameter("stockname", it?.mStockName?:stockName)
                            .appendQueryParameter("stockmarket", it?.mMarket?:stockMarket.convertMarketType()?:"")
                            .appendQueryParameter("rp_flag_back_to_last_tab","true")
                            .appendQueryParameter("rp_flag_finish_when_back_to_last_tab","true")
                            .build()
                        // Router navigation is posted through runOnMainThread rather than being
                        // started directly inside the lookup callback.
                        viewModel.runOnMainThread {
                            val basicRequest = HXRouterHelper.newBaseRequest(context,uri.toString())
                            basicRequest.navigation()
                        }
                    }
                }
            }
            BondTradingEventCollectHelper.reportTypeEvent(BondTradingEventCollectType.HOLDING_HQ)
        }

        // The returned root keeps its binding in the tag, so it can be reused on a later call.
        return binding.root
    }
}
