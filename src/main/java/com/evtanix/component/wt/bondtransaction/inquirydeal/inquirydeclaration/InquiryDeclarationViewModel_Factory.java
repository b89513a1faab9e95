/*
 * Supplies InquiryDeclarationViewModel instances to Dagger, fetching a BondTransactionRepository
 * from the stored provider and handing it to the constructor via newInstance.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.inquirydeclaration;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InquiryDeclarationViewModel_Factory implements Factory<InquiryDeclarationViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public InquiryDeclarationViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InquiryDeclarationViewModel get() {
    // Each get asks the provider again and builds a new view model with that repository; create
    // just stores the provider without building anything.
    return newInstance(repositoryProvider.get());
  }

  public static InquiryDeclarationViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new InquiryDeclarationViewModel_Factory(repositoryProvider);
  }

  public static InquiryDeclarationViewModel newInstance(BondTransactionRepository repository) {
    return new InquiryDeclarationViewModel(repository);
  }
}
