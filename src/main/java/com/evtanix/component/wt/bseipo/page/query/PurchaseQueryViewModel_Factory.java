/*
 * Dagger factory that builds PurchaseQueryViewModel; each get fetches a QueryRepository from the
 * stored provider and passes it to newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import com.evtanix.component.wt.bseipo.data.repository.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseQueryViewModel_Factory implements Factory<PurchaseQueryViewModel> {
  /**
   * This provider is consulted on every get, so repository sharing follows the scope of whichever
   * binding supplies it.
   */
  private final Provider<QueryRepository> repositoryProvider;

  public PurchaseQueryViewModel_Factory(Provider<QueryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PurchaseQueryViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PurchaseQueryViewModel_Factory create(Provider<QueryRepository> repositoryProvider) {
    return new PurchaseQueryViewModel_Factory(repositoryProvider);
  }

  public static PurchaseQueryViewModel newInstance(QueryRepository repository) {
    return new PurchaseQueryViewModel(repository);
  }
}
