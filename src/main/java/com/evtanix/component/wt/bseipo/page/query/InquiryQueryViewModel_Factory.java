/*
 * Dagger factory that builds InquiryQueryViewModel; get fetches a QueryRepository from the stored
 * provider on each call and passes it to newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import com.evtanix.component.wt.bseipo.data.repository.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InquiryQueryViewModel_Factory implements Factory<InquiryQueryViewModel> {
  /**
   * This provider is consulted on every get, so repository sharing depends entirely on the scope
   * of the binding that supplies it.
   */
  private final Provider<QueryRepository> repositoryProvider;

  public InquiryQueryViewModel_Factory(Provider<QueryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InquiryQueryViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static InquiryQueryViewModel_Factory create(Provider<QueryRepository> repositoryProvider) {
    return new InquiryQueryViewModel_Factory(repositoryProvider);
  }

  public static InquiryQueryViewModel newInstance(QueryRepository repository) {
    return new InquiryQueryViewModel(repository);
  }
}
