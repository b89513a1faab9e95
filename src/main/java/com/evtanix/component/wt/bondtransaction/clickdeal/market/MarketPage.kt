/*
 * Shows the click-deal bond market list as a query table, filtered by a buy/sell radio group and
 * by a search code typed on a custom number-letter keyboard. The page writes the chosen direction
 * and the confirmed search code into MarketViewModel fields and then calls refresh, and the view
 * model's load methods read those fields for every query. Tapping a row reads that row's fields
 * from the current query model, packs them into a stock info object with extra keyed parameters,
 * and navigates to another page. Events are reported on direction changes, on taps in the search
 * field and on row navigation.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.market

import android.view.MotionEvent
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.getEncodedRowText
import com.evtanix.component.wt.bondtransaction.getExchangeId
import com.evtanix.component.wt.bondtransaction.getOrderNo
import com.evtanix.component.wt.bondtransaction.getPrice
import com.evtanix.component.wt.bondtransaction.getQuantityText
import com.evtanix.component.wt.bondtransaction.getSettlePeriod
import com.evtanix.component.wt.bondtransaction.getSettleType
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingClickDealMarketsBinding
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import com.evtanix.router.Router

@HXPageEntryPoint
class MarketPage : Hilt_MarketPage() {
    override val viewBinding: PageWtBondTradingClickDealMarketsBinding by ViewBindingLazy(PageWtBondTradingClickDealMarketsBinding::class, this, null)
    override val viewModel: MarketViewModel by viewModels<MarketViewModel>()
    private val hxInputManager = Router.getService(IHXInputManager::class.java)
    /**
     * The column headers, column ids, value-replacement arrays and keys all come from string-array
     * resources, and context!! throws if the page has no context when the adapter is built.
     */
    override fun createAdapter(): HXUIBondTradingCommonQueryAdapter {
        return HXUIBondTradingCommonQueryAdapter(
            context!!,
            R.array.hx_wt_bond_trading_click_deal_market_header,
            R.array.hx_wt_bond_trading_click_deal_market_ids,
            replaceIdsRes = R.array.hx_wt_bond_trading_click_deal_market_replace_ids,
            replaceContentRes = R.array.hx_wt_bond_trading_click_deal_market_replace_content,
            keyRes = R.array.hx_wt_bond_trading_click_deal_market_keys,
        )
    }

    /**
     * Keyboard setup runs last and uses etSearchInput from the view binding, which initView has
     * already used.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        initView()
        initSoftKeyboard()
    }

    override fun onForeground() {
        viewBinding.queryView.requestFocus()
        super.onForeground()
    }

    private fun initTitle() {
        titleBar.addRefreshOnTitle {
            refresh()
        }
    }

    private fun initView() {
        viewBinding.apply {

            // Seeds the view model from the initial radio state, so the first load queries the
            // right side before any checked-change callback fires.
            viewModel.isCurrentSelectBuy = rbBuy.isChecked

            // Only the row index is used, and navigateToOrder resolves that row against the
            // current query model.
            queryView.tableView.setOnRowClickListener { row, rowHolder ->
                navigateToOrder(row)
            }

            rgTransaction.setOnCheckedChangeListener { group, checkedId ->
                viewModel.isCurrentSelectBuy = rbBuy.isChecked
                refresh()
                val eventType = if (rbBuy.isChecked) {
                    BondTradingEventCollectType.CLICK_MARKET_BUY
                } else {
                    BondTradingEventCollectType.CLICK_MARKET_SELL
                }
                BondTradingEventCollectHelper.reportTypeEvent(eventType)
            }
        }
    }

    override val noDataTip: String? get() {
        return Constants.getNoCommissionDataTip()
    }

    /**
     * register may yield null, and the confirm key is set only when both the input manager and the
     * registration exist.
     */
    private fun initSoftKeyboard() {
        hxInputManager?.register(
            this,
            viewBinding.etSearchInput,
            INumberLetterKeyboard::class.java,
        )?.apply {
            // The search code changes only on confirm, so typing alone never changes the query;
            // for example, input "  AB1  " is stored as "AB1" before the reload.
            setConfirmKey(listener = { _, _, _ ->
                hxInputManager.hideCurrentKeyboard()
                viewModel.latestSearchCode = viewBinding.etSearchInput.text.toString().trim()
                refresh()
            })
        }

        // Every touch event moves the cursor to the end of the text.
        viewBinding.etSearchInput.setOnTouchListener { _, event ->
            viewBinding.etSearchInput.setSelection(viewBinding.etSearchInput.text.length)
            // Only ACTION_UP is reported, so one tap gives one report rather than one per motion
            // event.
            if (event.action == MotionEvent.ACTION_UP) {
                BondTradingEventCollectHelper.reportOrderEvent("jiaoyi_zq_djcj_hangqing")
            }
            // Returning false leaves the event unconsumed, so the EditText still handles focus and
            // touch itself.
            false
        }

    }

    override val refreshOnForeground: Boolean get() = true

    override fun useElderTitle(): Boolean = isCustomFontEnabled

    /**
     * The base query page drives this same MarketViewModel for its loads.
     */
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    /**
     * Hides the keyboard first; when no query model is loaded, nothing is navigated, but the state
     * event below is still reported.
     */
    private fun navigateToOrder(row: Int) {
        hxInputManager?.hideCurrentKeyboard()
        val queryModel: HXQueryModel? = viewModel.queryModel.value
        queryModel?.let { model ->
            val stockCode: String = model.getSymbol(row)
            val stockName: String = model.getSymbolName(row)
            val exchangeId: String = model.getExchangeId(row)
            val price: String = model.getPrice(row)
            // Quantity text that is not a plain integer becomes 0; "500" gives 500, while "" or
            // "1,000" gives 0.
            val orderNum: Int = model.getQuantityText(row).toIntOrNull() ?: 0
            val commissionCode: String = model.getOrderNo(row)
            // The direction comes from the radio button at tap time and is encoded as "B" for buy
            // or "S" for sell.
            val direction: String = if (viewBinding.rbBuy.isChecked) {
                "B"
            } else {
                "S"
            }
            val settlementType: String = model.getSettleType(row)
            val settlementPeriod: String = model.getSettlePeriod(row)
            // The constructor takes the name first and then the code.
            val stockInfo = EQBasicStockInfo(stockName, stockCode)
            stockInfo.apply {
                mTradeMarket = exchangeId//交易市场代码
                mWTOrderNum = orderNum
                mPrice = price
                setMoreParams(
                    hashMapOf(
                        "2135" to commissionCode,//委托编号
                        "3019" to direction,//交易类型
                        "2702" to settlementType,//结算方式
                        "50000" to settlementPeriod,//结算周期
                    )
                )
            }
            // Besides the stock info object carried as the param value, the target page also gets
            // the whole row, encoded as text, under "rowInfo".
            val targetIntent = HXIntent(25008).setTargetPageId(25010)
            val param = EQParam()
            param.valueType = 1
            param.value = stockInfo
            param.putExtraKeyValue(
                "rowInfo",
                viewModel.queryModel.value.getEncodedRowText(row)
            )
            navigate(targetIntent.setParam(param))
        }
        // This runs after the let block whether or not a query model existed.
        BondTradingEventCollectHelper.reportStateEvent("jiaoyi_zq_djcj_hangqing")
    }
}
