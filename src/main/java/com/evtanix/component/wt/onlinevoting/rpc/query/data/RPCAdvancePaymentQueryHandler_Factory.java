/*
 * Gives Dagger RPCAdvancePaymentQueryHandler objects that need no dependencies; the factory itself
 * is shared through create(), but get() returns a new handler every time.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data;

import dagger.internal.Factory;

public final class RPCAdvancePaymentQueryHandler_Factory implements Factory<RPCAdvancePaymentQueryHandler> {
  @Override
  public RPCAdvancePaymentQueryHandler get() {
    return newInstance();
  }

  public static RPCAdvancePaymentQueryHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCAdvancePaymentQueryHandler newInstance() {
    return new RPCAdvancePaymentQueryHandler();
  }

  /**
   * JVM class initialization builds INSTANCE once, on first access from create().
   */
  public static final class InstanceHolder {
    public static final RPCAdvancePaymentQueryHandler_Factory INSTANCE = new RPCAdvancePaymentQueryHandler_Factory();
  }
}
