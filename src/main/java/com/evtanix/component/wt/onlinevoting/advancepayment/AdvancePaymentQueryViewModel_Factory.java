/*
 * Builds AdvancePaymentQueryViewModel for Dagger from two providers, a repository and a query
 * handler. On each get() it draws one value from each provider and passes both to the constructor,
 * so every call yields a new ViewModel.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

import com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment.AdvancePaymentRepository;
import com.evtanix.component.wt.onlinevoting.query.data.IAdvancePaymentQueryHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvancePaymentQueryViewModel_Factory implements Factory<AdvancePaymentQueryViewModel> {
  /**
   * Supplies the first constructor argument.
   */
  private final Provider<AdvancePaymentRepository> repositoryProvider;

  /**
   * Supplies the second constructor argument. It is typed by an interface, so whatever binding
   * stands behind it decides the concrete handler.
   */
  private final Provider<IAdvancePaymentQueryHandler> iQueryHandlerProvider;

  public AdvancePaymentQueryViewModel_Factory(
      Provider<AdvancePaymentRepository> repositoryProvider,
      Provider<IAdvancePaymentQueryHandler> iQueryHandlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.iQueryHandlerProvider = iQueryHandlerProvider;
  }

  @Override
  public AdvancePaymentQueryViewModel get() {
    // Both providers are read in constructor order, repository first. A provider that fails on
    // get() stops creation before the ViewModel exists.
    return newInstance(repositoryProvider.get(), iQueryHandlerProvider.get());
  }

  public static AdvancePaymentQueryViewModel_Factory create(
      Provider<AdvancePaymentRepository> repositoryProvider,
      Provider<IAdvancePaymentQueryHandler> iQueryHandlerProvider) {
    return new AdvancePaymentQueryViewModel_Factory(repositoryProvider, iQueryHandlerProvider);
  }

  /**
   * Used directly when both dependencies are already in hand, skipping the providers.
   */
  public static AdvancePaymentQueryViewModel newInstance(AdvancePaymentRepository repository,
      IAdvancePaymentQueryHandler iQueryHandler) {
    return new AdvancePaymentQueryViewModel(repository, iQueryHandler);
  }
}
