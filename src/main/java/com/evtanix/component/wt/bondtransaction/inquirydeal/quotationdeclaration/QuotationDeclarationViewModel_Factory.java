/*
 * Creates QuotationDeclarationViewModel instances for Dagger, getting a BondTransactionRepository
 * from the stored provider and passing it to the constructor through newInstance.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationdeclaration;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotationDeclarationViewModel_Factory implements Factory<QuotationDeclarationViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public QuotationDeclarationViewModel_Factory(
      Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuotationDeclarationViewModel get() {
    // Every get pulls a fresh value from the provider and builds a new view model with it; create
    // only wraps the provider, and newInstance can be called directly with a repository.
    return newInstance(repositoryProvider.get());
  }

  public static QuotationDeclarationViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new QuotationDeclarationViewModel_Factory(repositoryProvider);
  }

  public static QuotationDeclarationViewModel newInstance(BondTransactionRepository repository) {
    return new QuotationDeclarationViewModel(repository);
  }
}
