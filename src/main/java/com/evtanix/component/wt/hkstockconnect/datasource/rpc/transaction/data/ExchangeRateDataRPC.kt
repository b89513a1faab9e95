/*
 * Adapts an exchange-rate response to ExchangeRateData: rate returns the response's buy rate, and
 * rateChange returns its sell rate.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.ExchangeRateData
import stock.hksc.StockHksc

class ExchangeRateDataRPC(rsp: StockHksc.QueryExchangeRateRsp) : ExchangeRateData() {

    val buyRate = rsp.rateBuy
    val sellRate = rsp.rateSell
    override val rate: Double get() = buyRate

    override val rateChange: Double get() = sellRate
}
