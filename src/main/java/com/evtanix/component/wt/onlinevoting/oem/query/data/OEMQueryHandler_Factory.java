/*
 * Builds OEMQueryHandler objects for Dagger. get calls newInstance for a new handler each time,
 * and create returns one shared factory instance.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data;

import dagger.internal.Factory;

public final class OEMQueryHandler_Factory implements Factory<OEMQueryHandler> {
  @Override
  public OEMQueryHandler get() {
    return newInstance();
  }

  public static OEMQueryHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMQueryHandler newInstance() {
    return new OEMQueryHandler();
  }

  public static final class InstanceHolder {
    public static final OEMQueryHandler_Factory INSTANCE = new OEMQueryHandler_Factory();
  }
}
