/*
 * Dagger factory for SubscriptionRepository. The repository is built from two
 * ISubscriptionDataSource values, an oem source and an rpc source, each supplied by its own
 * provider. get asks both providers on every call and passes the results to newInstance, oem
 * first. create returns a new factory around the two providers, and newInstance calls the
 * constructor directly.
 */
package com.evtanix.component.wt.reitsfund.data.source.subscription;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionRepository_Factory implements Factory<SubscriptionRepository> {
  private final Provider<ISubscriptionDataSource> oemSubscriptionDataSourceProvider;

  private final Provider<ISubscriptionDataSource> rpcSubscriptionDataSourceProvider;

  public SubscriptionRepository_Factory(
      Provider<ISubscriptionDataSource> oemSubscriptionDataSourceProvider,
      Provider<ISubscriptionDataSource> rpcSubscriptionDataSourceProvider) {
    this.oemSubscriptionDataSourceProvider = oemSubscriptionDataSourceProvider;
    this.rpcSubscriptionDataSourceProvider = rpcSubscriptionDataSourceProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // Each call asks both providers again and builds a new repository. Swapping these two
    // same-typed arguments would compile but would mix up the oem and rpc sources.
    return newInstance(oemSubscriptionDataSourceProvider.get(), rpcSubscriptionDataSourceProvider.get());
  }

  public static SubscriptionRepository_Factory create(
      Provider<ISubscriptionDataSource> oemSubscriptionDataSourceProvider,
      Provider<ISubscriptionDataSource> rpcSubscriptionDataSourceProvider) {
    return new SubscriptionRepository_Factory(oemSubscriptionDataSourceProvider, rpcSubscriptionDataSourceProvider);
  }

  public static SubscriptionRepository newInstance(ISubscriptionDataSource oemSubscriptionDataSource,
      ISubscriptionDataSource rpcSubscriptionDataSource) {
    // The order here must match the constructor's parameters: oem source first, then rpc source.
    return new SubscriptionRepository(oemSubscriptionDataSource, rpcSubscriptionDataSource);
  }
}
