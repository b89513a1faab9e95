/*
 * Reports search analytics by building an EventParam and sending it through EventManager under the
 * COMPONENT_SEARCH tag with the caller's event name. A plain search event carries no parameters. A
 * stock-result click records the fixed search type and method, a classified keyword type, the raw
 * input, the clicked position, and the stock's market, code, name and pinyin. Both methods drop
 * the report when the event name is empty.
 */
package com.evtanix.eventcollect

import com.evtanix.android.util.HexinUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag
import com.evtanix.component.eventcollect.core.EventManager
import com.evtanix.component.eventcollect.ext.createEventWithParam
import com.evtanix.lib.utils.StringUtils

/**
 * 数据统计辅助类
 */
object EventCollectHelper {
    fun reportSearchEvent(eventName: String?) {
        if(eventName==null || eventName.isEmpty())
            return
        val eventParam = EventParam()
        EventManager.onEvent(EventTag.COMPONENT_SEARCH.createEventWithParam(eventName, eventParam))
    }

    fun reportStockSearchClick(position:Int,info: EQBasicStockInfo, stockInput:String, eventName: String) {
        if(eventName.isEmpty())
            return
        var stockInputType = ""
        // The checks run in this order and the first match wins; input that passes none of them is
        // sent with an empty keyword type.
        if (StringUtils.containsChinese(stockInput) ) {
            stockInputType = EventConstants.TEXT_KEYWORD_TYPE_VALUE
        } else if (HexinUtils.isDigitsOnly(stockInput)) {
            stockInputType = EventConstants.CODE_KEYWORD_TYPE_VALUE
        } else if (HexinUtils.isAlphaOnly(stockInput)) {
            stockInputType = EventConstants.PINYIN_KEYWORD_TYPE_VALUE
        }
        val eventParam = EventParam().put(EventConstants.SEARCH_TYPE,EventConstants.STOCK_SEARCH_TYPE_VALUE)
            .put(EventConstants.SEARCH_METHOD,EventConstants.ACTIVE_SEARCH_METHOD_VALUE)
            .put(EventConstants.SEARCH_KEYWORD_TYPE,stockInputType)
            .put(EventConstants.SEARCH_KEYWORD,stockInput)
            .put(EventConstants.CLICK_RESULT_POSITION,position)
            .put(EventConstants.EXCHANGE_NAME,info.mMarket)
            .put(EventConstants.TARGET_VARIETY,info.mMarket)
            .put(EventConstants.TARGET_TYPE,info.mMarket)
            .put(EventConstants.TARGET_CODE,info.mStockCode)
            .put(EventConstants.TARGET_NAME,info.mStockName)
            .put(EventConstants.TARGET_PINYIN,info.mStockPingY)

        EventManager.onEvent(EventTag.COMPONENT_SEARCH.createEventWithParam(eventName, eventParam))
    }
}
