/*
 * Creates BaseInvestorTypeQueryViewModel instances from an IDataRepository provider. get()
 * resolves the provider and passes the repository to newInstance, which always calls the
 * constructor, so each call returns a new view model. The static create and newInstance give
 * callers a way in without this class's constructor.
 */
package com.evtanix.component.wt.neeq.feature.query;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseInvestorTypeQueryViewModel_Factory implements Factory<BaseInvestorTypeQueryViewModel> {

    private final Provider<IDataRepository> dataRepositoryProvider;

    public BaseInvestorTypeQueryViewModel_Factory(Provider<IDataRepository> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public BaseInvestorTypeQueryViewModel get() {
        // The provider is asked again on every call; no repository is cached here.
        return newInstance(dataRepositoryProvider.get());
    }

    public static BaseInvestorTypeQueryViewModel_Factory create(
            Provider<IDataRepository> dataRepositoryProvider) {
        return new BaseInvestorTypeQueryViewModel_Factory(dataRepositoryProvider);
    }

    /**
     * Usable directly when a repository is already in hand.
     */
    public static BaseInvestorTypeQueryViewModel newInstance(IDataRepository dataRepository) {
        return new BaseInvestorTypeQueryViewModel(dataRepository);
    }
}
