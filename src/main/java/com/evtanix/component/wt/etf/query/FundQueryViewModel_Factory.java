/*
 * Builds FundQueryViewModel objects from a CoroutineDispatcher provider and a DataRepository
 * provider. create or the constructor stores the providers, and get() resolves both on every call
 * and passes them to newInstance, which alone calls the view model constructor.
 */
package com.evtanix.component.wt.etf.query;

import com.evtanix.component.wt.etf.feature.datasource.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FundQueryViewModel_Factory implements Factory<FundQueryViewModel> {
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    private final Provider<DataRepository> repositoryProvider;

    public FundQueryViewModel_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
            Provider<DataRepository> repositoryProvider) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FundQueryViewModel get() {
        // The dispatcher comes first and the repository second, matching the constructor, and
        // every call yields a distinct view model.
        return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
    }

    public static FundQueryViewModel_Factory create(
            Provider<CoroutineDispatcher> coroutineDispatcherProvider,
            Provider<DataRepository> repositoryProvider) {
        return new FundQueryViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
    }

    /**
     * Code that already holds the two dependencies can call this directly.
     */
    public static FundQueryViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
            DataRepository repository) {
        return new FundQueryViewModel(coroutineDispatcher, repository);
    }
}
