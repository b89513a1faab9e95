/*
 * Produces OEMPwdQueryHandler objects for Dagger. Each get call builds a new handler, and create
 * reuses the single factory that InstanceHolder holds.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data;

import dagger.internal.Factory;

public final class OEMPwdQueryHandler_Factory implements Factory<OEMPwdQueryHandler> {
  @Override
  public OEMPwdQueryHandler get() {
    return newInstance();
  }

  public static OEMPwdQueryHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMPwdQueryHandler newInstance() {
    return new OEMPwdQueryHandler();
  }

  public static final class InstanceHolder {
    public static final OEMPwdQueryHandler_Factory INSTANCE = new OEMPwdQueryHandler_Factory();
  }
}
