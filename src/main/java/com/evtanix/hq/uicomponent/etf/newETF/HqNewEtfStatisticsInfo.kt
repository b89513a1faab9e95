/*
 * Counts of new ETFs by stage, read by the view to fill its three labels.
 */
package com.evtanix.hq.uicomponent.etf.newETF

data class HqNewEtfStatisticsInfo(var unsubscribe: Int = 0,  //待认购数
                                   var subscribing: Int = 0,  //已发售数
                                   var listing: Int = 0,      //待上市数
                                   var today: Int = 0)
