/*
 * Provides a parser entry point that returns a `StockBidAbnormalChangeDataModel` built with its
 * no-argument constructor. The JSON object passed in is not read.
 */
package com.evtanix.android.hangqing.base.data.helper

import com.evtanix.android.hangqing.base.data.request.individ.StockBidAbnormalChangeDataModel
import org.json.JSONObject

object HXQStockBidAbnormalChangeRequestHandlerHelper {


    private const val SUCCESS_KEY = "success"
    private const val RESULT_KEY = "result"


    fun parseStockBidAbnormalChangeData(jsonObject: JSONObject):StockBidAbnormalChangeDataModel{
        return StockBidAbnormalChangeDataModel()
    }


}
