/*
 * Supplies PreferenceStockTransactionQuotationQueryViewModel instances to Dagger. It holds an
 * IDataRepository provider. On each get() it takes a repository from that provider and hands it to
 * newInstance, which runs the view model's constructor.
 */
package com.evtanix.component.wt.neeq.feature.query.preference;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStockTransactionQuotationQueryViewModel_Factory implements Factory<PreferenceStockTransactionQuotationQueryViewModel> {
    private final Provider<IDataRepository> dataRepositoryProvider;

    public PreferenceStockTransactionQuotationQueryViewModel_Factory(
            Provider<IDataRepository> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public PreferenceStockTransactionQuotationQueryViewModel get() {
        // Calls the provider on every request rather than caching, so repository sharing follows
        // the provider's own scoping.
        return newInstance(dataRepositoryProvider.get());
    }

    public static PreferenceStockTransactionQuotationQueryViewModel_Factory create(
            Provider<IDataRepository> dataRepositoryProvider) {
        return new PreferenceStockTransactionQuotationQueryViewModel_Factory(dataRepositoryProvider);
    }

    /**
     * Lets callers build the view model directly from a repository they already have, with no
     * factory object needed.
     */
    public static PreferenceStockTransactionQuotationQueryViewModel newInstance(
            IDataRepository dataRepository) {
        return new PreferenceStockTransactionQuotationQueryViewModel(dataRepository);
    }
}
