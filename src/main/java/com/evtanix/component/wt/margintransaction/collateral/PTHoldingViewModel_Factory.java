/*
 * Builds PTHoldingViewModel objects for the dependency graph. get takes a DataRepository from the
 * stored provider and passes it to newInstance, which calls the constructor; create just wraps a
 * provider in a new factory.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PTHoldingViewModel_Factory implements Factory<PTHoldingViewModel> {
    private final Provider<DataRepository> dataRepositoryProvider;

    public PTHoldingViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public PTHoldingViewModel get() {
        // Nothing is cached here: each get builds a new view model. Whether the repository is
        // shared between those view models depends on the provider that was passed in.
        return newInstance(this.dataRepositoryProvider.get());
    }

    public static PTHoldingViewModel_Factory create(Provider<DataRepository> dataRepositoryProvider) {
        return new PTHoldingViewModel_Factory(dataRepositoryProvider);
    }

    public static PTHoldingViewModel newInstance(DataRepository dataRepository) {
        return new PTHoldingViewModel(dataRepository);
    }
}
