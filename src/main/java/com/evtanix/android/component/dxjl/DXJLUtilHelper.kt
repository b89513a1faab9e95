/*
 * Looks up the self-stock service through Router on every property access and forwards self-stock
 * queries to it, giving null or false whenever that lookup yields null.
 */
package com.evtanix.android.component.dxjl

import com.evtanix.lib.database.model.StockInfo
import com.evtanix.router.Router
import com.evtanix.selfstock.service.ISelfStockOperation
import java.util.Vector

object DXJLUtilHelper {

    @JvmStatic
    val selfStocks: Vector<StockInfo>?
        get() = selfStockService?.selfStockInfoList

    @JvmStatic
    val selfStockService: ISelfStockOperation?
        get() = Router.getService(ISelfStockOperation::class.java)

    @JvmStatic
    fun isSelfStock(stockCode: String?, marketCode: String?): Boolean {
        return selfStockService?.isSelfStock(stockCode, marketCode) ?: false
    }
}
