/*
 * Creates BaseShareholderSeatQueryViewModel instances from an IDataRepository provider. get()
 * resolves the provider and passes the repository to newInstance, which always calls the
 * constructor, so each call returns a new view model. The static create and newInstance give
 * callers a way in without this class's constructor.
 */
package com.evtanix.component.wt.neeq.feature.query;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseShareholderSeatQueryViewModel_Factory implements Factory<BaseShareholderSeatQueryViewModel> {

    private final Provider<IDataRepository> dataRepositoryProvider;

    public BaseShareholderSeatQueryViewModel_Factory(
            Provider<IDataRepository> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public BaseShareholderSeatQueryViewModel get() {
        // The provider is asked again on every call; no repository is cached here.
        return newInstance(dataRepositoryProvider.get());
    }

    public static BaseShareholderSeatQueryViewModel_Factory create(
            Provider<IDataRepository> dataRepositoryProvider) {
        return new BaseShareholderSeatQueryViewModel_Factory(dataRepositoryProvider);
    }

    public static BaseShareholderSeatQueryViewModel newInstance(IDataRepository dataRepository) {
        // Usable directly when a repository is already in hand, skipping the provider.
        return new BaseShareholderSeatQueryViewModel(dataRepository);
    }
}
