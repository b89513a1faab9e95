/*
 * Creates OEMHqETFDataSource instances, which take no dependencies, so one shared factory instance
 * serves every caller.
 */
package com.evtanix.hq.etf.oem.source;

import dagger.internal.Factory;

public final class OEMHqETFDataSource_Factory implements Factory<OEMHqETFDataSource> {
  @Override
  public OEMHqETFDataSource get() {
    return newInstance();
  }

  public static OEMHqETFDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMHqETFDataSource newInstance() {
    return new OEMHqETFDataSource();
  }

  /**
   * The holder class defers creating the shared factory until create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    private static final OEMHqETFDataSource_Factory INSTANCE = new OEMHqETFDataSource_Factory();

    private InstanceHolder() {}
  }
}
