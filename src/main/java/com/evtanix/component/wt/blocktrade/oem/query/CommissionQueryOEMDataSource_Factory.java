/*
 * Dagger factory for CommissionQueryOEMDataSource, which needs no dependencies: create() hands
 * back one shared factory, while get() and newInstance() build a new data source on every call.
 */
package com.evtanix.component.wt.blocktrade.oem.query;

import dagger.internal.Factory;

public final class CommissionQueryOEMDataSource_Factory implements Factory<CommissionQueryOEMDataSource> {
  @Override
  public CommissionQueryOEMDataSource get() {
    return newInstance();
  }

  public static CommissionQueryOEMDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommissionQueryOEMDataSource newInstance() {
    return new CommissionQueryOEMDataSource();
  }

  /**
   * The holder defers building the shared factory until create() first touches it, and JVM class
   * initialization runs that only once.
   */
  public static final class InstanceHolder {
    public static final CommissionQueryOEMDataSource_Factory INSTANCE = new CommissionQueryOEMDataSource_Factory();
  }
}
