/*
 * The contract each home-page channel implements. Every method returns a
 * java.util.concurrent.Future of a Result, which HKHomeRepository turns into a suspending call
 * with await. The repository picks which implementation to call on each request.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.home

import com.evtanix.component.base.Result
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.data.MarketModel

import java.util.concurrent.Future

/**
 * @package :com.evtanix.component.wt.hkstockconnect.datasource.base.home
 */
interface IHKStockConnectHomeDataSource {
    fun getMarket(): Future<Result<MarketModel>>

    /**
     * 获取所有行情更新模型
     */
    fun getMarkets(
        isHomePage: Boolean,
        isRequestQuatoOnly: Boolean
    ): Future<Result<List<MarketModel>>>

    fun getMarketList(): Future<Result<List<MarketModel>>>

    fun getMarketDetail(): Future<Result<MarketModel>>

    fun getMarketTitle(): Future<Result<String>>
}
