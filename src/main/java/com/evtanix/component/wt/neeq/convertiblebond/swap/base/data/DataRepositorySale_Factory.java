/*
 * Creates DataRepositorySale from a provider of IDataSourceSale and a provider of
 * CoroutineDispatcher. get wraps the data source provider in DoubleCheck.lazy, which defers
 * fetching the source until the repository first asks for it and then returns that value on every
 * later call. The dispatcher is taken from its provider right away.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class DataRepositorySale_Factory implements Factory<DataRepositorySale> {
  private final Provider<IDataSourceSale> oemDataSourceRemoteProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DataRepositorySale_Factory(Provider<IDataSourceSale> oemDataSourceRemoteProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.oemDataSourceRemoteProvider = oemDataSourceRemoteProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DataRepositorySale get() {
    // Each repository gets its own Lazy, so the cached data source is per repository unless the
    // provider itself is scoped.
    return newInstance(DoubleCheck.lazy(oemDataSourceRemoteProvider), ioDispatcherProvider.get());
  }

  public static DataRepositorySale_Factory create(
      Provider<IDataSourceSale> oemDataSourceRemoteProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DataRepositorySale_Factory(oemDataSourceRemoteProvider, ioDispatcherProvider);
  }

  public static DataRepositorySale newInstance(Lazy<IDataSourceSale> oemDataSourceRemoteProvider,
      CoroutineDispatcher ioDispatcherProvider) {
    return new DataRepositorySale(oemDataSourceRemoteProvider, ioDispatcherProvider);
  }
}
