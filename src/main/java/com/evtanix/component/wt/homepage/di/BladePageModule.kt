/*
 * Supplies Dagger with six ViewModelProvider.Factory bindings: the trade, margin trade and option
 * trade home pages, each in a plain and an Elder form, told apart by the nested qualifiers. Each
 * factory captures the Application, the HomePageRepository and both the @OEMChannel and
 * @RPCChannel handlers as Lazy. Its create builds the page's ViewModel with new remote and local
 * sources and a top-level provider list. An Elder form differs only in three places: it builds the
 * remote source with true, uses the Elder provider list and passes a trailing true. The handler
 * bindings it needs come from OEMBladePageModule and RPCBladePageModule, so both must be installed
 * in the same component.
 */
package com.evtanix.component.wt.homepage.di

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.homepage.marginElderProviders
import com.evtanix.component.wt.homepage.marginProviders
import com.evtanix.component.wt.homepage.margintrade.dynamic.IMarginTradeHomeHandler
import com.evtanix.component.wt.homepage.margintrade.dynamic.MarginTradeHomePageViewModel
import com.evtanix.component.wt.homepage.optionsElderProviders
import com.evtanix.component.wt.homepage.optionsProviders
import com.evtanix.component.wt.homepage.optionstrade.dynamic.IOptionTradeHomeHandler
import com.evtanix.component.wt.homepage.optionstrade.dynamic.OptionTradeHomePageViewModel
import com.evtanix.component.wt.homepage.source.HomePageRepository
import com.evtanix.component.wt.homepage.source.MarginTradeHomeLocalDataSource
import com.evtanix.component.wt.homepage.source.MarginTradeHomeRemoteSource
import com.evtanix.component.wt.homepage.source.OptionTradeHomeLocalDataSource
import com.evtanix.component.wt.homepage.source.OptionsTradeHomeRemoteSource
import com.evtanix.component.wt.homepage.source.TradeHomeLocalDataSource
import com.evtanix.component.wt.homepage.source.TradeHomeRemoteSource
import com.evtanix.component.wt.homepage.stockElderProviders
import com.evtanix.component.wt.homepage.stockProviders
import com.evtanix.component.wt.homepage.trade.dynamic.ITradeHomeHandler
import com.evtanix.component.wt.homepage.trade.dynamic.TradeHomePageViewModel
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * A class with a no-argument constructor and no state, so Dagger can create the module instance
 * itself.
 */
@Module
class BladePageModule {

    /**
     * The six qualifiers let the graph hold six bindings of the same ViewModelProvider.Factory
     * type; without them Dagger reports a duplicate binding. BINARY retention suffices because
     * Dagger reads them at compile time.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class MarginTradeHomePage

    /**
     * Marks the Elder form of the margin trade factory.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class MarginTradeHomePageElder

    /**
     * Marks the plain option trade factory.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class OptionTradeHomePage

    /**
     * Marks the Elder form of the option trade factory.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class OptionTradeHomePageElder

    /**
     * Marks the plain trade factory.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class TradeHomePage

    /**
     * Marks the Elder form of the trade factory.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class TradeHomePageElder

    /**
     * Unscoped, so each injection gets a new factory. Taking the handlers as Lazy means this
     * method builds neither handler: each is built on its Lazy's first get() and then reused by
     * that Lazy.
     */
    @Provides
    @TradeHomePage
    fun provideTradeHomePageFactory(
        context: Application,
        repository: HomePageRepository,
        @OEMChannel oemHandler: Lazy<ITradeHomeHandler>,
        @RPCChannel rpcHandler: Lazy<ITradeHomeHandler>
    ): ViewModelProvider.Factory {
        // ViewModelProvider calls create only when its store holds no ViewModel for the key. Each
        // call here builds a new ViewModel with its own remote and local source instances.
        return object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast to T is unchecked, so callers must request TradeHomePageViewModel or a
                // supertype. Any other class fails with ClassCastException where the result is
                // used.
                return TradeHomePageViewModel(
                    context, TradeHomeRemoteSource(), TradeHomeLocalDataSource(),
                    repository, oemHandler, rpcHandler, stockProviders
                ) as T
            }
        }
    }

    /**
     * Same inputs as the plain trade factory. Only the ViewModel it builds differs.
     */
    @Provides
    @TradeHomePageElder
    fun provideTradeHomePageElderFactory(
        context: Application,
        repository: HomePageRepository,
        @OEMChannel oemHandler: Lazy<ITradeHomeHandler>,
        @RPCChannel rpcHandler: Lazy<ITradeHomeHandler>
    ): ViewModelProvider.Factory {
        return object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The three Elder differences: the remote source gets true, the list is
                // stockElderProviders, and a final true is passed.
                return TradeHomePageViewModel(
                    context, TradeHomeRemoteSource(true), TradeHomeLocalDataSource(),
                    repository, oemHandler, rpcHandler, stockElderProviders, true
                ) as T
            }
        }
    }

    /**
     * Margin trade counterpart of the plain trade factory, with the margin handler interface under
     * both channel qualifiers.
     */
    @Provides
    @MarginTradeHomePage
    fun provideMarginTradeHomePageFactory(
        context: Application,
        repository: HomePageRepository,
        @OEMChannel oemHandler: Lazy<IMarginTradeHomeHandler>,
        @RPCChannel rpcHandler: Lazy<IMarginTradeHomeHandler>
    ): ViewModelProvider.Factory {
        return object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Callers must request MarginTradeHomePageViewModel or a supertype, for the same
                // unchecked-cast reason as the trade factory.
                return MarginTradeHomePageViewModel(
                    context, MarginTradeHomeRemoteSource(),
                    MarginTradeHomeLocalDataSource(), repository, oemHandler, rpcHandler, marginProviders
                ) as T
            }
        }
    }

    /**
     * Elder form of the margin trade factory.
     */
    @Provides
    @MarginTradeHomePageElder
    fun provideMarginTradeHomePageElderFactory(
        context: Application,
        repository: HomePageRepository,
        @OEMChannel oemHandler: Lazy<IMarginTradeHomeHandler>,
        @RPCChannel rpcHandler: Lazy<IMarginTradeHomeHandler>
    ): ViewModelProvider.Factory {
        return object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Same three Elder differences: MarginTradeHomeRemoteSource(true),
                // marginElderProviders and a trailing true.
                return MarginTradeHomePageViewModel(
                    context, MarginTradeHomeRemoteSource(true),
                    MarginTradeHomeLocalDataSource(), repository, oemHandler, rpcHandler, marginElderProviders, true
                ) as T
            }
        }
    }

    /**
     * Option trade counterpart, built from OptionsTradeHomeRemoteSource and optionsProviders.
     */
    @Provides
    @OptionTradeHomePage
    fun provideOptionTradeHomePageFactory(
        context: Application,
        repository: HomePageRepository,
        @OEMChannel oemHandler: Lazy<IOptionTradeHomeHandler>,
        @RPCChannel rpcHandler: Lazy<IOptionTradeHomeHandler>
    ): ViewModelProvider.Factory {
        return object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Callers must request OptionTradeHomePageViewModel or a supertype.
                return OptionTradeHomePageViewModel(
                    context,
                    OptionsTradeHomeRemoteSource(),
                    OptionTradeHomeLocalDataSource(),
                    repository,
                    oemHandler,
                    rpcHandler,
                    optionsProviders
                ) as T
            }
        }
    }

    /**
     * Elder form of the option trade factory.
     */
    @Provides
    @OptionTradeHomePageElder
    fun provideOptionTradeHomePageElderFactory(
        context: Application,
        repository: HomePageRepository,
        @OEMChannel oemHandler: Lazy<IOptionTradeHomeHandler>,
        @RPCChannel rpcHandler: Lazy<IOptionTradeHomeHandler>
    ): ViewModelProvider.Factory {
        return object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Elder arguments: the remote source built with true, optionsElderProviders and a
                // final true.
                return OptionTradeHomePageViewModel(
                    context,
                    OptionsTradeHomeRemoteSource(true),
                    OptionTradeHomeLocalDataSource(),
                    repository,
                    oemHandler,
                    rpcHandler,
                    optionsElderProviders,
                    true
                ) as T
            }
        }
    }
}
