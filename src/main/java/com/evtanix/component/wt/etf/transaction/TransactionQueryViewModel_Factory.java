/*
 * Builds TransactionQueryViewModel instances for dependency injection from a coroutine dispatcher
 * provider and a DataRepository provider, both kept for the factory's lifetime. The static create
 * and newInstance let callers build the factory itself or the view model directly, and get() joins
 * the two.
 */
package com.evtanix.component.wt.etf.transaction;

import com.evtanix.component.wt.etf.feature.datasource.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TransactionQueryViewModel_Factory implements Factory<TransactionQueryViewModel> {
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    private final Provider<DataRepository> repositoryProvider;

    public TransactionQueryViewModel_Factory(
        Provider<CoroutineDispatcher> coroutineDispatcherProvider,
        Provider<DataRepository> repositoryProvider) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TransactionQueryViewModel get() {
        // Each call asks both providers again and returns a new view model, so whether the
        // dispatcher or repository is shared between view models is up to those providers.
        return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
    }

    public static TransactionQueryViewModel_Factory create(
        Provider<CoroutineDispatcher> coroutineDispatcherProvider,
        Provider<DataRepository> repositoryProvider) {
        return new TransactionQueryViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
    }

    public static TransactionQueryViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
        DataRepository repository) {
        return new TransactionQueryViewModel(coroutineDispatcher, repository);
    }
}
