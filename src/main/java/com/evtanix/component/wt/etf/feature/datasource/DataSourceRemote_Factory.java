/*
 * Builds DataSourceRemote objects from a provider of IConnectionManager and a provider of
 * IWtAuthService. create stores the two providers, and get() resolves each once per call and
 * passes them to newInstance, which alone invokes the constructor, with the connection manager
 * first and the auth service second.
 */
package com.evtanix.component.wt.etf.feature.datasource;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSourceRemote_Factory implements Factory<DataSourceRemote> {
    private final Provider<IConnectionManager> connectManagerProvider;

    private final Provider<IWtAuthService> authServiceProvider;

    public DataSourceRemote_Factory(Provider<IConnectionManager> connectManagerProvider,
            Provider<IWtAuthService> authServiceProvider) {
        this.connectManagerProvider = connectManagerProvider;
        this.authServiceProvider = authServiceProvider;
    }

    @Override
    public DataSourceRemote get() {
        // Each call constructs a new DataSourceRemote, and its two dependencies are as fresh or as
        // shared as their providers make them.
        return newInstance(connectManagerProvider.get(), authServiceProvider.get());
    }

    public static DataSourceRemote_Factory create(
            Provider<IConnectionManager> connectManagerProvider,
            Provider<IWtAuthService> authServiceProvider) {
        return new DataSourceRemote_Factory(connectManagerProvider, authServiceProvider);
    }

    public static DataSourceRemote newInstance(IConnectionManager connectManager,
            IWtAuthService authService) {
        return new DataSourceRemote(connectManager, authService);
    }
}
