/*
 * Supplies RPCPwdManagerHandler objects to Dagger with no dependencies; create() returns one
 * shared factory, while get() makes a new handler each call.
 */
package com.evtanix.component.wt.onlinevoting.rpc.pwdmanager;

import dagger.internal.Factory;

public final class RPCPwdManagerHandler_Factory implements Factory<RPCPwdManagerHandler> {
  @Override
  public RPCPwdManagerHandler get() {
    return newInstance();
  }

  public static RPCPwdManagerHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCPwdManagerHandler newInstance() {
    return new RPCPwdManagerHandler();
  }

  /**
   * INSTANCE is built when create() first touches this holder, so the shared factory is made only
   * once.
   */
  public static final class InstanceHolder {
    public static final RPCPwdManagerHandler_Factory INSTANCE = new RPCPwdManagerHandler_Factory();
  }
}
