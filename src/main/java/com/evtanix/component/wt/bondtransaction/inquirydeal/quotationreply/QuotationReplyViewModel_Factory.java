/*
 * Creates QuotationReplyViewModel objects, passing each one a repository obtained from the
 * injected provider.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotationReplyViewModel_Factory implements Factory<QuotationReplyViewModel> {
    private final Provider<BondTransactionRepository> repositoryProvider;

    public QuotationReplyViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public QuotationReplyViewModel get() {
        // Each call fetches a repository and builds a fresh view model; nothing is cached here.
        return newInstance(repositoryProvider.get());
    }

    public static QuotationReplyViewModel_Factory create(
            Provider<BondTransactionRepository> repositoryProvider) {
        // Only wraps the provider; no repository is requested until get is called.
        return new QuotationReplyViewModel_Factory(repositoryProvider);
    }

    public static QuotationReplyViewModel newInstance(BondTransactionRepository repository) {
        return new QuotationReplyViewModel(repository);
    }
}
