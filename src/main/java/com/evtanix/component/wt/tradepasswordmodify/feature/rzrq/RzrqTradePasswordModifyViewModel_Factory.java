/*
 * Dagger factory that builds a new RzrqTradePasswordModifyViewModel from a Context and a
 * TradePasswordModifyRepository. It keeps both providers and asks them on every get, then passes
 * the values to newInstance. Static create and newInstance give entry points for wiring by
 * provider and for construction by value.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.rzrq;

import android.content.Context;

import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RzrqTradePasswordModifyViewModel_Factory implements Factory<RzrqTradePasswordModifyViewModel> {
    private final Provider<Context> contextProvider;

    private final Provider<TradePasswordModifyRepository> dataRepositoryProvider;

    public RzrqTradePasswordModifyViewModel_Factory(Provider<Context> contextProvider,
            Provider<TradePasswordModifyRepository> dataRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public RzrqTradePasswordModifyViewModel get() {
        // Each call constructs a new view model; sharing of the context and repository depends on
        // the providers' bindings.
        return newInstance(contextProvider.get(), dataRepositoryProvider.get());
    }

    public static RzrqTradePasswordModifyViewModel_Factory create(
            Provider<Context> contextProvider,
            Provider<TradePasswordModifyRepository> dataRepositoryProvider) {
        return new RzrqTradePasswordModifyViewModel_Factory(contextProvider, dataRepositoryProvider);
    }

    /**
     * Forwards the arguments to the constructor without null checks.
     */
    public static RzrqTradePasswordModifyViewModel newInstance(Context context,
            TradePasswordModifyRepository dataRepository) {
        return new RzrqTradePasswordModifyViewModel(context, dataRepository);
    }
}
