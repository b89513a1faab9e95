/*
 * Dagger factory for SwitchDataSourceRemote, which receives two IDataSource dependencies, one from
 * the OEM provider and one from the RPC provider. get wraps each provider in its own DoubleCheck
 * lazy, so neither source is built when the switch is created. A source is built only on the first
 * get of its Lazy, and that Lazy returns the same instance afterwards.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.source;

import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataSource;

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
    // newInstance takes the OEM lazy first and the RPC lazy second. Both parameters have the type
    // Lazy<IDataSource>, so swapping them still compiles without any warning.
    return newInstance(DoubleCheck.lazy(oemDataSourceRemoteProvider), DoubleCheck.lazy(rpcDataSourceRemoteProvider));
  }

  public static SwitchDataSourceRemote_Factory create(Provider<IDataSource> oemDataSourceRemoteProvider,
      Provider<IDataSource> rpcDataSourceRemoteProvider) {
    return new SwitchDataSourceRemote_Factory(oemDataSourceRemoteProvider, rpcDataSourceRemoteProvider);
  }

  public static SwitchDataSourceRemote newInstance(Lazy<IDataSource> oemDataSourceRemote,
      Lazy<IDataSource> rpcDataSourceRemote) {
    return new SwitchDataSourceRemote(oemDataSourceRemote, rpcDataSourceRemote);
  }
}
