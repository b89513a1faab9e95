/*
 * Builds WithdrawalViewModel instances for Dagger, taking a BondTransactionRepository from the
 * stored provider on every get() call.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.withdrawal;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
    private final Provider<BondTransactionRepository> repositoryProvider;

    public WithdrawalViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public WithdrawalViewModel get() {
        // Each call asks the provider again and returns a new view model; whether the repository
        // is shared depends on the provider.
        return newInstance(repositoryProvider.get());
    }

    public static WithdrawalViewModel_Factory create(
            Provider<BondTransactionRepository> repositoryProvider) {
        return new WithdrawalViewModel_Factory(repositoryProvider);
    }

    /**
     * Constructs directly from an existing repository, with no provider involved.
     */
    public static WithdrawalViewModel newInstance(BondTransactionRepository repository) {
        return new WithdrawalViewModel(repository);
    }
}
