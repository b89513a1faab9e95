/*
 * Sets the authService and connectionService fields of an RPCDataSource that already exists.
 * injectMembers() reads one value from each held provider and hands it to the matching static
 * setter. RPCDataSource_Factory calls the same static setters directly with its own providers, so
 * both paths use the same assignment logic.
 */
package com.evtanix.component.wt.capital.rpc.data;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RPCDataSource_MembersInjector implements MembersInjector<RPCDataSource> {
  public final Provider<IWtAuthService> authServiceProvider;

  public final Provider<IConnectionService> connectionServiceProvider;

  public RPCDataSource_MembersInjector(Provider<IWtAuthService> authServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public void injectMembers(RPCDataSource instance) {
    // Auth is assigned before connection, but each setter only writes one field, so neither step
    // depends on the other. A null returned by a provider is stored as it is.
    injectAuthService(instance, authServiceProvider.get());
    injectConnectionService(instance, connectionServiceProvider.get());
  }

  public static MembersInjector<RPCDataSource> create(
      Provider<IWtAuthService> authServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    return new RPCDataSource_MembersInjector(authServiceProvider, connectionServiceProvider);
  }

  /**
   * The annotation names the fully qualified target field. The setter overwrites any value that
   * field held before.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.capital.rpc.data.RPCDataSource.authService")
  public static void injectAuthService(RPCDataSource instance, IWtAuthService authService) {
    instance.authService = authService;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.capital.rpc.data.RPCDataSource.connectionService")
  public static void injectConnectionService(RPCDataSource instance,
      IConnectionService connectionService) {
    instance.connectionService = connectionService;
  }
}
