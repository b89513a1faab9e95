/*
 * Dagger factory that builds a DealReplyViewModel from a BondTransactionRepository provider. Each
 * get() asks the provider for a repository and passes it to newInstance, so every call returns a
 * new view model.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DealReplyViewModel_Factory implements Factory<DealReplyViewModel> {
    private final Provider<BondTransactionRepository> repositoryProvider;

    public DealReplyViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DealReplyViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static DealReplyViewModel_Factory create(
            Provider<BondTransactionRepository> repositoryProvider) {
        return new DealReplyViewModel_Factory(repositoryProvider);
    }

    /**
     * Static entry point that bypasses the provider, for callers that already hold a repository.
     */
    public static DealReplyViewModel newInstance(BondTransactionRepository repository) {
        return new DealReplyViewModel(repository);
    }
}
