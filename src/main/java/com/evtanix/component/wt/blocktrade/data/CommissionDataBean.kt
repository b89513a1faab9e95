/*
 * Read-only record of one commission entry, with all thirteen fields held as Strings. Only
 * tradeAmount has a default, the empty string, so callers may leave it out. As a data class,
 * equals and copy cover every field.
 */
package com.evtanix.component.wt.blocktrade.data

data class CommissionDataBean(val name : String,
                              val time : String,
                              val stockCode : String,
                              val commissionPrice : String,
                              val commissionQuantity : String,
                              val operate : String,
                              val business : String,
                              val state : String,
                              val convertionNumber : String,
                              val opposingSeat : String,
                              val linkman : String,
                              val contactWay : String,
                              val tradeAmount : String = "")
