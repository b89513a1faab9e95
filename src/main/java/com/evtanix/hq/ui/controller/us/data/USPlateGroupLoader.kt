/*
 * Turns one list request into container cells. load hands the request to a single reused client
 * and runs it; each list response becomes one "us_block_item" Cell per item holding six string
 * fields under the companion keys, passed to the base loader's callBack. cancel pauses the client.
 * The concept and industry loaders differ only in the request they pass.
 */
package com.evtanix.hq.ui.controller.us.data

import com.evtanix.android.hangqing.base.data.request.HXQListRequest
import com.evtanix.android.hangqing.base.data.request.HXQListResponse
import com.evtanix.android.hangqing.base.data.request.HXQRequestClient
import com.evtanix.android.hangqing.base.data.request.HXQResponse
import com.evtanix.android.hangqing.base.data.request.IResponseCallback
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.core.Group
import com.evtanix.component.container.support.load.GroupSubscriberLoader
import com.evtanix.component.container.support.load.IGroupLoader

open class USPlateGroupLoader(hxRequest: HXQListRequest) : GroupSubscriberLoader() {

    companion object {
        const val STOCK_CODE_KEY = "stockCode"
        const val STOCK_NAME_KEY = "stockName"
        const val STOCK_MARKET_KEY = "stockMarket"
        const val LAST_PRICE_KEY = "lastPrice"
        const val UP_DOWN_KEY = "upDown"
        const val UP_DOWN_RATE_KEY = "upDownRate"
    }

    private val request= hxRequest
    private val client = HXQRequestClient(object : IResponseCallback {
        override fun onResponse(response: HXQResponse<*>) {
            // Responses that are not HXQListResponse are ignored, as are responses arriving while
            // callBack is null.
            if(response is HXQListResponse) {
                val back = callBack ?: return
                val items = response.items.map {
                    val cell = Cell("us_block_item")
                    // A missing field on an item is passed on as null rather than skipped.
                    cell.putString2(STOCK_CODE_KEY, it.code?.value)
                    cell.putString2(STOCK_NAME_KEY, it.name?.value)
                    cell.putString2(STOCK_MARKET_KEY, it.marked?.value)
                    cell.putString2(LAST_PRICE_KEY, it.lastPrice?.value)
                    cell.putString2(UP_DOWN_KEY, it.upDown?.value)
                    cell.putString2(UP_DOWN_RATE_KEY, it.upDownRate?.value)
                    cell
                }
                // The whole mapped list goes out in one call, an empty list if the response had no
                // items.
                back.callback(items)
            }
        }
    })

    override fun load(group: Group, callBack: IGroupLoader.IGroupCallBack) {
        super.load(group, callBack)
        // The same request object is set on the client again on every load.
        client.replaceRequests(request)
        client.execute2()
    }

    override fun cancel(group: Group) {
        super.cancel(group)
        client.pause2()
    }
}
