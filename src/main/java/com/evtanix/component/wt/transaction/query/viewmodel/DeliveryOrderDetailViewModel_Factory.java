/*
 * Builds a DeliveryOrderDetailViewModel from a single TransactionQueryRepository provider, with no
 * Application needed. get() reads the provider on each call and passes the repository to
 * newInstance, so each call gives a new view model.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryOrderDetailViewModel_Factory implements Factory<DeliveryOrderDetailViewModel> {
  private final Provider<TransactionQueryRepository> repositoryProvider;

  public DeliveryOrderDetailViewModel_Factory(
      Provider<TransactionQueryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeliveryOrderDetailViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeliveryOrderDetailViewModel_Factory create(
      Provider<TransactionQueryRepository> repositoryProvider) {
    return new DeliveryOrderDetailViewModel_Factory(repositoryProvider);
  }

  /**
   * A direct way to construct the view model for callers that already hold a repository.
   */
  public static DeliveryOrderDetailViewModel newInstance(TransactionQueryRepository repository) {
    return new DeliveryOrderDetailViewModel(repository);
  }
}
