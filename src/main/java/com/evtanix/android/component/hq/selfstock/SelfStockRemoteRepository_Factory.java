/*
 * Builds SelfStockRemoteRepository objects for Dagger from a provided remote source, with no
 * caching. Each get asks the source provider again and wraps the result in a new repository.
 */
package com.evtanix.android.component.hq.selfstock;

import com.evtanix.android.component.hq.selfstock.data.source.ISelfCodeRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfStockRemoteRepository_Factory implements Factory<SelfStockRemoteRepository> {
  private final Provider<ISelfCodeRemoteSource> sourceProvider;

  public SelfStockRemoteRepository_Factory(Provider<ISelfCodeRemoteSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SelfStockRemoteRepository get() {
    // A fresh source is fetched on every call, so whether sources are shared depends only on the
    // provider's own scope.
    return newInstance(sourceProvider.get());
  }

  public static SelfStockRemoteRepository_Factory create(
      Provider<ISelfCodeRemoteSource> sourceProvider) {
    return new SelfStockRemoteRepository_Factory(sourceProvider);
  }

  public static SelfStockRemoteRepository newInstance(ISelfCodeRemoteSource source) {
    return new SelfStockRemoteRepository(source);
  }
}
