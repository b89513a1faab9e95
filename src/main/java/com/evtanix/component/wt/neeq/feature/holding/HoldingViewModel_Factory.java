/*
 * Creates HoldingViewModel instances: each get() resolves the IDataRepository provider and hands
 * the result to the constructor through newInstance, so every call yields a new view model.
 */
package com.evtanix.component.wt.neeq.feature.holding;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HoldingViewModel_Factory implements Factory<HoldingViewModel> {

    private final Provider<IDataRepository> dataRepositoryProvider;

    public HoldingViewModel_Factory(Provider<IDataRepository> provider) {
        this.dataRepositoryProvider = provider;
    }

    public static HoldingViewModel_Factory create(Provider<IDataRepository> provider) {
        return new HoldingViewModel_Factory(provider);
    }

    /**
     * Static entry for callers that already hold a repository and need no provider.
     */
    public static HoldingViewModel newInstance(IDataRepository iDataRepository) {
        return new HoldingViewModel(iDataRepository);
    }

    @Override
    public HoldingViewModel get() {
        return newInstance(dataRepositoryProvider.get());
    }
}
