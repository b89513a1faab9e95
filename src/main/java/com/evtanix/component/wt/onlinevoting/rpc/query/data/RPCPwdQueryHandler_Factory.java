/*
 * Hands Dagger RPCPwdQueryHandler objects with no dependencies; create() returns the shared
 * factory and get() builds a new handler per call.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data;

import dagger.internal.Factory;

public final class RPCPwdQueryHandler_Factory implements Factory<RPCPwdQueryHandler> {
  @Override
  public RPCPwdQueryHandler get() {
    return newInstance();
  }

  public static RPCPwdQueryHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCPwdQueryHandler newInstance() {
    return new RPCPwdQueryHandler();
  }

  /**
   * INSTANCE is created once, on first use by create().
   */
  public static final class InstanceHolder {
    public static final RPCPwdQueryHandler_Factory INSTANCE = new RPCPwdQueryHandler_Factory();
  }
}
