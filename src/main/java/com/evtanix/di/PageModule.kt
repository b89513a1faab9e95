/*
 * Provides stock-price view models to Dagger under three keys: one qualified key per channel that
 * always builds that channel's class, and an unqualified key that picks the class at injection
 * time.
 */
package com.evtanix.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.stockprice.data.source.remote.StockPriceViewModelOEM
import com.evtanix.component.stockprice.data.source.remote.StockPriceViewModelRPC
import dagger.Module
import dagger.Provides

/**
 * Dagger 依赖管理
 */
@Module
object PageModule {

    @Provides
    @OEMChannel
    fun provideOEMStockPriceViewModel(): BaseStockPriceViewModel {
        return StockPriceViewModelOEM()
    }


    @Provides
    @RPCChannel
    fun provideRPCStockPriceViewModel(): BaseStockPriceViewModel {
        return StockPriceViewModelRPC()
    }
    @Provides
    fun provideStockPriceViewModel(): BaseStockPriceViewModel {
        // Environment.isRpc() is read on every injection, so true yields the RPC model and false
        // the OEM one, each as a new instance.
        return if (Environment.isRpc()) {
            StockPriceViewModelRPC()
        } else {
            StockPriceViewModelOEM()
        }
    }
}
