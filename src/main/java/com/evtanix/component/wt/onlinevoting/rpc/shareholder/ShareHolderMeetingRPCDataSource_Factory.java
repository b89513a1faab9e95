/*
 * Builds ShareHolderMeetingRPCDataSource objects for Dagger from two providers, one yielding the
 * connection service and one yielding the auth service. Every get() asks each provider for a value
 * and passes both to newInstance, so a new data source is made per call.
 */
package com.evtanix.component.wt.onlinevoting.rpc.shareholder;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareHolderMeetingRPCDataSource_Factory implements Factory<ShareHolderMeetingRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public ShareHolderMeetingRPCDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public ShareHolderMeetingRPCDataSource get() {
    // Provider order follows the constructor's parameter order, connection first and then auth;
    // nothing is kept between calls.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static ShareHolderMeetingRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new ShareHolderMeetingRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Static path for callers that already hold both services and need no providers.
   */
  public static ShareHolderMeetingRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new ShareHolderMeetingRPCDataSource(connectionService, authService);
  }
}
