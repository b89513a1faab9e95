/*
 * Click handler that opens the market stock details page for the stock currently held in the view
 * model. It builds a client-scheme router URI that carries the code, name and market as query
 * parameters, plus two flags set to "true". It then navigates through HXRouterHelper using the
 * context of the layout given at construction.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.net.Uri
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout

private class MarketDetailsOpener(
    private val model: BaseMarginTransactionViewModel,
    private val layout: HXUIFrameLayout,
) : (HXUIFrameLayout) -> Unit {

    override fun invoke(it: HXUIFrameLayout) {
        // Each field is read from the current value separately. If tradeStockInfo is null or any
        // one field is null, the click does nothing.
        val code = model.tradeStockInfo.value?.stockCode
        val name = model.tradeStockInfo.value?.stockName
        val market = model.tradeStockInfo.value?.marketLittle
        if (code != null &&
            name != null &&
            market != null
        ) {
            // appendQueryParameter encodes its key and value, so a stock name containing spaces or
            // non-ASCII characters is carried as encoded text.
            val path = Uri.Builder()
                .scheme("client")
                .authority("hxsecurity.frame.router")
                .appendPath("market_stock_details")
                .appendQueryParameter("stockcode", code)
                .appendQueryParameter("stockname", name)
                .appendQueryParameter("stockmarket", market)
                .appendQueryParameter("rp_flag_back_to_last_tab", "true")
                .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
                .build()
            HXRouterHelper.newBaseRequest(layout.context, path.toString()).navigation()
        }
    }

}
