/*
 * Builds DataRepository instances for Dagger. Each get call pulls the I/O dispatcher right away,
 * but it wraps the data-source provider in a new DoubleCheck lazy, so the source is resolved only
 * when the repository first asks for it. create wires the two providers, and newInstance is the
 * plain constructor call that get delegates to.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DataRepository_Factory implements Factory<DataRepository> {
  private final Provider<IDataSource> dataSourceRemoteProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DataRepository_Factory(Provider<IDataSource> dataSourceRemoteProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.dataSourceRemoteProvider = dataSourceRemoteProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DataRepository get() {
    // A new Lazy is made on every get, so separate repositories resolve the source separately
    // unless the provider itself hands out one shared instance.
    return newInstance(DoubleCheck.lazy(dataSourceRemoteProvider), ioDispatcherProvider.get());
  }

  public static DataRepository_Factory create(Provider<IDataSource> dataSourceRemoteProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DataRepository_Factory(dataSourceRemoteProvider, ioDispatcherProvider);
  }

  public static DataRepository newInstance(Lazy<IDataSource> dataSourceRemote,
      CoroutineDispatcher ioDispatcher) {
    return new DataRepository(dataSourceRemote, ioDispatcher);
  }
}
