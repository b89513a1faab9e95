/*
 * Loads a stock page into a tabbed browser layout. It reacts only to parameters of value type 1 or
 * 21, and it keeps the stock and the built URL in fields.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.component.TabCommonBrowserLayout
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.plat.android.R

open class FenshiGGJZBrowser(context: Context?, attrs: AttributeSet?) : TabCommonBrowserLayout(context, attrs) {
    private var stockInfo4: EQBasicStockInfo? = null
    var loadUrl: String? = null

    override fun parseRuntimeParam(p: EQParam?) {
        super.parseRuntimeParam(p)
        val valueType = p!!.valueType
        if(valueType == 1 || valueType == 21) {
            this.stockInfo4 = p.value as EQBasicStockInfo
            // The template is filled with market, code and name in that order, so the string
            // resource must take three arguments in the same order.
            loadUrl = String.format(context.getString(R.string.hy_hx_hq_gg_fenshi_jz_url), stockInfo4?.mMarket, stockInfo4?.getCode(), stockInfo4?.getName())
            loadUrl(this.loadUrl)
        }
    }
}
