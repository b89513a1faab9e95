/*
 * Creates RPCSaleTransactionPriceHandler objects through Dagger's Factory interface. create()
 * returns the single factory stored in InstanceHolder, and each get() or newInstance() call
 * constructs a separate handler.
 */
package com.evtanix.component.wt.transaction.sale;

import dagger.internal.Factory;

public final class RPCSaleTransactionPriceHandler_Factory implements Factory<RPCSaleTransactionPriceHandler> {
  @Override
  public RPCSaleTransactionPriceHandler get() {
    return newInstance();
  }

  public static RPCSaleTransactionPriceHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCSaleTransactionPriceHandler newInstance() {
    return new RPCSaleTransactionPriceHandler();
  }

  public static final class InstanceHolder {
    public static final RPCSaleTransactionPriceHandler_Factory INSTANCE = new RPCSaleTransactionPriceHandler_Factory();
  }
}
