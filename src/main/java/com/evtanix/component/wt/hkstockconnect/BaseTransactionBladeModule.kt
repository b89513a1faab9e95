/*
 * A Dagger module supplying ViewModelProvider.Factory objects, each told apart by a qualifier so
 * an injection site can ask for a buy, sell or market-specific notification-query factory. The buy
 * and sell factories pass the same injected dependencies to BaseHKTransactionViewModel and differ
 * only in the ActionType they pass. The three notification factories differ only in the HKMarket
 * value given to HKNotificationQueryViewModel. Every factory ignores modelClass, always builds its
 * fixed type and casts it to T without a check, so callers must request a class compatible with
 * that type.
 */
package com.evtanix.component.wt.hkstockconnect

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.HKHoldingRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.HKTransactionRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository
import com.evtanix.component.wt.hkstockconnect.transaction.BaseHKTransactionPage
import com.evtanix.component.wt.hkstockconnect.transaction.BaseHKTransactionViewModel
import com.evtanix.component.wt.hkstockconnect.vote.viewmodel.HKNotificationQueryViewModel

import dagger.Module
import dagger.Provides

import javax.inject.Qualifier

import kotlinx.coroutines.CoroutineDispatcher

@Module
object BaseTransactionBladeModule {
    /**
     * BINARY retention keeps the qualifier in class files but hides it from reflection, which is
     * enough for Dagger's compile-time binding; it selects the buy transaction factory.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class HKTransactionBuy

    /**
     * Selects the factory whose view models get ActionType.SELL.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class HKTransactionSell


    /**
     * Selects the notification-query factory built with HKMarket.UNDEFINE.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class NotificationQuery

    /**
     * Selects the notification-query factory built with HKMarket.HGT.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class HGTNotificationQuery

    /**
     * Selects the notification-query factory built with HKMarket.SGT.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class SGTNotificationQuery

    /**
     * There is no scope annotation, so each injection gets a new factory; the injected
     * dependencies are captured by the anonymous object and shared by every view model it creates.
     */
    @Provides
    @HKTransactionBuy
    fun provideHKTransactionBuyFactory(
        context: Application,
        coroutineDispatcher: CoroutineDispatcher,
        appropriateService: IAppropriateService,
        repository: HKTransactionRepository,
        holdingRepository: HKHoldingRepository,
        stockPriceViewModel: BaseStockPriceViewModel
    ): ViewModelProvider.Factory {
        // create is overridden, so NewInstanceFactory's reflective no-argument construction is
        // never used.
        return object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Each create call constructs a new view model with ActionType.BUY.
                return BaseHKTransactionViewModel(
                    context,
                    coroutineDispatcher,
                    appropriateService,
                    repository, holdingRepository,
                    stockPriceViewModel,
                    BaseHKTransactionPage.ActionType.BUY
                ) as T
            }
        }
    }

    /**
     * Identical to the buy provider except that the view model receives ActionType.SELL.
     */
    @Provides
    @HKTransactionSell
    fun provideHKTransactionSellFactory(
        context: Application,
        coroutineDispatcher: CoroutineDispatcher,
        appropriateService: IAppropriateService,
        repository: HKTransactionRepository,
        holdingRepository: HKHoldingRepository,
        stockPriceViewModel: BaseStockPriceViewModel
    ): ViewModelProvider.Factory {
        return object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BaseHKTransactionViewModel(
                    context,
                    coroutineDispatcher,
                    appropriateService,
                    repository, holdingRepository,
                    stockPriceViewModel,
                    BaseHKTransactionPage.ActionType.SELL
                ) as T
            }
        }
    }

    /**
     * Each create call returns a new HKNotificationQueryViewModel bound to HKMarket.HGT.
     */
    @Provides
    @HGTNotificationQuery
    fun providerHGTNotificationFactory(
        repository: VoteQueryRepository,
        coroutineDispatcher: CoroutineDispatcher
    ): ViewModelProvider.Factory {
        // Implements the plain Factory interface directly, since only create is needed.
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return HKNotificationQueryViewModel(
                    HKMarket.HGT, repository, coroutineDispatcher
                ) as T
            }
        }
    }

    /**
     * Same as the HGT and SGT providers but passes HKMarket.UNDEFINE instead of a specific market.
     */
    @Provides
    @NotificationQuery
    fun providerNotificationFactory(
        repository: VoteQueryRepository,
        coroutineDispatcher: CoroutineDispatcher
    ): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return HKNotificationQueryViewModel(
                    HKMarket.UNDEFINE, repository, coroutineDispatcher
                ) as T
            }
        }
    }

    /**
     * Each create call returns a new HKNotificationQueryViewModel bound to HKMarket.SGT.
     */
    @Provides
    @SGTNotificationQuery
    fun providerSGTNotificationFactory(
        repository: VoteQueryRepository,
        coroutineDispatcher: CoroutineDispatcher
    ): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return HKNotificationQueryViewModel(
                    HKMarket.SGT, repository, coroutineDispatcher
                ) as T
            }
        }
    }

}
