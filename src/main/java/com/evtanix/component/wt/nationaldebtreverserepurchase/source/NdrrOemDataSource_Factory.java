/*
 * Dagger factory for NdrrOemDataSource with no dependencies. InstanceHolder's private INSTANCE is
 * created on the first call to create and reused afterwards, while each get builds a new
 * NdrrOemDataSource.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.source;

import dagger.internal.Factory;

public final class NdrrOemDataSource_Factory implements Factory<NdrrOemDataSource> {
  @Override
  public NdrrOemDataSource get() {
    return newInstance();
  }

  public static NdrrOemDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NdrrOemDataSource newInstance() {
    return new NdrrOemDataSource();
  }

  public static final class InstanceHolder {
    private static final NdrrOemDataSource_Factory INSTANCE = new NdrrOemDataSource_Factory();

    private InstanceHolder() {}
  }
}
