/*
 * Loads a stock's extended info, its code and subscription status, through whichever IDataSource
 * the environment selects, passing along the flag stored by setXY. Call setXY before the query,
 * because the flag defaults to false.
 */
package com.evtanix.component.wt.bseipo.data.repository

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.bseipo.data.IPOOriginalDataModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.data.StockExtInfoModel
import com.evtanix.component.wt.bseipo.data.source.IDataSource
import dagger.Lazy
import javax.inject.Inject

class DetailRepository @Inject constructor(
    @OEMChannel private val oemDataSource: Lazy<IDataSource>,
    @RPCChannel private val rpcDataSource: Lazy<IDataSource>
) {
    private var isXY: Boolean = false // 请求数据源时携带的版本标记

    /**
     * The source is chosen on each call and not cached, so a change in Environment.isOem() takes
     * effect on the next request, and a Lazy that is never chosen is never instantiated.
     */
    fun getDataSource(): IDataSource {
        return if (Environment.isOem()) {
            oemDataSource.get()
        } else {
            rpcDataSource.get()
        }
    }

    suspend fun queryStockExtInfo(
        pageType: IPOType?,
        stockInfo: IPOOriginalDataModel?
    ): Result<StockExtInfoModel> {
        return awaitFuture(getDataSource().fetchStockExtInfo(pageType, stockInfo, isXY))
    }

    fun setXY(isXY: Boolean) {
        this.isXY = isXY
    }

}
