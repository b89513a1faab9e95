/*
 * Builds CapitalViewModel instances from a Context and an IDataRepository supplied through
 * providers. get() resolves both providers and passes the values to newInstance, which always
 * calls the constructor, so every get() returns a new view model. The static create and
 * newInstance let callers build the factory or the view model without this class's constructor.
 */
package com.evtanix.component.wt.neeq.feature.holding;

import android.content.Context;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CapitalViewModel_Factory implements Factory<CapitalViewModel> {

    private final Provider<Context> contextProvider;

    private final Provider<IDataRepository> dataRepositoryProvider;

    public CapitalViewModel_Factory(
            Provider<Context> contextProvider,
            Provider<IDataRepository> dataRepositoryProvider
    ) {

        this.contextProvider = contextProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    public static CapitalViewModel_Factory create(
            Provider<Context> contextProvider,
            Provider<IDataRepository> dataRepositoryProvider
    ) {
        return new CapitalViewModel_Factory(contextProvider, dataRepositoryProvider);
    }

    /**
     * Usable directly when both dependencies are already in hand, bypassing the providers.
     */
    public static CapitalViewModel newInstance(Context context, IDataRepository dataRepository) {
        return new CapitalViewModel(context, dataRepository);
    }

    @Override
    public CapitalViewModel get() {
        // The Context provider is asked first, then the repository provider, matching the
        // constructor's argument order.
        return newInstance(contextProvider.get(), dataRepositoryProvider.get());
    }
}
