/*
 * Builds AdvancePaymentViewModel for Dagger. Each get() pulls one AdvancePaymentRepository from
 * the provider and passes it to the constructor, so every call creates a fresh ViewModel.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

import com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment.AdvancePaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvancePaymentViewModel_Factory implements Factory<AdvancePaymentViewModel> {
  private final Provider<AdvancePaymentRepository> advancePaymentRepositoryProvider;

  public AdvancePaymentViewModel_Factory(
      Provider<AdvancePaymentRepository> advancePaymentRepositoryProvider) {
    this.advancePaymentRepositoryProvider = advancePaymentRepositoryProvider;
  }

  @Override
  public AdvancePaymentViewModel get() {
    // The provider is consulted on each call. Whether repeated calls see the same repository
    // depends on how that binding is scoped.
    return newInstance(advancePaymentRepositoryProvider.get());
  }

  public static AdvancePaymentViewModel_Factory create(
      Provider<AdvancePaymentRepository> advancePaymentRepositoryProvider) {
    return new AdvancePaymentViewModel_Factory(advancePaymentRepositoryProvider);
  }

  /**
   * Static entry for callers that already have a repository, bypassing the provider.
   */
  public static AdvancePaymentViewModel newInstance(
      AdvancePaymentRepository advancePaymentRepository) {
    return new AdvancePaymentViewModel(advancePaymentRepository);
  }
}
