/*
 * Builds GeneralTodayQueryViewModel instances for Dagger, taking a BondTransactionRepository from
 * the stored provider on every get() call.
 */
package com.evtanix.component.wt.bondtransaction.query;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralTodayQueryViewModel_Factory implements Factory<GeneralTodayQueryViewModel> {
    private final Provider<BondTransactionRepository> repositoryProvider;

    public GeneralTodayQueryViewModel_Factory(
            Provider<BondTransactionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GeneralTodayQueryViewModel get() {
        // Each call asks the provider again and returns a new view model; whether the repository
        // is shared depends on the provider's scope.
        return newInstance(repositoryProvider.get());
    }

    public static GeneralTodayQueryViewModel_Factory create(
            Provider<BondTransactionRepository> repositoryProvider) {
        return new GeneralTodayQueryViewModel_Factory(repositoryProvider);
    }

    /**
     * Constructs directly from an existing repository, with no provider involved.
     */
    public static GeneralTodayQueryViewModel newInstance(BondTransactionRepository repository) {
        return new GeneralTodayQueryViewModel(repository);
    }
}
