/*
 * Supplies RPCTransactionConnectStatusChangeHandler through Dagger's Factory contract; the factory
 * is stateless, so create() reuses one instance while get() constructs a new handler on each call.
 */
package com.evtanix.component.wt.transaction.transaction;

import dagger.internal.Factory;

public final class RPCTransactionConnectStatusChangeHandler_Factory implements Factory<RPCTransactionConnectStatusChangeHandler> {
  @Override
  public RPCTransactionConnectStatusChangeHandler get() {
    return newInstance();
  }

  public static RPCTransactionConnectStatusChangeHandler_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static RPCTransactionConnectStatusChangeHandler newInstance() {
    return new RPCTransactionConnectStatusChangeHandler();
  }

  /**
   * INSTANCE is created once, thread-safely, when this holder is first initialized.
   */
  public static final class SingletonHolder {
    public static final RPCTransactionConnectStatusChangeHandler_Factory INSTANCE = new RPCTransactionConnectStatusChangeHandler_Factory();
  }
}
