/*
 * Supplies RPCTransactionResultHandler to Dagger, creating a new handler on every get() or
 * newInstance() call.
 */
package com.evtanix.component.wt.transaction.transaction;

import dagger.internal.Factory;

public final class RPCTransactionResultHandler_Factory implements Factory<RPCTransactionResultHandler> {
  @Override
  public RPCTransactionResultHandler get() {
    return newInstance();
  }

  /**
   * Returns the same field-less factory to every caller rather than allocating a new one.
   */
  public static RPCTransactionResultHandler_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static RPCTransactionResultHandler newInstance() {
    return new RPCTransactionResultHandler();
  }

  public static final class SingletonHolder {
    public static final RPCTransactionResultHandler_Factory INSTANCE = new RPCTransactionResultHandler_Factory();
  }
}
