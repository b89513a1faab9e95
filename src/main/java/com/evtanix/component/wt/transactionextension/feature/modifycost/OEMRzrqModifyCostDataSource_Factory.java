/*
 * Supplies OEMRzrqModifyCostDataSource objects without needing any dependencies. Every get call
 * goes through newInstance and builds a new object, while create always returns the same shared
 * factory.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost;

import dagger.internal.Factory;

public final class OEMRzrqModifyCostDataSource_Factory implements Factory<OEMRzrqModifyCostDataSource> {
  @Override
  public OEMRzrqModifyCostDataSource get() {
    return newInstance();
  }

  public static OEMRzrqModifyCostDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMRzrqModifyCostDataSource newInstance() {
    return new OEMRzrqModifyCostDataSource();
  }

  /**
   * Holds the shared factory, which the JVM creates the first time create reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final OEMRzrqModifyCostDataSource_Factory INSTANCE = new OEMRzrqModifyCostDataSource_Factory();
  }
}
