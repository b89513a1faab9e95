/*
 * Dagger factory for RPCRemoteDataSource, which takes no dependencies: create always returns the
 * one factory in InstanceHolder, and each get or newInstance call constructs a new data source.
 */
package com.evtanix.component.wt.bseipo.rpc.remote;

import dagger.internal.Factory;

public final class RPCRemoteDataSource_Factory implements Factory<RPCRemoteDataSource> {
  @Override
  public RPCRemoteDataSource get() {
    return newInstance();
  }

  public static RPCRemoteDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCRemoteDataSource newInstance() {
    return new RPCRemoteDataSource();
  }

  public static final class InstanceHolder {
    public static final RPCRemoteDataSource_Factory INSTANCE = new RPCRemoteDataSource_Factory();
  }
}
