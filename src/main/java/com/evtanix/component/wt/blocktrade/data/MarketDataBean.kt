/*
 * Read-only string record of one market entry. It has the commission fields except state, and ends
 * with a required tradeType where CommissionDataBean has an optional tradeAmount. All twelve
 * arguments must be passed.
 */
package com.evtanix.component.wt.blocktrade.data

data class MarketDataBean(val name : String,
                          val time : String,
                          val stockCode : String,
                          val commissionPrice : String,
                          val commissionQuantity : String,
                          val operate : String,
                          val business : String,
                          val convertionNumber : String,
                          val opposingSeat : String,
                          val linkman : String,
                          val contactWay : String,
                          val tradeType : String)
