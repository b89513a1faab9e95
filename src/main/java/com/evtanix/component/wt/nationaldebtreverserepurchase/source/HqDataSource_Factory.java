/*
 * Dagger factory for HqDataSource with no dependencies. The private INSTANCE in InstanceHolder is
 * created on the first call to create and then reused, while each get returns a new HqDataSource.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.source;

import dagger.internal.Factory;

public final class HqDataSource_Factory implements Factory<HqDataSource> {
  @Override
  public HqDataSource get() {
    return newInstance();
  }

  public static HqDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HqDataSource newInstance() {
    return new HqDataSource();
  }

  public static final class InstanceHolder {
    private static final HqDataSource_Factory INSTANCE = new HqDataSource_Factory();

    private InstanceHolder() {}
  }
}
