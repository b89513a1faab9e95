/*
 * Dagger factory that builds PurchaseOrderQueryViewModel from a QueryRepository; get takes one
 * from the stored provider on each call and passes it to the static newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import com.evtanix.component.wt.bseipo.data.repository.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseOrderQueryViewModel_Factory implements Factory<PurchaseOrderQueryViewModel> {
  /**
   * Because this is read on every get, the scope of the supplying binding decides whether view
   * models share one repository.
   */
  private final Provider<QueryRepository> repositoryProvider;

  public PurchaseOrderQueryViewModel_Factory(Provider<QueryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PurchaseOrderQueryViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PurchaseOrderQueryViewModel_Factory create(
      Provider<QueryRepository> repositoryProvider) {
    return new PurchaseOrderQueryViewModel_Factory(repositoryProvider);
  }

  public static PurchaseOrderQueryViewModel newInstance(QueryRepository repository) {
    return new PurchaseOrderQueryViewModel(repository);
  }
}
