/*
 * Turns list responses from an HXQ list request into container cells for one index group.
 * Subclasses only choose the request, which is handed to HXQRequestGroupSubscriberLoader.
 * handleResponse builds one "index_item" cell per response entry and passes the whole list to the
 * group callback.
 */
package com.evtanix.hq.ui.controller.global.data

import com.evtanix.android.hangqing.base.data.request.HXQListRequest
import com.evtanix.android.hangqing.base.data.request.HXQListResponse
import com.evtanix.android.hangqing.base.data.request.HXQResponse
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.load.HXQRequestGroupSubscriberLoader
import com.evtanix.component.container.support.load.IGroupLoader

/**
 * @description 自定义指数数据加载逻辑
 */
open class GlobalIndexGroupLoader(hxRequest: HXQListRequest) :
    HXQRequestGroupSubscriberLoader(hxRequest) {

    /**
     * Cell keys written in handleResponse; anything reading these cells has to use the same
     * strings.
     */
    companion object {
        //股票代码
        const val STOCK_CODE_KEY = "stockCode"

        //股票名称
        const val STOCK_NAME_KEY = "stockName"

        //股票市场
        const val STOCK_MARKET_KEY = "stockMarket"

        //最新价
        const val LAST_PRICE_KEY = "lastPrice"

        //涨跌
        const val UP_DOWN_KEY = "upDown"

        //涨跌幅
        const val UP_DOWN_RATE_KEY = "upDownRate"
    }

    override fun handleResponse(callBack: IGroupLoader.IGroupCallBack, response: HXQResponse<*>) {
        // A response that is not a list response is dropped, and the callback is not called for
        // it.
        if (response is HXQListResponse<*>) {
            val items = mutableListOf<Cell>()
            response.items.forEach {
                // "index_item" is the view type that the container page registers GlobalIndexItem
                // under, so each of these cells renders with the item layout.
                val item = Cell("index_item")
                // Each field is read through ?.value, so a missing field passes null instead of
                // throwing for the whole list.
                item.putString2(STOCK_CODE_KEY, it.code?.value)
                item.putString2(STOCK_NAME_KEY, it.name?.value)
                item.putString2(STOCK_MARKET_KEY, it.marked?.value)
                item.putString2(LAST_PRICE_KEY, it.lastPrice?.value)
                item.putString2(UP_DOWN_KEY, it.upDown?.value)
                item.putString2(UP_DOWN_RATE_KEY, it.upDownRate?.value)
                items.add(item)
            }
            // Called once per list response with every cell built; a response with no items yields
            // an empty list.
            callBack.callback(items)
        }
    }


}
