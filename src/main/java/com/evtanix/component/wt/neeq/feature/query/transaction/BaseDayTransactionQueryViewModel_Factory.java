/*
 * Creates BaseDayTransactionQueryViewModel objects for Dagger. It stores a provider of
 * IDataRepository. Each get() fetches a repository from it and passes that repository to
 * newInstance, which calls the constructor.
 */
package com.evtanix.component.wt.neeq.feature.query.transaction;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseDayTransactionQueryViewModel_Factory implements Factory<BaseDayTransactionQueryViewModel> {
    private final Provider<IDataRepository> dataRepositoryProvider;

    public BaseDayTransactionQueryViewModel_Factory(
            Provider<IDataRepository> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public BaseDayTransactionQueryViewModel get() {
        // A new provider call happens per view model, so repository reuse is decided by the
        // provider, not here.
        return newInstance(dataRepositoryProvider.get());
    }

    public static BaseDayTransactionQueryViewModel_Factory create(
            Provider<IDataRepository> dataRepositoryProvider) {
        return new BaseDayTransactionQueryViewModel_Factory(dataRepositoryProvider);
    }

    /**
     * Static entry point for building the view model from an existing repository without going
     * through a provider.
     */
    public static BaseDayTransactionQueryViewModel newInstance(IDataRepository dataRepository) {
        return new BaseDayTransactionQueryViewModel(dataRepository);
    }
}
