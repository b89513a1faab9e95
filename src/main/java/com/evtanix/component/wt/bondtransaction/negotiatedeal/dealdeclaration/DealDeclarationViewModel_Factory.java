/*
 * Dagger factory that builds a DealDeclarationViewModel from a BondTransactionRepository provider.
 * Each get() pulls a repository from the provider and hands it to newInstance, so every call
 * produces a new view model.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealdeclaration;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DealDeclarationViewModel_Factory implements Factory<DealDeclarationViewModel> {
    private final Provider<BondTransactionRepository> repositoryProvider;

    public DealDeclarationViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DealDeclarationViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static DealDeclarationViewModel_Factory create(
            Provider<BondTransactionRepository> repositoryProvider) {
        return new DealDeclarationViewModel_Factory(repositoryProvider);
    }

    /**
     * Static entry point that bypasses the provider, for callers that already hold a repository
     * instance.
     */
    public static DealDeclarationViewModel newInstance(BondTransactionRepository repository) {
        return new DealDeclarationViewModel(repository);
    }
}
