/*
 * Supplies DataRepository instances to Dagger. create stores one provider for the data source and
 * one for the coroutine dispatcher, and every get builds a fresh repository through newInstance.
 * The data source reaches the repository wrapped in a Lazy, while the dispatcher is resolved at
 * once.
 */
package com.evtanix.component.wt.neeq.feature.base.data;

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
    // DoubleCheck.lazy postpones creating the IDataSource until the repository first calls get on
    // it, and later calls hand back that same instance.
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
