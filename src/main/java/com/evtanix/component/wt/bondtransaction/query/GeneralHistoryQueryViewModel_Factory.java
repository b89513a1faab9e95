/*
 * Builds GeneralHistoryQueryViewModel instances for Dagger, taking a BondTransactionRepository
 * from the stored provider on every get() call.
 */
package com.evtanix.component.wt.bondtransaction.query;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralHistoryQueryViewModel_Factory implements Factory<GeneralHistoryQueryViewModel> {
    private final Provider<BondTransactionRepository> repositoryProvider;

    public GeneralHistoryQueryViewModel_Factory(
            Provider<BondTransactionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GeneralHistoryQueryViewModel get() {
        // Each call asks the provider again and returns a new view model; whether the repository
        // is shared depends on the provider's scope.
        return newInstance(repositoryProvider.get());
    }

    public static GeneralHistoryQueryViewModel_Factory create(
            Provider<BondTransactionRepository> repositoryProvider) {
        return new GeneralHistoryQueryViewModel_Factory(repositoryProvider);
    }

    /**
     * Constructs directly from an existing repository, with no provider involved.
     */
    public static GeneralHistoryQueryViewModel newInstance(BondTransactionRepository repository) {
        return new GeneralHistoryQueryViewModel(repository);
    }
}
