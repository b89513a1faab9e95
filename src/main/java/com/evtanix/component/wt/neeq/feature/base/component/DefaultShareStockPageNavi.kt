/*
 * Page navigator bound to the common default navigation layout that, once created, seeds stockInfo
 * from the intent that opened it. loadStockFromIntent runs after super.onCreate. It fills in a
 * StockInfo only when the intent param has value type 100 and carries code, name and market as
 * strings. Otherwise stockInfo is left as it was.
 */
package com.evtanix.component.wt.neeq.feature.base.component

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.databinding.PageBaseCommonDefaultPageNaviBinding
import com.evtanix.lib.uiframework.event.HXIntent

class DefaultShareStockPageNavi : ShareStockPageNavi() {
    private val binding by ViewBindingLazy(PageBaseCommonDefaultPageNaviBinding::class, this, null)

    override val viewBinding: PageBaseCommonDefaultPageNaviBinding
        get() = binding


    private fun loadStockFromIntent(intent: HXIntent?) {
        intent ?: return
        val param = intent.param ?: return
        // Params of any other value type are ignored.
        if (param.valueType != 100) return
        // Each extra must be present and a String. The first one that fails ends the load, so a
        // stock with only some of its fields is never stored.
        val code = param.getExtraValue(Constants.stockCodeKey) as? String ?: return
        val name = param.getExtraValue(Constants.stockNameKey) as? String ?: return
        val market = param.getExtraValue(Constants.stockMarketKey) as? String ?: return
        val stockInfo = StockInfo()
        stockInfo.stockCode = code
        stockInfo.stockName = name
        stockInfo.stockMarket = market
        // A StockInfo, which includes the name, is stored in the SimpleStockInfo-typed property.
        this.stockInfo = stockInfo
    }

    override fun onCreate() {
        super.onCreate()
        loadStockFromIntent(this.intent)
    }

}
