/*
 * Provides a parser entry point that returns a `BidChartDataModel` built with its no-argument
 * constructor; the JSON object passed in is never read.
 */
package com.evtanix.android.hangqing.base.data.helper

import com.evtanix.android.hangqing.base.data.request.individ.BidChartDataModel
import org.json.JSONObject

object HXQBidAbnormalChangeStockListRequestHandlerHelper {

    private const val SUCCESS_KEY = "success"
    private const val RESULT_KEY = "result"

    fun parseBidChartData(jsonObject: JSONObject): BidChartDataModel {
        return BidChartDataModel()
    }

}
