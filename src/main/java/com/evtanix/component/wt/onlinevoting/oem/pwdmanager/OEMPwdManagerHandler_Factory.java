/*
 * Hands out OEMPwdManagerHandler objects to Dagger. Every get call goes through newInstance and
 * builds a new handler, and create returns the single factory kept by InstanceHolder.
 */
package com.evtanix.component.wt.onlinevoting.oem.pwdmanager;

import dagger.internal.Factory;

public final class OEMPwdManagerHandler_Factory implements Factory<OEMPwdManagerHandler> {
  @Override
  public OEMPwdManagerHandler get() {
    return newInstance();
  }

  public static OEMPwdManagerHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMPwdManagerHandler newInstance() {
    return new OEMPwdManagerHandler();
  }

  public static final class InstanceHolder {
    public static final OEMPwdManagerHandler_Factory INSTANCE = new OEMPwdManagerHandler_Factory();
  }
}
