/*
 * Builds PwdManagerOEMDataSource objects for Dagger. The factory has no state, so one static
 * INSTANCE serves every caller of create, and each get call produces a separate data source
 * through newInstance.
 */
package com.evtanix.component.wt.onlinevoting.oem.pwdmanager;

import dagger.internal.Factory;

public final class PwdManagerOEMDataSource_Factory implements Factory<PwdManagerOEMDataSource> {
  @Override
  public PwdManagerOEMDataSource get() {
    return newInstance();
  }

  public static PwdManagerOEMDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PwdManagerOEMDataSource newInstance() {
    return new PwdManagerOEMDataSource();
  }

  public static final class InstanceHolder {
    public static final PwdManagerOEMDataSource_Factory INSTANCE = new PwdManagerOEMDataSource_Factory();
  }
}
