/*
 * Builds HomePageRepository objects for dependency injection from two data-source providers, one
 * named OEM and one named RPC. Each get wraps both providers with DoubleCheck.lazy. A data source
 * is therefore fetched from its provider only when the repository first asks for it, and is then
 * kept for that repository.
 */
package com.evtanix.component.wt.homepage.source;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePageRepository_Factory implements Factory<HomePageRepository> {
  private final Provider<IHomePageDataSource> oemDataSourceProvider;

  private final Provider<IHomePageDataSource> rpcDataSourceProvider;

  public HomePageRepository_Factory(Provider<IHomePageDataSource> oemDataSourceProvider,
      Provider<IHomePageDataSource> rpcDataSourceProvider) {
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.rpcDataSourceProvider = rpcDataSourceProvider;
  }

  @Override
  public HomePageRepository get() {
    // New Lazy wrappers are made on every call, so repositories share a cached data source only if
    // the provider itself returns a shared instance.
    return newInstance(DoubleCheck.lazy(oemDataSourceProvider), DoubleCheck.lazy(rpcDataSourceProvider));
  }

  public static HomePageRepository_Factory create(Provider<IHomePageDataSource> oemDataSourceProvider,
      Provider<IHomePageDataSource> rpcDataSourceProvider) {
    return new HomePageRepository_Factory(oemDataSourceProvider, rpcDataSourceProvider);
  }

  public static HomePageRepository newInstance(Lazy<IHomePageDataSource> oemDataSource,
      Lazy<IHomePageDataSource> rpcDataSource) {
    return new HomePageRepository(oemDataSource, rpcDataSource);
  }
}
