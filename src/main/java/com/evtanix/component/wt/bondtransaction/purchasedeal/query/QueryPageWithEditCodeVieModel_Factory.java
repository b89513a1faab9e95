/*
 * Builds QueryPageWithEditCodeVieModel objects for dependency injection. On each call, get() pulls
 * a BondTransactionRepository from the stored provider and passes it to newInstance, so every call
 * returns a new ViewModel. create() wraps a provider in a factory. newInstance builds one directly
 * from a repository that is already in hand.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.query;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryPageWithEditCodeVieModel_Factory implements Factory<QueryPageWithEditCodeVieModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public QueryPageWithEditCodeVieModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QueryPageWithEditCodeVieModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static QueryPageWithEditCodeVieModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new QueryPageWithEditCodeVieModel_Factory(repositoryProvider);
  }

  public static QueryPageWithEditCodeVieModel newInstance(BondTransactionRepository repository) {
    return new QueryPageWithEditCodeVieModel(repository);
  }
}
