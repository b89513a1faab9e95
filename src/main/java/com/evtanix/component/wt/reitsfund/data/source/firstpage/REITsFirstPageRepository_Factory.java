/*
 * Dagger factory for REITsFirstPageRepository, which needs two IREITsFirstPageDataSource values,
 * an oem source and an rpc source. Each is held in its own provider. get pulls from both providers
 * and passes the results to newInstance in oem-then-rpc order. create builds a new factory around
 * the two providers.
 */
package com.evtanix.component.wt.reitsfund.data.source.firstpage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class REITsFirstPageRepository_Factory implements Factory<REITsFirstPageRepository> {
  private final Provider<IREITsFirstPageDataSource> oemDataSourceProvider;

  private final Provider<IREITsFirstPageDataSource> rpcDataSourceProvider;

  public REITsFirstPageRepository_Factory(
      Provider<IREITsFirstPageDataSource> oemDataSourceProvider,
      Provider<IREITsFirstPageDataSource> rpcDataSourceProvider) {
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.rpcDataSourceProvider = rpcDataSourceProvider;
  }

  @Override
  public REITsFirstPageRepository get() {
    // Both parameters share one type, so swapping them would still compile but would put the rpc
    // source in the oem slot.
    return newInstance(oemDataSourceProvider.get(), rpcDataSourceProvider.get());
  }

  public static REITsFirstPageRepository_Factory create(
      Provider<IREITsFirstPageDataSource> oemDataSourceProvider,
      Provider<IREITsFirstPageDataSource> rpcDataSourceProvider) {
    return new REITsFirstPageRepository_Factory(oemDataSourceProvider, rpcDataSourceProvider);
  }

  /**
   * Only forwards to the repository constructor. The argument order is the only thing it has to
   * keep.
   */
  public static REITsFirstPageRepository newInstance(IREITsFirstPageDataSource oemDataSource,
      IREITsFirstPageDataSource rpcDataSource) {
    return new REITsFirstPageRepository(oemDataSource, rpcDataSource);
  }
}
