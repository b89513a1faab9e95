/*
 * Builds QuotationReplyMultiSelectViewModel instances, each from a repository taken from the
 * stored provider.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotationReplyMultiSelectViewModel_Factory implements Factory<QuotationReplyMultiSelectViewModel> {
    private final Provider<BondTransactionRepository> repositoryProvider;

    public QuotationReplyMultiSelectViewModel_Factory(
            Provider<BondTransactionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public QuotationReplyMultiSelectViewModel get() {
        // Asks the provider for a repository on every call, so whether view models share one
        // repository depends on that provider's scope.
        return newInstance(repositoryProvider.get());
    }

    public static QuotationReplyMultiSelectViewModel_Factory create(
            Provider<BondTransactionRepository> repositoryProvider) {
        return new QuotationReplyMultiSelectViewModel_Factory(repositoryProvider);
    }

    /**
     * Constructs the view model directly for callers that already hold a repository, without going
     * through the provider.
     */
    public static QuotationReplyMultiSelectViewModel newInstance(
            BondTransactionRepository repository) {
        return new QuotationReplyMultiSelectViewModel(repository);
    }
}
