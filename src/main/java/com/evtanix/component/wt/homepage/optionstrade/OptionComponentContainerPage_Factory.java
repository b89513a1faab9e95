/*
 * Dagger factory that builds OptionComponentContainerPage from two IHomePageDataSource providers,
 * one for the oem source and one for the rpc source. Each get() wraps both providers with
 * DoubleCheck.lazy and passes the Lazy handles to the page constructor. Neither data source is
 * fetched until the page first calls get() on its handle, and each handle then caches what it
 * fetched.
 */
package com.evtanix.component.wt.homepage.optionstrade;

import com.evtanix.component.wt.homepage.source.IHomePageDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionComponentContainerPage_Factory implements Factory<OptionComponentContainerPage> {
  private final Provider<IHomePageDataSource> oemHomePageDataSourceProvider;

  private final Provider<IHomePageDataSource> rpcHomePageDataSourceProvider;

  public OptionComponentContainerPage_Factory(
      Provider<IHomePageDataSource> oemHomePageDataSourceProvider,
      Provider<IHomePageDataSource> rpcHomePageDataSourceProvider) {
    this.oemHomePageDataSourceProvider = oemHomePageDataSourceProvider;
    this.rpcHomePageDataSourceProvider = rpcHomePageDataSourceProvider;
  }

  @Override
  public OptionComponentContainerPage get() {
    // The Lazy wrappers are made on every call, so two pages built here never share a Lazy cache.
    return newInstance(DoubleCheck.lazy(oemHomePageDataSourceProvider), DoubleCheck.lazy(rpcHomePageDataSourceProvider));
  }

  public static OptionComponentContainerPage_Factory create(
      Provider<IHomePageDataSource> oemHomePageDataSourceProvider,
      Provider<IHomePageDataSource> rpcHomePageDataSourceProvider) {
    return new OptionComponentContainerPage_Factory(oemHomePageDataSourceProvider, rpcHomePageDataSourceProvider);
  }

  public static OptionComponentContainerPage newInstance(
      Lazy<IHomePageDataSource> oemHomePageDataSource,
      Lazy<IHomePageDataSource> rpcHomePageDataSource) {
    return new OptionComponentContainerPage(oemHomePageDataSource, rpcHomePageDataSource);
  }
}
