/*
 * Runs a block-trade market query screen made of a row of type buttons, a stock search field and a
 * result table. Tapping a type button or picking a stock changes the view model's query inputs and
 * then calls refresh(). The request type arrives through dispatchParam, is passed to the view
 * model and is later added to navigation parameters. Tapping a table row whose trade type is "OB"
 * or "OS" opens a confirmation page and copies that row's fields into the parameters.
 */
package com.evtanix.component.wt.blocktrade.query.market

import androidx.recyclerview.widget.GridLayoutManager
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.blocktrade.data.MarketDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.databinding.PageWtBlocktradeMarketQueryBinding
import com.evtanix.component.wt.blocktrade.event.BlockTradeEventManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R

@HXPageEntryPoint
class MarketQueryPage : Hilt_MarketQueryPage() {

    override val viewBinding: PageWtBlocktradeMarketQueryBinding by ViewBindingLazy(
        PageWtBlocktradeMarketQueryBinding::class, this, null
    )
    override val viewModel: MarketQueryViewModel by viewModels()

    /**
     * Built on first access, which is the setInputMargins call in onCreate; the integer argument
     * is passed through as is.
     */
    private val stockSearch by lazy {
        WTStockSearch(context, 1)
    }
    private val typeAdapter = MarketQueryAdapter()

    /**
     * Stays "pt" unless dispatchParam supplies a value, and is sent along with every row-click
     * navigation.
     */
    private var requestType: String = "pt"

    override val customTitle: Boolean get() = true
    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)
    /**
     * Returns the same view model instance, so the base query logic and this page share one query
     * state.
     */
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override fun onCreate() {
        super.onCreate()
        typeAdapter.onItemClickListener = (object : MarketQueryAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The index is updated before refresh() so the reloaded query already uses the
                // tapped type.
                viewModel.updateTypeIndex(position)
                refresh()
            }
        })
        viewBinding.rvQueryType.adapter = typeAdapter
        // The span count equals the number of names, so all types share one row; for example,
        // three names give spanCount 3.
        viewModel.typeNames.observe(this) { names ->
            viewBinding.rvQueryType.layoutManager =
                GridLayoutManager(context, names.size)
            typeAdapter.setItems(names)
        }

        getTableView().setOnRowClickListener { rowIndex, _ ->
            val row = viewModel.queryModel.value?.getRow(rowIndex) ?: return@setOnRowClickListener
            // Each row stores its wrapped bean under the "rowData" key, with null as the fallback.
            val rowData = row.get<QueryData<MarketDataBean>>("rowData", null)
            val item = rowData?.getData()
            // Only buy ("OB") and sell ("OS") rows open a confirmation page
            val target = when {
                isBuyType(item?.tradeType) -> 3878
                isSellType(item?.tradeType) -> 3877
                else -> return@setOnRowClickListener
            }
            // The target page id is set on the intent, and the row's fields plus the current
            // requestType go into the parameters.
            val targetIntent = HXIntent(3880).apply {
                targetPageId = target
                param = EQParam().apply {
                    putString("page_type", "cjqr")
                    putString("request_type", requestType)
                    putString("stock_name", item?.name)
                    putString("stock_code", item?.stockCode)
                    putString("yuedinghao", item?.convertionNumber)
                    putString("duifangxiwei", item?.opposingSeat)
                    putString("stock_volumn", item?.commissionQuantity)
                    putString("lianxiren", item?.linkman)
                    putString("lianxifangshi", item?.contactWay)
                    putString("maimaileibie", item?.tradeType)
                    dispatchType = 2
                }
            }
            navigate(targetIntent)
        }

        stockSearch.setInputMargins(
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_37),
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_14),
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
            0
        )
        // A picked EQBasicStockInfo sets its code both in the field and in the view model before
        // refresh() and is then stored through HXStorageService. Any other picked value clears the
        // code and still refreshes.
        stockSearch.setOnItemClickListener { v, _ ->
            if (v is EQBasicStockInfo) {
                val msg = v.code.toString()
                viewBinding.etSearchStock.setText(msg)
                viewModel.stockcode = msg
                refresh()
                stockSearch.dismissSearch()
                HXStorageService.saveStockInfo(v)
                HXStorageService.updateStockInfo(v)
            } else {
                viewBinding.etSearchStock.setText("")
                viewModel.stockcode = ""
                refresh()
                stockSearch.dismissSearch()
            }
        }
        viewBinding.etSearchStock.setDebouncedClickListener {
            // Opens the search already filled with the field's current text. The debounced
            // listener keeps quick repeated taps from opening it again.
            stockSearch.showSearch(viewBinding.etSearchStock.text.toString())
        }
    }

    override fun dispatchParam(param: EQParam?) {
        super.dispatchParam(param)
        // A null param leaves the previous requestType and the view model's request type as they
        // were.
        if (param != null) {
            requestType = param.getString("request_type")
            viewModel.setRequestType(requestType)
        }
    }

    override fun onBackground() {
        super.onBackground()
        // Uses the same event id as onForeground, with false here and true there. The search popup
        // is also hidden when the page goes to the background.
        BlockTradeEventManager.trackPageEvent("tr_11_1_13", false)
        stockSearch.hideSearch()
    }

    override fun onForeground() {
        super.onForeground()
        BlockTradeEventManager.trackPageEvent("tr_11_1_13", true)

    }

    fun isSellType(code: String?): Boolean {
        // Exact, case-sensitive match, so null or "os" returns false.
        return code == "OS"
    }

    fun isBuyType(code: String?): Boolean {
        return code == "OB"
    }
}
