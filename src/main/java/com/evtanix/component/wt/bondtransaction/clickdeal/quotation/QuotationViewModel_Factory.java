/*
 * Creates QuotationViewModel instances from a provider of BondTransactionRepository. get() fetches
 * a repository and passes it to newInstance, so every call returns a new view model.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.quotation;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotationViewModel_Factory implements Factory<QuotationViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public QuotationViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuotationViewModel get() {
    // The provider is queried on every call, so whether repositories are shared depends on how
    // that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static QuotationViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new QuotationViewModel_Factory(repositoryProvider);
  }

  public static QuotationViewModel newInstance(BondTransactionRepository repository) {
    return new QuotationViewModel(repository);
  }
}
