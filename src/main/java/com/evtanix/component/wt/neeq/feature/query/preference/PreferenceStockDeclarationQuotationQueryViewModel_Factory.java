/*
 * Builds PreferenceStockDeclarationQuotationQueryViewModel instances for Dagger. The factory keeps
 * a provider of IDataRepository. Each get() asks that provider for a repository and passes it to
 * newInstance, which calls the view model's constructor.
 */
package com.evtanix.component.wt.neeq.feature.query.preference;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStockDeclarationQuotationQueryViewModel_Factory implements Factory<PreferenceStockDeclarationQuotationQueryViewModel> {
    private final Provider<IDataRepository> dataRepositoryProvider;

    public PreferenceStockDeclarationQuotationQueryViewModel_Factory(
            Provider<IDataRepository> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public PreferenceStockDeclarationQuotationQueryViewModel get() {
        // Asks the provider again on every call, so whether two view models share one repository
        // depends on what the provider returns.
        return newInstance(dataRepositoryProvider.get());
    }

    public static PreferenceStockDeclarationQuotationQueryViewModel_Factory create(
            Provider<IDataRepository> dataRepositoryProvider) {
        return new PreferenceStockDeclarationQuotationQueryViewModel_Factory(dataRepositoryProvider);
    }

    /**
     * Static, so code that already holds a repository can build the view model without a factory
     * or provider.
     */
    public static PreferenceStockDeclarationQuotationQueryViewModel newInstance(
            IDataRepository dataRepository) {
        return new PreferenceStockDeclarationQuotationQueryViewModel(dataRepository);
    }
}
