/*
 * Holds the new-ETF statistics that the JSON response is parsed into.
 */
package com.evtanix.hq.uicomponent.etf.newETF

class HqNewEtfBean(var data: HqNewEtfStatisticsInfo = HqNewEtfStatisticsInfo())
