/*
 * Supplies OEMPtModifyCostDataSource objects without needing any dependencies. get and newInstance
 * each build a fresh instance, while create always returns the one shared factory kept in
 * InstanceHolder.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost;

import dagger.internal.Factory;

public final class OEMPtModifyCostDataSource_Factory implements Factory<OEMPtModifyCostDataSource> {
  @Override
  public OEMPtModifyCostDataSource get() {
    return newInstance();
  }

  public static OEMPtModifyCostDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMPtModifyCostDataSource newInstance() {
    return new OEMPtModifyCostDataSource();
  }

  /**
   * Holds the single factory instance, which the JVM initialises the first time create reads it.
   */
  public static final class InstanceHolder {
    public static final OEMPtModifyCostDataSource_Factory INSTANCE = new OEMPtModifyCostDataSource_Factory();
  }
}
