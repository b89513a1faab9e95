/*
 * Holds one index and ETF pairing that Gson fills from the index-list response. The four codes
 * default to empty strings, and the two valuation fields stay null when the JSON lacks them.
 */
package com.evtanix.hq.etf.card.undervaluedindex

import com.google.gson.annotations.SerializedName

class UndervaluedIndexModel {
     /**
      * 指数代码
      */
     @SerializedName("index_code")
     val indexCode = ""

     /**
      * 指数市场
      */
     @SerializedName("index_market")
     val indexMarket = ""

     /**
      * etf代码
      */
     @SerializedName("etf_code")
     val etfCode = ""

     /**
      * etf市场
      */
     @SerializedName("etf_market")
     val etfMarket = ""

     /**
      * 指数低估值时机
      */
     @SerializedName("time_rate")
     var indexUnderTime: String? = null
          /**
           * Only Gson's reflection assigns these. subscribeQuotes skips any model with a blank
           * code or market.
           */
          private set

     /**
      * 指数低估值程度
      */
     @SerializedName("status")
     var indexUnderValue: Int? = null
          private set
}
