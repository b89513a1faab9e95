/*
 * Produces BaseHistoryTransactionQueryViewModel objects for Dagger. The factory stores an
 * IDataRepository provider. get() draws a repository from it on each call and forwards it to
 * newInstance, which invokes the view model's constructor.
 */
package com.evtanix.component.wt.neeq.feature.query.transaction;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseHistoryTransactionQueryViewModel_Factory implements Factory<BaseHistoryTransactionQueryViewModel> {
    private final Provider<IDataRepository> dataRepositoryProvider;

    public BaseHistoryTransactionQueryViewModel_Factory(
            Provider<IDataRepository> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public BaseHistoryTransactionQueryViewModel get() {
        // Each call asks the provider again, so whether view models share a repository depends on
        // how that provider is scoped.
        return newInstance(dataRepositoryProvider.get());
    }

    public static BaseHistoryTransactionQueryViewModel_Factory create(
            Provider<IDataRepository> dataRepositoryProvider) {
        return new BaseHistoryTransactionQueryViewModel_Factory(dataRepositoryProvider);
    }

    /**
     * Static so a caller with a repository in hand can create the view model without this factory.
     */
    public static BaseHistoryTransactionQueryViewModel newInstance(IDataRepository dataRepository) {
        return new BaseHistoryTransactionQueryViewModel(dataRepository);
    }
}
