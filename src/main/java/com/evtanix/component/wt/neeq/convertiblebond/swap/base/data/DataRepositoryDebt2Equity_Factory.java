/*
 * Creates DataRepositoryDebt2Equity from a provider of IDataSourceDebt2Equity and a provider of
 * CoroutineDispatcher. get wraps the data source provider in DoubleCheck.lazy. The data source is
 * therefore not obtained until the repository first calls get on that Lazy, and the same value is
 * returned after that. The dispatcher, by contrast, is fetched at once when the repository is
 * built.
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
public final class DataRepositoryDebt2Equity_Factory implements Factory<DataRepositoryDebt2Equity> {
  private final Provider<IDataSourceDebt2Equity> oemDataSourceRemoteProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DataRepositoryDebt2Equity_Factory(
      Provider<IDataSourceDebt2Equity> oemDataSourceRemoteProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.oemDataSourceRemoteProvider = oemDataSourceRemoteProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DataRepositoryDebt2Equity get() {
    // A new Lazy is made on each call, so every repository caches its own first result from the
    // provider.
    return newInstance(DoubleCheck.lazy(oemDataSourceRemoteProvider), ioDispatcherProvider.get());
  }

  public static DataRepositoryDebt2Equity_Factory create(
      Provider<IDataSourceDebt2Equity> oemDataSourceRemoteProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DataRepositoryDebt2Equity_Factory(oemDataSourceRemoteProvider, ioDispatcherProvider);
  }

  public static DataRepositoryDebt2Equity newInstance(
      Lazy<IDataSourceDebt2Equity> oemDataSourceRemoteProvider,
      CoroutineDispatcher ioDispatcherProvider) {
    return new DataRepositoryDebt2Equity(oemDataSourceRemoteProvider, ioDispatcherProvider);
  }
}
