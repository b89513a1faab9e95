/*
 * Produces WithdrawalViewModel instances from a BondTransactionRepository provider.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.withdrawal;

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
        // Pulls a repository from the provider on each call and constructs a new view model with
        // it.
        return newInstance(repositoryProvider.get());
    }

    public static WithdrawalViewModel_Factory create(
            Provider<BondTransactionRepository> repositoryProvider) {
        // Wraps the given provider; nothing is fetched from it until get is called.
        return new WithdrawalViewModel_Factory(repositoryProvider);
    }

    public static WithdrawalViewModel newInstance(BondTransactionRepository repository) {
        // Used by get, and usable directly when a repository is already in hand.
        return new WithdrawalViewModel(repository);
    }
}
