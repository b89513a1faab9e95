/*
 * Routes each home-page request to one of two data sources. Each method checks
 * Environment.instance.isRpc() at call time, resolves only the matching dagger Lazy, calls the
 * method of the same name and suspends on the returned Future with await. The repository holds no
 * cache or other state, so every call goes to the data source again.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.home

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.await
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.data.MarketModel

import dagger.Lazy

import javax.inject.Inject

/**
 * @package :com.evtanix.component.wt.hkstockconnect.datasource.base.home
 */
class HKHomeRepository @Inject constructor(
    @OEMChannel private val hkStockConnectHomeOEMDataSource: Lazy<IHKStockConnectHomeDataSource>,
    @RPCChannel private val hkStockConnectHomeRPCDataSource: Lazy<IHKStockConnectHomeDataSource>,
) : DataSourceRepository {

    /**
     * Returns a single MarketModel. getMarketDetail has the same shape but calls a different
     * method on the source.
     */
    suspend fun getMarket(): Result<MarketModel> {
        return if (Environment.instance.isRpc()) {
            hkStockConnectHomeRPCDataSource.get().getMarket().await()
        } else {
            hkStockConnectHomeOEMDataSource.get().getMarket().await()
        }
    }

    suspend fun getMarketDetail(): Result<MarketModel> {
        return if (Environment.instance.isRpc()) {
            hkStockConnectHomeRPCDataSource.get().getMarketDetail().await()
        } else {
            hkStockConnectHomeOEMDataSource.get().getMarketDetail().await()
        }
    }

    /**
     * The Result holds a plain String rather than a model.
     */
    suspend fun getMarketTitle(): Result<String> {
        return if (Environment.instance.isRpc()) {
            hkStockConnectHomeRPCDataSource.get().getMarketTitle().await()
        } else {
            hkStockConnectHomeOEMDataSource.get().getMarketTitle().await()
        }
    }

    /**
     * Takes no flags, whereas getMarkets forwards isHomePage and isRequestQuatoOnly.
     */
    suspend fun getMarketList(): Result<List<MarketModel>> {
        return if (Environment.instance.isRpc()) {
            hkStockConnectHomeRPCDataSource.get().getMarketList().await()
        } else {
            hkStockConnectHomeOEMDataSource.get().getMarketList().await()
        }
    }

    /**
     * Both flags default to true, so a bare getMarkets() call passes (true, true) to the source. A
     * caller that wants other values must pass them explicitly.
     */
    suspend fun getMarkets(isHomePage: Boolean = true, isRequestQuatoOnly: Boolean = true): Result<List<MarketModel>> {
        return if (Environment.instance.isRpc()) {
            hkStockConnectHomeRPCDataSource.get().getMarkets(isHomePage, isRequestQuatoOnly).await()
        } else {
            hkStockConnectHomeOEMDataSource.get().getMarkets(isHomePage, isRequestQuatoOnly).await()
        }
    }
}
