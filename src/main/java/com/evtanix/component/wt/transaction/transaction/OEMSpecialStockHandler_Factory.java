/*
 * Supplies OEMSpecialStockHandler to Dagger; get() builds a new handler on every call, and
 * create() returns one shared factory.
 */
package com.evtanix.component.wt.transaction.transaction;

import dagger.internal.Factory;

public final class OEMSpecialStockHandler_Factory implements Factory<OEMSpecialStockHandler> {
  @Override
  public OEMSpecialStockHandler get() {
    return newInstance();
  }

  public static OEMSpecialStockHandler_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static OEMSpecialStockHandler newInstance() {
    return new OEMSpecialStockHandler();
  }

  /**
   * The JVM initializes INSTANCE once, thread-safely, on first access to this holder.
   */
  public static final class SingletonHolder {
    public static final OEMSpecialStockHandler_Factory INSTANCE = new OEMSpecialStockHandler_Factory();
  }
}
