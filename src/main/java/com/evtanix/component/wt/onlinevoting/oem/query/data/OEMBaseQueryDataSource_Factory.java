/*
 * Supplies OEMBaseQueryDataSource objects for Dagger. Each get call makes a new data source
 * through newInstance, and create returns the same factory object every time.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data;

import dagger.internal.Factory;

public final class OEMBaseQueryDataSource_Factory implements Factory<OEMBaseQueryDataSource> {
  @Override
  public OEMBaseQueryDataSource get() {
    return newInstance();
  }

  public static OEMBaseQueryDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMBaseQueryDataSource newInstance() {
    return new OEMBaseQueryDataSource();
  }

  public static final class InstanceHolder {
    public static final OEMBaseQueryDataSource_Factory INSTANCE = new OEMBaseQueryDataSource_Factory();
  }
}
