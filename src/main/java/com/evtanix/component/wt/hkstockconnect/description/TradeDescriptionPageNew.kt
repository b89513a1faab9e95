/*
 * Shows the trade description page: on creation it observes the view model's HTML text and loads
 * each value into the web view, then asks the view model to fetch the text.
 */
package com.evtanix.component.wt.hkstockconnect.description

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectTradeDescriptionBinding

/**
 * 港股通交易说明页：向首页数据源取交易说明(HTML)，显示在网页控件中。
 */
@HXPageEntryPoint
class TradeDescriptionPageNew : Hilt_TradeDescriptionPageNew() {

    override val viewModel: TradeDescriptionViewModel by viewModels()

    private val viewBindingLazy = lazy { PageWtHkstockconnectTradeDescriptionBinding.inflate(layoutInflater) }

    override val viewBinding: PageWtHkstockconnectTradeDescriptionBinding
        get() = viewBindingLazy.value

    override fun onCreate() {
        super.onCreate()
        viewModel.tradeDescription.observe(this) {
            // A null value loads an empty page, and no base URL is given for the HTML.
            viewBinding.wvContent.loadDataWithBaseURL(null, it ?: "", "text/html", "utf-8", null)
        }
        viewModel.requestTradeDescription()
    }
}
