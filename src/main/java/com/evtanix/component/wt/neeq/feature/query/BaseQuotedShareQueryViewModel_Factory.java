/*
 * Creates BaseQuotedShareQueryViewModel instances from an IDataRepository provider. get() resolves
 * the provider and passes the repository to newInstance, which always calls the constructor, so
 * each call returns a new view model. The static create and newInstance give callers a way in
 * without this class's constructor.
 */
package com.evtanix.component.wt.neeq.feature.query;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseQuotedShareQueryViewModel_Factory implements Factory<BaseQuotedShareQueryViewModel> {

    private final Provider<IDataRepository> dataRepositoryProvider;

    public BaseQuotedShareQueryViewModel_Factory(
            Provider<IDataRepository> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public BaseQuotedShareQueryViewModel get() {
        // The provider is asked again on every call; no repository is cached here.
        return newInstance(dataRepositoryProvider.get());
    }

    public static BaseQuotedShareQueryViewModel_Factory create(
            Provider<IDataRepository> dataRepositoryProvider) {
        return new BaseQuotedShareQueryViewModel_Factory(dataRepositoryProvider);
    }

    /**
     * Usable directly when a repository is already in hand.
     */
    public static BaseQuotedShareQueryViewModel newInstance(IDataRepository dataRepository) {
        return new BaseQuotedShareQueryViewModel(dataRepository);
    }
}
