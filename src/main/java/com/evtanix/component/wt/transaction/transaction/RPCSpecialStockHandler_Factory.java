/*
 * Supplies RPCSpecialStockHandler to Dagger; each get() builds a new handler through its
 * no-argument constructor.
 */
package com.evtanix.component.wt.transaction.transaction;

import dagger.internal.Factory;

public final class RPCSpecialStockHandler_Factory implements Factory<RPCSpecialStockHandler> {
  @Override
  public RPCSpecialStockHandler get() {
    return newInstance();
  }

  public static RPCSpecialStockHandler_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static RPCSpecialStockHandler newInstance() {
    return new RPCSpecialStockHandler();
  }

  /**
   * Holds the one shared factory, which the JVM initializes once, on first access.
   */
  public static final class SingletonHolder {
    public static final RPCSpecialStockHandler_Factory INSTANCE = new RPCSpecialStockHandler_Factory();
  }
}
