/*
 * Supplies RPCQueryHandler objects with no dependencies; one shared factory comes from create(),
 * and each get() builds a new handler.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data;

import dagger.internal.Factory;

public final class RPCQueryHandler_Factory implements Factory<RPCQueryHandler> {
  @Override
  public RPCQueryHandler get() {
    return newInstance();
  }

  public static RPCQueryHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCQueryHandler newInstance() {
    return new RPCQueryHandler();
  }

  /**
   * The holder defers building INSTANCE until create() is first called.
   */
  public static final class InstanceHolder {
    public static final RPCQueryHandler_Factory INSTANCE = new RPCQueryHandler_Factory();
  }
}
