/*
 * Dagger factory for SwitchDataSourceRemote that passes the OEM and RPC data sources as Lazy
 * handles rather than as built instances. Each get() wraps both providers in DoubleCheck.lazy, so
 * neither source is created until its Lazy is first read. After that, the Lazy returns the same
 * instance on every later read.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source;

import com.evtanix.component.wt.neeq.feature.base.data.IDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchDataSourceRemote_Factory implements Factory<SwitchDataSourceRemote> {
  private final Provider<IDataSource> oemDataSourceRemoteProvider;

  private final Provider<IDataSource> rpcDataSourceRemoteProvider;

  public SwitchDataSourceRemote_Factory(Provider<IDataSource> oemDataSourceRemoteProvider,
                                        Provider<IDataSource> rpcDataSourceRemoteProvider) {
    this.oemDataSourceRemoteProvider = oemDataSourceRemoteProvider;
    this.rpcDataSourceRemoteProvider = rpcDataSourceRemoteProvider;
  }

  @Override
  public SwitchDataSourceRemote get() {
    // New Lazy wrappers are made on each call, so two SwitchDataSourceRemote objects from this
    // factory share cached sources only if the underlying providers do.
    return newInstance(DoubleCheck.lazy(oemDataSourceRemoteProvider), DoubleCheck.lazy(rpcDataSourceRemoteProvider));
  }

  public static SwitchDataSourceRemote_Factory create(Provider<IDataSource> oemDataSourceRemoteProvider,
                                                      Provider<IDataSource> rpcDataSourceRemoteProvider) {
    return new SwitchDataSourceRemote_Factory(oemDataSourceRemoteProvider, rpcDataSourceRemoteProvider);
  }

  public static SwitchDataSourceRemote newInstance(Lazy<IDataSource> oemDataSourceRemote, Lazy<IDataSource> rpcDataSourceRemote) {
    return new SwitchDataSourceRemote(oemDataSourceRemote, rpcDataSourceRemote);
  }
}
