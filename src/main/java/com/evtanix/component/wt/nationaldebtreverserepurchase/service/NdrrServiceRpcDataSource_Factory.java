/*
 * Dagger factory for NdrrServiceRpcDataSource, which takes no dependencies. create returns one
 * shared factory held in InstanceHolder, and every get constructs a new source through
 * newInstance.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.service;

import dagger.internal.Factory;

public final class NdrrServiceRpcDataSource_Factory implements Factory<NdrrServiceRpcDataSource> {
  @Override
  public NdrrServiceRpcDataSource get() {
    return newInstance();
  }

  public static NdrrServiceRpcDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NdrrServiceRpcDataSource newInstance() {
    return new NdrrServiceRpcDataSource();
  }

  public static final class InstanceHolder {
    public static final NdrrServiceRpcDataSource_Factory INSTANCE = new NdrrServiceRpcDataSource_Factory();
  }
}
