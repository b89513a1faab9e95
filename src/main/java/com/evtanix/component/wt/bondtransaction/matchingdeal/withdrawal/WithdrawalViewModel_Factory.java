/*
 * Dagger factory that builds a WithdrawalViewModel from a BondTransactionRepository provider. Each
 * get() asks the provider for a repository and passes it to newInstance, so every call returns a
 * new view model.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.withdrawal;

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
        return newInstance(repositoryProvider.get());
    }

    public static WithdrawalViewModel_Factory create(
            Provider<BondTransactionRepository> repositoryProvider) {
        return new WithdrawalViewModel_Factory(repositoryProvider);
    }

    /**
     * Static entry point that bypasses the provider, for callers that already hold a repository.
     */
    public static WithdrawalViewModel newInstance(BondTransactionRepository repository) {
        return new WithdrawalViewModel(repository);
    }
}
