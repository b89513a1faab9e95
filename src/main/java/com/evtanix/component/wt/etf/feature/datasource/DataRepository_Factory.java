/*
 * Builds DataRepository objects from two providers, one for the IDataSource and one for the
 * CoroutineDispatcher used for I/O. create wraps the providers in a factory, and get() resolves
 * both and hands them to newInstance, the one place the constructor is called.
 */
package com.evtanix.component.wt.etf.feature.datasource;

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
        // Both providers are queried on every call, so whether repositories share a data source or
        // dispatcher depends only on how those providers are scoped.
        return newInstance(dataSourceRemoteProvider.get(), ioDispatcherProvider.get());
    }

    public static DataRepository_Factory create(
            Provider<IDataSource> dataSourceRemoteProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new DataRepository_Factory(dataSourceRemoteProvider, ioDispatcherProvider);
    }

    public static DataRepository newInstance(IDataSource dataSourceRemote,
            CoroutineDispatcher ioDispatcher) {
        return new DataRepository(dataSourceRemote, ioDispatcher);
    }
}
