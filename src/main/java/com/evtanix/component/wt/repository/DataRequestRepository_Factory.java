/*
 * Builds DataRequestRepository objects for Dagger from three providers: an RPC request source, an
 * OEM request source and an account manager. create wraps the providers in a new factory. get
 * pulls one value from each provider and hands them to newInstance, which calls the repository
 * constructor directly. newInstance can also be used alone when the three dependencies are already
 * built.
 */
package com.evtanix.component.wt.repository;

import com.evtanix.component.wt.account.IAccountManager;
import com.evtanix.component.wt.datasource.oem.OEMRequestSource;
import com.evtanix.component.wt.datasource.rpc.RPCRequestSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataRequestRepository_Factory implements Factory<DataRequestRepository> {
  private final Provider<RPCRequestSource> rpcDataSourceProvider;

  private final Provider<OEMRequestSource> oemDataSourceProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  public DataRequestRepository_Factory(Provider<RPCRequestSource> rpcDataSourceProvider,
      Provider<OEMRequestSource> oemDataSourceProvider,
      Provider<IAccountManager> accountManagerProvider) {
    this.rpcDataSourceProvider = rpcDataSourceProvider;
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public DataRequestRepository get() {
    // Every call asks each provider again, so whether repositories share sources depends on how
    // those providers are scoped. The arguments must stay in newInstance's parameter order.
    return newInstance(rpcDataSourceProvider.get(), oemDataSourceProvider.get(), accountManagerProvider.get());
  }

  public static DataRequestRepository_Factory create(Provider<RPCRequestSource> rpcDataSourceProvider,
      Provider<OEMRequestSource> oemDataSourceProvider,
      Provider<IAccountManager> accountManagerProvider) {
    return new DataRequestRepository_Factory(rpcDataSourceProvider, oemDataSourceProvider, accountManagerProvider);
  }

  public static DataRequestRepository newInstance(RPCRequestSource rpcDataSource,
      OEMRequestSource oemDataSource, IAccountManager accountManager) {
    return new DataRequestRepository(rpcDataSource, oemDataSource, accountManager);
  }
}
