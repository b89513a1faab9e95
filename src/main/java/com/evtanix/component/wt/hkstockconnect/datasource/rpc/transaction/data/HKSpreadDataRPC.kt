/*
 * Adapts a spread response to HKSpreadData by reading it on each access: lowerPrice becomes
 * buySpread, priceStep becomes sellSpread, and upperPrice becomes spreadRate.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKSpreadData
import stock.hksc.StockHksc

class HKSpreadDataRPC(val spreadRsp: StockHksc.QuerySpreadRsp) : HKSpreadData() {

    override val buySpread: Double get() {
        return spreadRsp.lowerPrice
    }

    override val sellSpread: Double get() {
        return spreadRsp.priceStep
    }

    override val spreadRate: Double get() {
        return spreadRsp.upperPrice
    }

}
