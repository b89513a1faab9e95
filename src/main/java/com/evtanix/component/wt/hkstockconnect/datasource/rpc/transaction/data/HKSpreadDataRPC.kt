package com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKSpreadData
import stock.hksc.StockHksc

/**
 * Reads the response on every call and returns values exactly as sent, with no rescaling.
 */
class HKSpreadDataRPC(val spreadRsp: StockHksc.QuerySpreadRsp) : HKSpreadData() {

    override fun getBuySpread(): Double {
        return spreadRsp.lowerPrice
    }

    override fun getSellSpread(): Double {
        return spreadRsp.priceStep
    }

    override fun getSpreadRate(): Double {
        return spreadRsp.upperPrice
    }

}
