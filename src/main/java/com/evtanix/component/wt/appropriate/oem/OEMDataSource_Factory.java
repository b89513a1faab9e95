/*
 * Creates dependency-free OEMDataSource objects through a single stateless factory instance.
 */
package com.evtanix.component.wt.appropriate.oem;

import dagger.internal.Factory;

public final class OEMDataSource_Factory implements Factory<OEMDataSource> {
  @Override
  public OEMDataSource get() {
    // Each call constructs a new OEMDataSource; nothing is cached here.
    return newInstance();
  }

  public static OEMDataSource_Factory create() {
    return InstanceHolder.instance();
  }

  public static OEMDataSource newInstance() {
    return new OEMDataSource();
  }

  public static final class InstanceHolder {
    public static final OEMDataSource_Factory INSTANCE = new OEMDataSource_Factory();

    public static OEMDataSource_Factory instance() {
      return INSTANCE;
    }
  }
}
