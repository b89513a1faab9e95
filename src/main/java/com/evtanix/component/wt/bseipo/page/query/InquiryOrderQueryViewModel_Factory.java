/*
 * Dagger factory that builds InquiryOrderQueryViewModel from a QueryRepository; get pulls a
 * repository from the stored provider and hands it to the static newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import com.evtanix.component.wt.bseipo.data.repository.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InquiryOrderQueryViewModel_Factory implements Factory<InquiryOrderQueryViewModel> {
  /**
   * This is read again on every get, so whether view models share one repository depends on how
   * the supplied provider is scoped.
   */
  private final Provider<QueryRepository> repositoryProvider;

  public InquiryOrderQueryViewModel_Factory(Provider<QueryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InquiryOrderQueryViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static InquiryOrderQueryViewModel_Factory create(
      Provider<QueryRepository> repositoryProvider) {
    return new InquiryOrderQueryViewModel_Factory(repositoryProvider);
  }

  public static InquiryOrderQueryViewModel newInstance(QueryRepository repository) {
    return new InquiryOrderQueryViewModel(repository);
  }
}
