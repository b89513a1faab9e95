/*
 * Builds HoldingQueryVieModel objects from a CoroutineDispatcher provider and a DataRepository
 * provider. create or the constructor stores the providers, and get() resolves both on every call
 * and passes them to newInstance, which alone calls the view model constructor.
 */
package com.evtanix.component.wt.etf.query;

import com.evtanix.component.wt.etf.feature.datasource.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HoldingQueryVieModel_Factory implements Factory<HoldingQueryVieModel> {
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    private final Provider<DataRepository> repositoryProvider;

    public HoldingQueryVieModel_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
            Provider<DataRepository> repositoryProvider) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public HoldingQueryVieModel get() {
        // The dispatcher comes first and the repository second, matching the constructor, and
        // every call yields a distinct view model.
        return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
    }

    public static HoldingQueryVieModel_Factory create(
            Provider<CoroutineDispatcher> coroutineDispatcherProvider,
            Provider<DataRepository> repositoryProvider) {
        return new HoldingQueryVieModel_Factory(coroutineDispatcherProvider, repositoryProvider);
    }

    /**
     * Code that already holds the two dependencies can call this directly.
     */
    public static HoldingQueryVieModel newInstance(CoroutineDispatcher coroutineDispatcher,
            DataRepository repository) {
        return new HoldingQueryVieModel(coroutineDispatcher, repository);
    }
}
